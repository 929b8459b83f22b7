package common

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * SwipeDismissBehavior with its own listener type. Drag states are those of SwipeDismissBehavior:
 * 0 idle, 1 dragging, 2 settling.
 */
class SwipeDismissBehavior2<V : View> : SwipeDismissBehavior<V>() {

    interface OnDismissListener {
        fun onDismiss(view: View)

        fun onDragStateChanged(state: Int)
    }

    fun setListener(listener: OnDismissListener) {
        super.setListener(object : SwipeDismissBehavior.OnDismissListener {
            override fun onDismiss(view: View) = listener.onDismiss(view)

            override fun onDragStateChanged(state: Int) = listener.onDragStateChanged(state)
        })
    }
}
