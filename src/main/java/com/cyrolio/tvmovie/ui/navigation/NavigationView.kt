/*
 * Marker view type for the navigation presenter, with no callbacks.
 */
package com.cyrolio.tvmovie.ui.navigation

interface NavigationView
