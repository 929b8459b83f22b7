package com.cyrolio.tvmovie.base.ui.style

import androidx.compose.ui.graphics.Color

object BaseColors {
	/**
	 * Hex literals are ARGB, so the leading FF makes these colors fully opaque.
	 */
	val mainColor = Color(0xFF023C62)
	val neutralColor = Color(0xFFF5F5F5)
	val blueColor = Color(0xFF3478DF)
	val grayWeakColor = Color(0xFFEBF1F7)
	// Light gray background with an opaque alpha byte
	val backgroundColor = Color(0xFFD9E1E6)
}
