/*
 * A ViewPager with swiping and key paging switched off: isPagingEnabled starts false and nothing
 * here sets it, so every override short-circuits to false without calling the superclass, and
 * touches and key presses never reach ViewPager's paging logic.
 */
package com.cyrolio.tvmovie.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attributeSet: AttributeSet) : ViewPager(context, attributeSet) {

    private var isPagingEnabled: Boolean = false

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return this.isPagingEnabled && super.onTouchEvent(ev)
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return this.isPagingEnabled && super.executeKeyEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return this.isPagingEnabled && super.onInterceptTouchEvent(ev)
    }
}
