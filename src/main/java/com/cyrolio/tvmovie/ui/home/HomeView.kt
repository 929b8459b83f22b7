/*
 * Marker view type for the home presenter, with no callbacks.
 */
package com.cyrolio.tvmovie.ui.home

interface HomeView
