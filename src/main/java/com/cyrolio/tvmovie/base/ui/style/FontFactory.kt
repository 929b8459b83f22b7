/*
 * Shared text styles; the header style is white 21 sp text.
 */
package com.cyrolio.tvmovie.base.ui.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object FontFactory {
    val header = BaseFont(
        color = Color.White,
        size = 21.sp,
    )
}
