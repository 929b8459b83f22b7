// Stand-in for GMA's AdManagerAdView, which the served Google Mobile Ads 19.0.1 lacks: an empty view group that loads no ad.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class AdManagerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
    }
}
