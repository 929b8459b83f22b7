/*
 * Draws a label above a bordered field, and tapping the field opens a list of string options. The
 * only state kept here is whether the menu is open. The caller owns the value: the field shows
 * only what the caller passes in, so after a pick the caller must pass the new value back, or the
 * old one stays on screen. The label and the Box are emitted without their own container, so the
 * caller's layout decides how they stack.
 */
package com.cyrolio.tvmovie.scenes.settings.contact.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * A label with a field that opens a menu of options below it. Stateless like BasicInputField: the
 * field shows selectedOption, and a picked option only goes out through onOptionSelected.
 */
@Composable
fun DropdownSelectMenu(
    label: String,
    options: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit
) {
    // Only whether the menu is open lives here.
    var expanded by remember { mutableStateOf(false) }

    // Same label style as BasicInputField, emitted as a sibling before the field.
    Text(
        modifier = Modifier.padding(bottom = 8.dp),
        text = label,
        fontSize = 12.sp,
        fontFamily = Fonts.SourceSansPro(),
        fontWeight = FontWeight.Bold,
        lineHeight = 16.sp,
        color = Theme.neutralDefault,
    )

    // The menu is anchored to this box, so it opens right below the field.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Clip comes before border and clickable so the ripple keeps the 8 dp corners. A tap only
        // sets expanded to true; the menu is closed either by a pick or by its dismiss request.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, Theme.neutralMedium, RoundedCornerShape(8.dp))
                .clickable { expanded = true }
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the value take the width the arrow leaves, which keeps the arrow at
            // the right edge. Long values wrap onto more lines of 24 sp each.
            Text(
                text = selectedOption,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontFamily = Fonts.SourceSansPro(),
                lineHeight = 24.sp,
                color = Theme.neutralDefault,
            )
            // The arrow is described by the label text, so a screen reader can tell which field it
            // opens.
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = label,
                modifier = Modifier.size(16.dp),
                tint = Theme.neutralDefault
            )
        }

        // The Box is the anchor, so the menu opens under the field. Tapping outside or pressing
        // back calls onDismissRequest, which only closes the menu and leaves the selection as it
        // was.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // There is one entry per option, in list order. Duplicate strings become separate
            // entries that report the same value. A pick reports the option first and then closes
            // the menu.
            options.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = option,
                            fontSize = 14.sp,
                            fontFamily = Fonts.SourceSansPro(),
                            color = Theme.neutralDefault,
                        )
                    },
                    onClick = {
                        onOptionSelected(option)
                        expanded = false
                    }
                )
            }
        }
    }
}
