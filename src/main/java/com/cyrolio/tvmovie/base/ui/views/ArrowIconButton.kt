/*
 * Icon button that turns its arrow icon fully transparent when disabled, so the icon vanishes but
 * still holds its place in the layout.
 */
package com.cyrolio.tvmovie.base.ui.views

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ArrowIconButton(
	modifier: Modifier = Modifier,
	icon: ImageVector,
	enabled: Boolean,
	onAction: () -> Unit,
) {
	IconButton(
		onClick = onAction,
		enabled = enabled,
	) {
		// The caller's modifier goes to the Icon, not the IconButton, so it shapes the glyph
		// inside the button's touch area.
		Icon(
			imageVector = icon,
			contentDescription = null,
			modifier = modifier,
			tint = Theme.neutralStrong.copy(alpha = if (enabled) 1.0f else 0.0f)
		)
	}
}
