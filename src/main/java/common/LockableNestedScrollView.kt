/*
 * A NestedScrollView that stops reacting to touch while its flag is off. setScrollingEnabled can
 * switch the flag at any moment, and the next touch event follows the new value.
 */
package common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView whose scrolling by touch can be switched off, e.g. while a child is swiped.
 */
class LockableNestedScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var mScrollingEnabled = true

    fun setScrollingEnabled(enabled: Boolean) {
        mScrollingEnabled = enabled
    }

    /**
     * Returning false here leaves the gesture with the child that was touched.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
            mScrollingEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
            mScrollingEnabled && super.onTouchEvent(ev)
}
