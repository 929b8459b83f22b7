package common

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list so that an item starts at the list's left edge. Once the last item is
 * fully visible nothing snaps, so the end of the list stays reachable.
 */
class ItemSnapHelper : LinearSnapHelper() {

    private var mHelper: OrientationHelper? = null

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
            mHelper?.takeIf { it.layoutManager === layoutManager }
                    ?: OrientationHelper.createHorizontalHelper(layoutManager).also { mHelper = it }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = helper(layoutManager)
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is LinearLayoutManager || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager)
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION ||
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
            return null
        }
        val firstView = layoutManager.findViewByPosition(first) ?: return null
        val helper = helper(layoutManager)
        // The first item wins while at least half of it is still visible, otherwise the next one.
        val visible = helper.getDecoratedEnd(firstView) - helper.startAfterPadding
        return if (visible * 2 >= helper.getDecoratedMeasurement(firstView)) {
            firstView
        } else {
            layoutManager.findViewByPosition(first + 1)
        }
    }
}
