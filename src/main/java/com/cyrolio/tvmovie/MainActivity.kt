/*
 * Hosts the Compose UI and owns the window-level setup. onCreate publishes this activity as the
 * shared mainActivity. It then starts tracking, notifications, ads, analytics, crash reporting and
 * calendar permission through the injected MainViewModel. It assigns the two status bar setters
 * declared in App.kt and sets the cache path, and only after that installs the splash screen and
 * composes App. onDestroy stops the coroutines started for this activity.
 */
package com.cyrolio.tvmovie

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.viewModelScope
import com.cyrolio.bauermobileshared.base.getScreenOrientation
import com.cyrolio.bauermobileshared.base.mainActivity
import com.cyrolio.tvmovie.base.koin.cache
import com.cyrolio.tvmovie.consents.ConsentManager
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.io.files.Path
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainActivity : ComponentActivity(), KoinComponent {

    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val consentManager: ConsentManager by inject()
    /**
     * The inject delegate is lazy, so Koin resolves MainViewModel on its first use in onCreate.
     */
    private val viewModel by inject<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainActivity = this

        viewModel.initializeTracking(applicationContext)
        viewModel.initializeNotifications(this)
        viewModel.initializeTaboola()
        viewModel.initializeFirebaseAnalytics()
        viewModel.initializeFirebaseCrashlytics()
        viewModel.requestCalendarPermissions(this)

        // On API 30 and up, a value of 0 under the APPEARANCE_LIGHT_STATUS_BARS mask clears that
        // flag, which gives light icons. Older versions clear the same bit in systemUiVisibility
        // and also paint both bars white.
        setStatusBarIconsToLight = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // ANDing with the inverted flag clears only the light-status-bar bit and leaves
                // every other bit unchanged.
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                window.statusBarColor = Color.White.toArgb()
                window.navigationBarColor = Color.White.toArgb()
            }
        }

        setStatusBarIconsToDark = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // When the value equals the mask, the light-status-bar flag is set, which gives
                // dark icons.
                window.insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                val decorView = window.decorView
                // Computed before the navigation bar flag is applied and written afterwards
                val visibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, hence this extra
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                decorView.systemUiVisibility = visibility
                window.statusBarColor = Color.DarkGray.toArgb()
                window.navigationBarColor = Color.DarkGray.toArgb()
            }
        }

        // Assigned before setContent, so the first composition of App runs with cache already set.
        cache = Path(applicationContext.cacheDir.path)

        installSplashScreen()

        setContent {
            // The Unit key makes this run once, when the content first enters composition, and not
            // on recompositions.
            LaunchedEffect(Unit) {
                requestedOrientation = getScreenOrientation()
            }
            enableEdgeToEdge()
            // The value is reread on each composition, so the theme follows the current system
            // dark setting.
            Theme.setThemeMode(isSystemInDarkTheme())
            App()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        applicationScope.cancel()
        // The view model is a Koin single that outlives this activity, so the collectors that
        // onCreate started for it end here; the next onCreate starts them again.
        viewModel.viewModelScope.coroutineContext.cancelChildren()
    }
}
