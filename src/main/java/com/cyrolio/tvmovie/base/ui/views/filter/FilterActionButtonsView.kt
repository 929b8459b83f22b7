package com.cyrolio.tvmovie.base.ui.views.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Theme

/**
 * Die View der Action Buttons, also dem Abbrechen bzw. Übernehmen Button welcher für unsere
 * FilterBottomSheets gilt
 *
 * @param onCancelAction
 * Function die ausgeführt werden sollte wenn der Nutzer auf den "Abbrechen" Button geklickt hat
 *
 * @param onApplyAction
 * Function die ausgeführt werden sollte wenn der Nutzer auf den "Übernehmen" Button geklickt hat
 */
@Composable
fun FilterActionButtonView(onCancelAction: () -> Unit, onApplyAction: () -> Unit) {
    // SpaceBetween has no visible effect here, because the weights already fill the whole width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The source is remembered so the same instance survives recomposition. With indication =
        // null the click shows no ripple.
        val cancelInteractionSource = remember { MutableInteractionSource() }
        // weight(1F) on both texts splits the row into equal halves. The padding comes after
        // clickable, so the 4 dp above and below belongs to the touch area.
        Text(text = "Abbrechen", modifier = Modifier
            .weight(1F)
            .clickable(
                interactionSource = cancelInteractionSource,
                indication = null,
                onClick = {
                    onCancelAction()
                }
            )
            .padding(horizontal = 0.dp, vertical = 4.dp), color = Theme.neutralStrong, fontSize = 14.sp, textAlign = TextAlign.Center)

        val nextInteractionSource = remember { MutableInteractionSource() }
        // This uses the same click setup as the cancel text; only colour and font weight differ.
        Text(text = "\u00dcbernehmen", modifier = Modifier
            .weight(1F)
            .clickable(
                interactionSource = nextInteractionSource,
                indication = null,
                onClick = {
                    onApplyAction()
                }
            )
            .padding(horizontal = 0.dp, vertical = 4.dp), color = Theme.tintDefault, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }
}
