/*
 * Loading screen that shows a spinner in the theme's default tint, centered on both axes in the
 * available space.
 */
package com.cyrolio.tvmovie.base.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun CircularLoading(modifier: Modifier = Modifier) {
	// The caller's modifier applies first, so its padding or size bounds the area that fillMaxSize
	// then fills.
	Column(
		modifier = modifier.then(Modifier.fillMaxSize()),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		CircularProgressIndicator(
			color = Theme.tintDefault
		)
	}
}
