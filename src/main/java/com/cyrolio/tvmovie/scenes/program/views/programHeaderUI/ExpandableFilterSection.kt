/*
 * Draws one header row for a collapsible filter group: a themed checkbox that reports toggles
 * through onCheckChanged, a bold title, and an arrow showing whether the group is open.
 */
package com.cyrolio.tvmovie.scenes.program.views.programHeaderUI

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Theme

/**
 * Holds no state of its own, so the caller must pass the new value from onCheckChanged back as
 * checked for the box to change.
 */
@Composable
fun ExpandableSectionTitle(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    checked: Boolean,
    title: String,
    onCheckChanged: (checked:Boolean) -> Unit,
){
    val icon = if (expanded)
        Icons.Rounded.KeyboardArrowUp
    else
        Icons.Rounded.KeyboardArrowDown
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the checked colour is themed; the other checkbox states keep the defaults.
        val checkboxColors = CheckboxDefaults.colors(
            checkedColor = Theme.tintDefault
        )
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckChanged,
            colors = checkboxColors
        )
        // The 0.8 and 0.1 weights split only the width left after the checkbox, in an 8:1 ratio;
        // with 270dp left, the title gets 240dp and the arrow 30dp.
        Text(
            text = title,
            modifier = Modifier
                .weight(0.8f),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        Icon(
            modifier = Modifier
                .weight(0.1f),
            imageVector = icon,
            contentDescription = "",
        )
    }
}
