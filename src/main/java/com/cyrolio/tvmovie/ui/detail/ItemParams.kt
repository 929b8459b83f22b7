/*
 * Creates a new full-width, wrap-content LinearLayout params object on every call.
 */
package com.cyrolio.tvmovie.ui.detail

import android.widget.LinearLayout

private object ItemParams : () -> LinearLayout.LayoutParams {
    override fun invoke() = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
}
