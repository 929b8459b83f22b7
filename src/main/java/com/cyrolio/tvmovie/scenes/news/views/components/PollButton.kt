/*
 * Draws a full-width, rounded poll option button that shows a label followed by an icon. When
 * selected, it uses a success background with contrast content, and otherwise a weak neutral
 * background with default content. The caller owns the selection state: the button only reads
 * isSelected and passes taps to onClick, so the highlight changes only when the caller recomposes
 * it with a new value.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun PollButton(
    label: String,
    isSelected: Boolean,
    icon: DrawableResource,
    onClick: () -> Unit
) {
    Button(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isSelected) Theme.successDefault else Theme.neutralWeak,
            contentColor = if (isSelected) Theme.neutralContrast else Theme.neutralDefault,
        ),
        onClick = onClick,
        contentPadding = PaddingValues(
            horizontal = 12.dp,
            vertical = 8.dp
        ),
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                color = if (isSelected) Theme.neutralContrast else Theme.neutralDefault,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.SourceSansPro(),
                lineHeight = 16.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            // A null contentDescription marks the icon as decorative, leaving the label text as
            // the button's only description.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = if (isSelected) Theme.neutralContrast else Theme.neutralDefault
            )
        }
    }
}
