/*
 * Spinner that also notifies its item-selected listener when setSelection is given the position
 * that is already selected. The base AdapterView only reports changes, so picking the current item
 * again would otherwise go unnoticed.
 */
package com.cyrolio.tvmovie.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Called again if value is also selected in Adapter
 */
class CustomSpinner : AppCompatSpinner {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun setSelection(position: Int, animate: Boolean) {
        // The comparison is made before calling super, because afterwards selectedItemPosition
        // always equals position.
        val isReselection = position == selectedItemPosition
        super.setSelection(position, animate)
        if (isReselection) {
            // The !! throws if a reselection happens while no listener is set.
            onItemSelectedListener!!.onItemSelected(this, selectedView, position, selectedItemId)
        }
    }

    override fun setSelection(position: Int) {
        val isReselection = position == selectedItemPosition
        super.setSelection(position)
        if (isReselection) {
            onItemSelectedListener!!.onItemSelected(this, selectedView, position, selectedItemId)
        }
    }
}
