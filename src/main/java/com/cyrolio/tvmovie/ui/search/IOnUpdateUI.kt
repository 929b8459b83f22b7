/*
 * Lets the presenter ask its view to show suggestions and supply a Context.
 */
package com.cyrolio.tvmovie.ui.search

import android.content.Context

interface IOnUpdateUI {

    fun initSuggestionView()

    fun context(): Context?
}
