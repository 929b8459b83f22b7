/*
 * Pairs a text color with a size for simple text styling.
 */
package com.cyrolio.tvmovie.base.ui.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

data class BaseFont (
    val color: Color,
    val size: TextUnit
)
