// Stand-in for Yieldlove's ad integration view (not served): an empty frame that shows no ad.
package com.yieldlove.adIntegration

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class YieldloveAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
