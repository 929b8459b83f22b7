package com.cyrolio.tvmovie.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the offsets l, t, r and b in pixels. An item whose view carries
 * [marginOverrides] lets each of its [Margins] choose from the default, so a single row can drop
 * or change one side.
 */
class MarginItemDecoration(
        private val l: Int = 0,
        private val t: Int = 0,
        private val r: Int = 0,
        private val b: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margins = view.marginOverrides ?: Margins.defaults
        outRect.set(
                margins.left.choose(view, l),
                margins.top.choose(view, t),
                margins.right.choose(view, r),
                margins.bottom.choose(view, b)
        )
    }
}
