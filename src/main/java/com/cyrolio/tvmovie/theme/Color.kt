/*
 * Defines the app's light and dark color palettes as top-level Compose colors, one set of Surface,
 * Neutral, Accent, Tint, Info, Success, Warning and Danger values per mode. Every literal is an
 * ARGB hex value whose leading ff byte makes it fully opaque. In the light palette, each Strong,
 * Medium and Weak shade is a copy of its Default with a lower alpha, so what shows on screen
 * depends on whatever is drawn beneath it. The dark palette mixes opaque hex shades with the same
 * alpha-copy pattern.
 */
package com.cyrolio.tvmovie.theme

import androidx.compose.ui.graphics.Color

val SurfaceBackgroundLight = Color(0xffeeeeee)
val SurfaceSectionLight = Color(0xffffffff)
val SurfaceForegroundLight = Color(0xff061745)

val NeutralContrastLight = Color(0xffffffff)
val NeutralDefaultLight = Color(0xff202020)
/**
 * copy keeps the RGB of the Default and replaces only its alpha, so editing a Default recolors all
 * of its derived shades. Keep each Default above its copies, because a file's top-level values are
 * initialized in textual order.
 */
val NeutralStrongLight = NeutralDefaultLight.copy(alpha = 0.6f)
/**
 * Over a white section, each channel blends to about 0.18 × 0x20 + 0.82 × 0xff ≈ 0xd7, a light
 * gray; over another surface, the result differs.
 */
val NeutralMediumLight = NeutralDefaultLight.copy(alpha = 0.18f)
val NeutralWeakLight = NeutralDefaultLight.copy(alpha = 0.04f)

val AccentContrastLight = Color(0xffffffff)
val AccentDefaultLight = Color(0xffdd3510)
val AccentStrongLight = AccentDefaultLight.copy(alpha = 0.5f)
val AccentMediumLight = AccentDefaultLight.copy(alpha = 0.3f)
val AccentWeakLight = AccentDefaultLight.copy(alpha = 0.1f)

val TintContrastLight = Color(0xffffffff)
val TintDefaultLight = Color(0xff061745)
val TintStrongLight = TintDefaultLight.copy(alpha = 0.7f)
val TintMediumLight = TintDefaultLight.copy(alpha = 0.3f)
val TintWeakLight = TintDefaultLight.copy(alpha = 0.1f)

val InfoDefaultLight = Color(0xff3478df)
val InfoStrongLight = InfoDefaultLight.copy(alpha = 0.7f)
val InfoMediumLight = InfoDefaultLight.copy(alpha = 0.3f)
val InfoWeakLight = InfoDefaultLight.copy(alpha = 0.1f)

val SuccessDefaultLight = Color(0xff359a73)
val SuccessStrongLight = SuccessDefaultLight.copy(alpha = 0.7f)
val SuccessMediumLight = SuccessDefaultLight.copy(alpha = 0.3f)
val SuccessWeakLight = SuccessDefaultLight.copy(alpha = 0.1f)

val WarningDefaultLight = Color(0xffdf9b34)
val WarningStrongLight = WarningDefaultLight.copy(alpha = 0.7f)
val WarningMediumLight = WarningDefaultLight.copy(alpha = 0.3f)
/**
 * This Weak shade uses 0.12 alpha, where its light-palette siblings use 0.1.
 */
val WarningWeakLight = WarningDefaultLight.copy(alpha = 0.12f)

val DangerDefaultLight = Color(0xffdf3434)
val DangerStrongLight = DangerDefaultLight.copy(alpha = 0.7f)
val DangerMediumLight = DangerDefaultLight.copy(alpha = 0.3f)
val DangerWeakLight = DangerDefaultLight.copy(alpha = 0.1f)

val SurfaceBackgroundDark = Color(0xff000000)
val SurfaceSectionDark = Color(0xff1a1f2a)
val SurfaceForegroundDark = Color(0xff19284e)

val NeutralContrastDark = Color(0xff000000)
val NeutralDefaultDark = Color(0xffffffff)
/**
 * Unlike the light palette, the dark Neutral and Accent shades are fixed opaque colors, so they
 * look the same over any surface.
 */
val NeutralStrongDark = Color(0xff9f9fa1)
val NeutralMediumDark = Color(0xff434346)
val NeutralWeakDark = Color(0xff1b1b1f)

val AccentContrastDark = Color(0xffffffff)
val AccentDefaultDark = Color(0xffdd3510)
val AccentStrongDark = Color(0xff832511)
val AccentMediumDark = Color(0xff491a12)
val AccentWeakDark = Color(0xff2f1613)

val TintContrastDark = Color(0xffffffff)
val TintDefaultDark = Color(0xff2e56c2)
/**
 * Tint and Danger in the dark palette go back to alpha copies, which blend with the dark surfaces
 * behind them.
 */
val TintStrongDark = TintDefaultDark.copy(alpha = 0.75f)
val TintMediumDark = TintDefaultDark.copy(alpha = 0.4f)
val TintWeakDark = TintDefaultDark.copy(alpha = 0.1f)

val InfoDefaultDark = Color(0xff3478df)
val InfoStrongDark = Color(0xff3478df)
val InfoMediumDark = Color(0xff3478df)
val InfoWeakDark = Color(0xff3478df)

val SuccessDefaultDark = Color(0xff359a73)
val SuccessStrongDark = Color(0xff359a73)
val SuccessMediumDark = Color(0xff359a73)
val SuccessWeakDark = Color(0xff359a73)

val WarningDefaultDark = Color(0xffdf9b34)
val WarningStrongDark = Color(0xffdf9b34)
val WarningMediumDark = Color(0xffdf9b34)
val WarningWeakDark = Color(0xffdf9b34)

val DangerDefaultDark = Color(0xffdf3434)
val DangerStrongDark = DangerDefaultDark.copy(alpha = 0.7f)
val DangerMediumDark = DangerDefaultDark.copy(alpha = 0.3f)
val DangerWeakDark = DangerDefaultDark.copy(alpha = 0.1f)
