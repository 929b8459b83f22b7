/*
 * Draws one label/value line for the program detail screen, with the label on the left and the
 * value after it. Screen readers get one spoken phrase for the whole row instead of the two texts
 * read separately.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of both Text children, so this phrase
                // is all that accessibility services receive; with an empty value the phrase still
                // ends in "ist ".
                contentDescription = "$label ist $value"
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Theme.neutralStrong,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Fonts.SourceSansPro()
        )

        Text(
            text = value,
            color = Theme.neutralDefault,
            fontWeight = FontWeight.Normal,
            fontFamily = Fonts.SourceSansPro()
        )
    }
}
