/*
 * Global slots that RootScreen reads; each must be assigned before that screen composes, or Kotlin
 * throws on access.
 */
package com.cyrolio.bauermobileshared.rootNavigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

lateinit var rootOnboardingContent: @Composable (() -> Unit) -> Unit
lateinit var rootPhoneContent: @Composable () -> Unit
lateinit var rootTabletContent: @Composable () -> Unit
lateinit var phoneBackgroundColor: () -> Color
