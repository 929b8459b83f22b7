/*
 * Draws one settings row whose click handling, highlight and trailing control depend on the
 * SettingsListItemType subtype. The label slot fills the left side. The right side holds a check
 * mark for a selected button item, a CustomSwitch for a switch item, or an arrow for a navigate
 * item. Taps on the row or on the switch both call the item's onClick.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.scenes.settings.notifications.data.SettingsListItemType
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun SettingsListItem(
    listItem: SettingsListItemType
) {
    // Switch items handle clicks through the switch itself, not the whole row
    val valueOfAction = when(listItem) {
        is SettingsListItemType.SwitchItem -> Modifier
        else -> Modifier.clickable { listItem.onClick() }
    }

    // Clip comes before the click and background modifiers, so the ripple and the tint follow the
    // rounded corners. Padding comes last, so it sits inside the tappable area. Only a selected
    // ButtonItem is tinted.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .then(valueOfAction)
            .then(
                if (listItem !is SettingsListItemType.ButtonItem || !listItem.isSelected) Modifier
                else Modifier.background(Theme.tintWeak)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The trailing control has no weight, so Row measures it first and splits the remaining
        // width 0.8 to 0.1. With 270dp left, the label gets 240dp and the spacer 30dp.
        Box(
            modifier = Modifier.weight(0.8f)
        ) {
            listItem.label()
        }

        Spacer(modifier = Modifier.weight(0.1f))

        // Subtypes not listed here get no trailing control.
        when(listItem) {
            is SettingsListItemType.ButtonItem -> {
                if(listItem.isSelected) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = Theme.neutralDefault
                    )
                }
            }
            is SettingsListItemType.SwitchItem -> {
                // The new value from onCheckedChange is ignored, so the switch only moves when the
                // caller passes an item whose isSelected has changed.
                CustomSwitch(
                    checked = listItem.isSelected,
                    onCheckedChange = { listItem.onClick() }
                )
            }
            is SettingsListItemType.NavigateItem -> {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = Theme.neutralDefault
                )
            }
            else -> {}
        }
    }
}
