/*
 * Draws a row of pageCount indicator dots, 8 dp apart and sized to its content, and passes every
 * dot its own index together with currentPage so that AnimatedIndicator can compare the two.
 */
package com.cyrolio.tvmovie.onboarding.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.scenes.news.views.components.AnimatedIndicator
import com.cyrolio.tvmovie.theme.Theme

/**
 * One dot per page, the dot at currentPage drawn as the active pill.
 */
@Composable
fun PageIndicator(currentPage: Int, pageCount: Int) {
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 0 until pageCount stops before pageCount, so a count of 3 yields indexes 0, 1 and 2, and
        // a count of zero or less draws an empty row.
        for (index in 0 until pageCount) {
            AnimatedIndicator(index = index, selectedIndex = currentPage, activeColor = Theme.neutralDefault)
        }
    }
}
