package common

import android.view.View

/**
 * Expand/collapse toggling for a section whose header is clicked.
 */
object ExpandableLayout {

    /**
     * Starts collapsed; each click switches the state and calls [expand] or [collapse].
     */
    abstract class ClickListener : View.OnClickListener {
        private var mExpanded = false

        override fun onClick(v: View) {
            mExpanded = !mExpanded
            if (mExpanded) expand() else collapse()
        }

        abstract fun expand()

        abstract fun collapse()
    }
}
