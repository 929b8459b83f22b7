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

/**
 * Holds the app-wide dark-mode state and resolves each colour token to its dark or light variant.
 */
class Theme {


	companion object {

		/**
		 * Change only the value. isDarkModeFlow stays subscribed to the current state object, so
		 * replacing the object is not seen until that old object changes.
		 */
		var isDarkMode: MutableState<Boolean> = mutableStateOf(false)

		/**
		 * Collected eagerly in a scope that is never cancelled, so this stays live for the process
		 * lifetime. It is seeded with the current value, and snapshotFlow emits only distinct
		 * values.
		 */
		val isDarkModeFlow: StateFlow<Boolean> = snapshotFlow { isDarkMode.value }
			.stateIn(
				CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()),
				SharingStarted.Eagerly,
				isDarkMode.value
			)

		fun setThemeMode(isDarkMode: Boolean) {
			// The state must be set first, because updateStatusBarIcons reads isDarkMode.value to
			// pick the icon colour.
			Theme.isDarkMode.value = isDarkMode
			updateStatusBarIcons()
		}

		fun updateStatusBarIcons() {
			// Any exception, whether from reading the navigator or from setting the icons, is
			// discarded, and the icons keep their previous colour.
			kotlin.runCatching {
				val currentRootScreen = rootNavigator.currentScreen

				// Root, search and favourites screens always use light status bar icons
				if (currentRootScreen is RootScreen ||
					currentRootScreen is SearchScreen ||
					currentRootScreen is FavouritesScreen ||
					currentRootScreen == null
				) {
					setStatusBarIconsToLight()
				}

				else if (isDarkMode.value || isTablet()) {
					setStatusBarIconsToLight()
				} else {
					setStatusBarIconsToDark()
				}
			}
		}

		/**
		 * Each getter re-reads isDarkMode, so composables reading these recompose on a theme
		 * switch. Caching the result would freeze the colour.
		 */
		val surfaceBackground
			get() = if (isDarkMode.value) surfaceBackgroundDark else surfaceBackgroundLight

		val surfaceSection
			get() = if (isDarkMode.value) surfaceSectionDark else surfaceSectionLight

		val surfaceForeground
			get() = if (isDarkMode.value) surfaceForegroundDark else surfaceForegroundLight

		val neutralContrast
			get() = if (isDarkMode.value) neutralContrastDark else neutralContrastLight

		val neutralDefault
			get() = if (isDarkMode.value) neutralDefaultDark else neutralDefaultLight

		val neutralStrong
			get() = if (isDarkMode.value) neutralStrongDark else neutralStrongLight

		val neutralMedium
			get() = if (isDarkMode.value) neutralMediumDark else neutralMediumLight

		val neutralWeak
			get() = if (isDarkMode.value) neutralWeakDark else neutralWeakLight

		val accentContrast
			get() = if (isDarkMode.value) accentContrastDark else accentContrastLight

		val accentDefault
			get() = if (isDarkMode.value) accentDefaultDark else accentDefaultLight

		val accentStrong
			get() = if (isDarkMode.value) accentStrongDark else accentStrongLight

		val accentMedium
			get() = if (isDarkMode.value) accentMediumDark else accentMediumLight

		val accentWeak
			get() = if (isDarkMode.value) accentWeakDark else accentWeakLight

		val tintContrast
			get() = if (isDarkMode.value) tintContrastDark else tintContrastLight

		val tintDefault
			get() = if (isDarkMode.value) tintDefaultDark else tintDefaultLight

		val tintStrong
			get() = if (isDarkMode.value) tintStrongDark else tintStrongLight

		val tintMedium
			get() = if (isDarkMode.value) tintMediumDark else tintMediumLight

		val tintWeak
			get() = if (isDarkMode.value) tintWeakDark else tintWeakLight

		val infoDefault
			get() = if (isDarkMode.value) infoDefaultDark else infoDefaultLight

		val infoStrong
			get() = if (isDarkMode.value) infoStrongDark else infoStrongLight

		val infoMedium
			get() = if (isDarkMode.value) infoMediumDark else infoMediumLight

		val infoWeak
			get() = if (isDarkMode.value) infoWeakDark else infoWeakLight

		val successDefault
			get() = if (isDarkMode.value) successDefaultDark else successDefaultLight

		val successStrong
			get() = if (isDarkMode.value) successStrongDark else successStrongLight

		val successMedium
			get() = if (isDarkMode.value) successMediumDark else successMediumLight

		val successWeak
			get() = if (isDarkMode.value) successWeakDark else successWeakLight

		val warningDefault
			get() = if (isDarkMode.value) warningDefaultDark else warningDefaultLight

		val warningStrong
			get() = if (isDarkMode.value) warningStrongDark else warningStrongLight

		val warningMedium
			get() = if (isDarkMode.value) warningMediumDark else warningMediumLight

		val warningWeak
			get() = if (isDarkMode.value) warningWeakDark else warningWeakLight

		val dangerDefault
			get() = if (isDarkMode.value) dangerDefaultDark else dangerDefaultLight

		val dangerStrong
			get() = if (isDarkMode.value) dangerStrongDark else dangerStrongLight

		val dangerMedium
			get() = if (isDarkMode.value) dangerMediumDark else dangerMediumLight

		val dangerWeak
			get() = if (isDarkMode.value) dangerWeakDark else dangerWeakLight
	}
}
