/*
 * Callbacks the highlights presenter uses to show categories and to get a Context.
 */
package com.cyrolio.tvmovie.ui.highlights

import android.content.Context

import com.cyrolio.tvmovie.data.Categories

interface HighlightsView {

    fun context(): Context?

    fun showContent(categories: Categories)

}
