// Stand-in for Taboola's native TBLTextView; no item is ever loaded into it.
package com.taboola.android.tblnative

import android.content.Context
import android.widget.TextView

class TBLTextView(context: Context) : TextView(context) {
    /**
     * With no item behind the view there is nothing to open.
     */
    fun handleClick() {}
}
