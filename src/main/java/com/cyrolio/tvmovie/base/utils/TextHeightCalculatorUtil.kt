package com.cyrolio.tvmovie.base.utils

/**
 * Rough estimate: size 16, width 200 gives 20 chars per line; 45 chars give 3 lines, 57.6 dp.
 * Empty text still counts one line.
 */
fun approximateTextHeightDp(
    text: String,
    textSizeSp: Float, // Assuming textSizeSp is the font size in SP
    maxWidthDp: Float,
): Float {

    // Estimate average character width in dp.
    // A common approximation is 0.5 to 0.7 times the font size in SP.
    // Let's use 0.6 as an estimate.
    val avgCharWidthDp = textSizeSp * 0.6f

    // Calculate approximate number of characters per line.
    val approxCharsPerLine = (maxWidthDp / avgCharWidthDp).toInt().coerceAtLeast(1) // Ensure at least 1 char per line

    // Calculate the number of lines needed.
    val numLines = (text.length / approxCharsPerLine) + 1 // Add 1 for potential partial line

    // Estimate line height, typically around 120% of font size in SP.
    val lineHeightDp = textSizeSp * 1.2f

    // Calculate approximate total height.
    val totalHeightDp = numLines * lineHeightDp

    return totalHeightDp
}
