/*
 * A ViewPager that keeps normal swiping but also reports single taps as clicks: every touch event
 * is fed to a GestureDetector, whose listener calls performClick once a tap is confirmed.
 */
package com.cyrolio.tvmovie.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class GalleryViewPager(context: Context, attributeSet: AttributeSet) : ViewPager(context, attributeSet) {

    private val detector = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Runs only when no second tap follows, so double taps do not click.
            performClick()
            return true
        }
    }

    /**
     * Built on the first touch event, not during construction.
     */
    private val gestureDetector by lazy {
        GestureDetector(context,detector)
    }

    /**
     * The gesture detector sees each event; the superclass still handles dragging and paging.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

}
