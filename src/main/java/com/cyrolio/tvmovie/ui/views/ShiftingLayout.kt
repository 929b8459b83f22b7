/*
 * Places every visible child at the top-left padding corner plus its margins, so children overlap.
 * The layout is measured to fit the largest child. After each layout, and whenever viewport
 * changes, ensureChildrenVisible computes a horizontal offset from the viewport's position and
 * applies it to each child as translationX. This slides children right toward the viewport's left
 * edge, but never past this layout's right padding edge. All child params are MarginLayoutParams,
 * and the casts in measure and layout rely on that.
 */
package com.cyrolio.tvmovie.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.roundToInt

/**
 * This layout shifts its children so that they remain inside
 * its horizontal bounds even if the layout is scrolled.
 */
class ShiftingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    /**
     * Stays false until the first onLayout. Before then, width and measured sizes are not valid,
     * so ensureChildrenVisible does nothing.
     */
    private var mDidLayout = false
    /**
     * Assigning a different viewport reapplies the shifts immediately, provided layout has already
     * happened.
     */
    var viewport: View? = null
        set(value) {
            if (value != field) {
                field = value
                ensureChildrenVisible()
            }
        }

    /**
     * Each child gets the full parent spec with no used space, since children are stacked rather
     * than placed side by side.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val count = childCount

        // Measure all children, keeping the largest width and height.
        var maxWidth = 0
        var maxHeight = 0
        var childState = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val layoutParams = child.layoutParams as MarginLayoutParams
                measureChildWithMargins(
                    child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                maxWidth = Math.max(maxWidth,
                    child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin)
                maxHeight = Math.max(maxHeight,
                    child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin)
                childState = View.combineMeasuredStates(childState, child.measuredState)
            }
        }

        // Account for our padding and minimum size.
        maxWidth += paddingLeft + paddingRight
        maxWidth = Math.max(maxWidth, suggestedMinimumWidth)
        maxHeight += paddingTop + paddingBottom
        maxHeight = Math.max(maxHeight, suggestedMinimumHeight)

        setMeasuredDimension(View.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                             View.resolveSizeAndState(maxHeight, heightMeasureSpec, childState))
    }

    /**
     * Reused point buffer so each visibility pass avoids allocating.
     */
    private val mEdge = FloatArray(2)
    fun ensureChildrenVisible() {
        if (mDidLayout) {
            // Okay to do work now; ensure children currently nestled into the
            // right edge are visible.
            var didMatching = false
            val viewport = viewport
            if (viewport != null) {
                mEdge[0] = 0f
                mEdge[1] = 0f
                // Converts the viewport's origin (0,0) in place. A true result means mEdge[0] can
                // be used as an x position.
                didMatching = transformFromViewToAncestorSpace(viewport, mEdge)
            }
            if (didMatching) {
                val left = paddingLeft
                val right = width - paddingRight
                val count = childCount
                for (i in 0 until count) {
                    val child = getChildAt(i)
                    if (child.visibility != View.GONE) {
                        val layoutParams = child.layoutParams as MarginLayoutParams
                        val childWidth = child.measuredWidth
                        // The shift is the negated x, clamped to between 0 and the child's free
                        // width. Example: width 500, no padding or margins, child 300 wide gives
                        // at most 200. An x of -120 shifts 120, -350 shifts 200, and 40 shifts 0.
                        child.translationX = Math.max(
                            0, Math.min(
                                right - left - layoutParams.rightMargin
                                        - layoutParams.leftMargin - childWidth,
                                -mEdge[0].roundToInt()
                            )
                        ).toFloat()
                    }
                }
            } else {
                // We don't have what is necessary to perform
                // transformation.  Default the xtrans to 0 and hope that's
                // okay.
                val count = childCount
                for (i in 0 until count) {
                    val child = getChildAt(i)
                    if (child.visibility != View.GONE) {
                        child.translationX = 0f
                    }
                }
            }
        }
    }

    /**
     * The l, t, r and b values are ignored, because children are placed only from padding and
     * margins. The translations from ensureChildrenVisible are applied afterwards, on top of these
     * positions.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        mDidLayout = true

        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        var childLeft: Int
        var childTop: Int

        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val layoutParams = child.layoutParams as MarginLayoutParams
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                // I'll put the child where layout told me just as if I didn't
                // know its rendering size.
                childLeft = paddingLeft + layoutParams.leftMargin
                childTop = paddingTop + layoutParams.topMargin

                child.layout(
                    childLeft, childTop,
                    childLeft + childWidth, childTop + childHeight
                )
            }
        }

        ensureChildrenVisible()
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(p: LayoutParams): MarginLayoutParams =
        MarginLayoutParams(p)

    /**
     * Params that fail this check are converted by ViewGroup through generateLayoutParams(p),
     * which keeps the MarginLayoutParams casts valid.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean =
        p is MarginLayoutParams

    /**
     * False makes children show their pressed state immediately instead of waiting, as a scrolling
     * container would.
     */
    override fun shouldDelayChildPressedState(): Boolean = false

}
