/*
 * Shows one poll answer as a stack: a PollButton with the label, selection flag and icon, then the
 * answer's count in bold text 8dp below it. The caller's modifier sets how wide the option is.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.DrawableResource

@Composable
fun PollOption(
    label: String,
    count: Int,
    selected: Boolean,
    icon: DrawableResource,
    modifier: Modifier
) {
    // The caller's modifier goes on this outer Column, so a weight from a parent Row sizes the
    // button and the count together.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        PollButton(
            label = label,
            isSelected = selected,
            icon = icon,
            onClick = {}
        )
        Spacer(Modifier.height(8.dp))
        // The count is printed with toString, so 1500 shows as "1500" and -2 as "-2", with no
        // grouping or abbreviation.
        Text(
            text = count.toString(),
            color = Theme.neutralStrong,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 20.sp
        )
    }
}
