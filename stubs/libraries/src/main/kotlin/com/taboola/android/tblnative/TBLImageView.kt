// Stand-in for Taboola's native TBLImageView; no item is ever loaded into it.
package com.taboola.android.tblnative

import android.content.Context
import android.widget.ImageView

class TBLImageView(context: Context) : ImageView(context) {
    /**
     * With no item behind the view there is nothing to open.
     */
    fun handleClick() {}
}
