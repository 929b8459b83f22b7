/*
 * Material shape set with corner radii of 4, 8 and 12 dp, plus a 12 dp icon shape.
 */
package com.cyrolio.tvmovie.base.ui.style

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val baseShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp)
)

val iconShape = RoundedCornerShape(12.dp)
