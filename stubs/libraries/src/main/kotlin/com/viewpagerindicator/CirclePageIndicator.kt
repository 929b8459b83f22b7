// Stand-in for ViewPagerIndicator's CirclePageIndicator (not served): one dot per page, the current one filled.
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/**
 * Only View reads attrs; the library's indicator also reads its own XML attributes, such as radius
 * and colors, which are fixed here.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val radius = 3 * resources.displayMetrics.density
    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.TRANSPARENT }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = Color.LTGRAY
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.WHITE }
    private var viewPager: ViewPager? = null
    private var currentPage = 0

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // The filled dot jumps on selection, while the library's moves with the scroll.
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    /**
     * The library throws IllegalStateException for a pager with no adapter; this accepts it and
     * draws no dots.
     */
    fun setViewPager(view: ViewPager) {
        viewPager?.removeOnPageChangeListener(pageChangeListener)
        viewPager = view
        view.addOnPageChangeListener(pageChangeListener)
        currentPage = view.currentItem
        requestLayout()
        invalidate()
    }

    fun setFillColor(fillColor: Int) {
        fillPaint.color = fillColor
        invalidate()
    }

    fun setPageColor(pageColor: Int) {
        pagePaint.color = pageColor
        invalidate()
    }

    fun setStrokeColor(strokeColor: Int) {
        strokePaint.color = strokeColor
        invalidate()
    }

    private val pageCount: Int
        get() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount
        // Dots sit one diameter apart: count dots and count - 1 gaps, plus the stroke on both sides.
        val wantedWidth = (paddingLeft + paddingRight + count * 2 * radius + (count - 1).coerceAtLeast(0) * 2 * radius +
            2 * strokePaint.strokeWidth).toInt()
        val wantedHeight = (paddingTop + paddingBottom + 2 * radius + 2 * strokePaint.strokeWidth).toInt()
        setMeasuredDimension(
            resolveSize(wantedWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count == 0) return
        val step = 4 * radius
        val rowWidth = (count - 1) * step
        val innerWidth = width - paddingLeft - paddingRight
        val startX = paddingLeft + (innerWidth - rowWidth) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (page in 0 until count) {
            val centerX = startX + page * step
            canvas.drawCircle(centerX, centerY, radius, if (page == currentPage) fillPaint else pagePaint)
            canvas.drawCircle(centerX, centerY, radius, strokePaint)
        }
    }
}
