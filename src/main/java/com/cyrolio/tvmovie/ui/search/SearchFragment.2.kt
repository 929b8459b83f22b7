package com.cyrolio.tvmovie.ui.search

import android.view.View
import android.view.ViewGroup

/**
 * Assigning the result back, rather than only mutating it, makes the view apply the changed
 * params.
 */
fun View.modifyLayoutParams(action: (ViewGroup.LayoutParams) -> ViewGroup.LayoutParams) {
    this.layoutParams = action(layoutParams)
}
