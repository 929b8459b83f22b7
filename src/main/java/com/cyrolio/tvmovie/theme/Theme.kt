/*
 * Keeps the app's light or dark mode as process-wide Compose state, and derives colour tokens and
 * the status bar icon style from it. isDarkMode is the single source: every colour getter reads it
 * on each access, and isDarkModeFlow mirrors it as a StateFlow for code outside composition.
 * setThemeMode writes the state and then reapplies the status bar icons. Assigning
 * isDarkMode.value directly skips that step, so the icons keep their old style until
 * updateStatusBarIcons runs again.
 */
package com.cyrolio.tvmovie.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.bauermobileshared.rootNavigation.RootScreen
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator
import com.cyrolio.tvmovie.scenes.favourites.navigation.FavouritesScreen
import com.cyrolio.tvmovie.scenes.search.navigation.SearchScreen
import com.cyrolio.tvmovie.setStatusBarIconsToDark
import com.cyrolio.tvmovie.setStatusBarIconsToLight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class Theme {


	companion object {

		/**
		 * Starts in light mode; reading .value inside a composable subscribes it, so getters used
		 * there recompose on every mode change.
		 */
		var isDarkMode: MutableState<Boolean> = mutableStateOf(false)

		/**
		 * snapshotFlow re-reads the state after each applied snapshot, and stateIn with Eagerly
		 * collects at once in a scope that is never cancelled, so the flow lives for the whole
		 * process. Its initial value is the state at class init, and equal consecutive values are
		 * dropped, so setting the same mode twice emits nothing.
		 */
		val isDarkModeFlow: StateFlow<Boolean> = snapshotFlow { isDarkMode.value }
			.stateIn(
				CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()),
				SharingStarted.Eagerly,
				isDarkMode.value
			)

		fun setThemeMode(isDarkMode: Boolean) {
			// The Theme qualifier is required because the parameter shadows the companion
			// property.
			Theme.isDarkMode.value = isDarkMode
			updateStatusBarIcons()
		}

		/**
		 * runCatching swallows any exception from the navigator lookup or the icon calls, leaving
		 * the icons unchanged instead of crashing.
		 */
		fun updateStatusBarIcons() {
			kotlin.runCatching {
				val currentRootScreen = rootNavigator.getCurrentScreen()

				// Root, search and favourites screens always use light status bar icons
				if (currentRootScreen is RootScreen ||
					currentRootScreen is SearchScreen ||
					currentRootScreen is FavouritesScreen ||
					currentRootScreen == null
				) {
					setStatusBarIconsToLight()
				}

				else if (isDarkMode.value || isTablet()) {
					// Other screens use light icons in dark mode, and always on tablets.
					setStatusBarIconsToLight()
				} else {
					// Only a phone in light mode on a non-root screen reaches here; for example a
					// detail screen with isDarkMode false and isTablet false gets dark icons.
					setStatusBarIconsToDark()
				}
			}
		}

		/**
		 * Each token pairs a Dark and a Light constant and picks one per access, e.g. isDarkMode
		 * true gives SurfaceBackgroundDark; adding a token needs both constants.
		 */
		val surfaceBackground
			get() = if (isDarkMode.value) SurfaceBackgroundDark else SurfaceBackgroundLight

		val surfaceSection
			get() = if (isDarkMode.value) SurfaceSectionDark else SurfaceSectionLight

		val surfaceForeground
			get() = if (isDarkMode.value) SurfaceForegroundDark else SurfaceForegroundLight

		val neutralContrast
			get() = if (isDarkMode.value) NeutralContrastDark else NeutralContrastLight

		val neutralDefault
			get() = if (isDarkMode.value) NeutralDefaultDark else NeutralDefaultLight

		val neutralStrong
			get() = if (isDarkMode.value) NeutralStrongDark else NeutralStrongLight

		val neutralMedium
			get() = if (isDarkMode.value) NeutralMediumDark else NeutralMediumLight

		val neutralWeak
			get() = if (isDarkMode.value) NeutralWeakDark else NeutralWeakLight

		val accentContrast
			get() = if (isDarkMode.value) AccentContrastDark else AccentContrastLight

		val accentDefault
			get() = if (isDarkMode.value) AccentDefaultDark else AccentDefaultLight

		val accentStrong
			get() = if (isDarkMode.value) AccentStrongDark else AccentStrongLight

		val accentMedium
			get() = if (isDarkMode.value) AccentMediumDark else AccentMediumLight

		val accentWeak
			get() = if (isDarkMode.value) AccentWeakDark else AccentWeakLight

		val tintContrast
			get() = if (isDarkMode.value) TintContrastDark else TintContrastLight

		val tintDefault
			get() = if (isDarkMode.value) TintDefaultDark else TintDefaultLight

		val tintStrong
			get() = if (isDarkMode.value) TintStrongDark else TintStrongLight

		val tintMedium
			get() = if (isDarkMode.value) TintMediumDark else TintMediumLight

		val tintWeak
			get() = if (isDarkMode.value) TintWeakDark else TintWeakLight

		/**
		 * The info, success, warning and danger groups have no Contrast variant, unlike neutral,
		 * accent and tint.
		 */
		val infoDefault
			get() = if (isDarkMode.value) InfoDefaultDark else InfoDefaultLight

		val infoStrong
			get() = if (isDarkMode.value) InfoStrongDark else InfoStrongLight

		val infoMedium
			get() = if (isDarkMode.value) InfoMediumDark else InfoMediumLight

		val infoWeak
			get() = if (isDarkMode.value) InfoWeakDark else InfoWeakLight

		val successDefault
			get() = if (isDarkMode.value) SuccessDefaultDark else SuccessDefaultLight

		val successStrong
			get() = if (isDarkMode.value) SuccessStrongDark else SuccessStrongLight

		val successMedium
			get() = if (isDarkMode.value) SuccessMediumDark else SuccessMediumLight

		val successWeak
			get() = if (isDarkMode.value) SuccessWeakDark else SuccessWeakLight

		val warningDefault
			get() = if (isDarkMode.value) WarningDefaultDark else WarningDefaultLight

		val warningStrong
			get() = if (isDarkMode.value) WarningStrongDark else WarningStrongLight

		val warningMedium
			get() = if (isDarkMode.value) WarningMediumDark else WarningMediumLight

		val warningWeak
			get() = if (isDarkMode.value) WarningWeakDark else WarningWeakLight

		val dangerDefault
			get() = if (isDarkMode.value) DangerDefaultDark else DangerDefaultLight

		val dangerStrong
			get() = if (isDarkMode.value) DangerStrongDark else DangerStrongLight

		val dangerMedium
			get() = if (isDarkMode.value) DangerMediumDark else DangerMediumLight

		val dangerWeak
			get() = if (isDarkMode.value) DangerWeakDark else DangerWeakLight
	}
}
