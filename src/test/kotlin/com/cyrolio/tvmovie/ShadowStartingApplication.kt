package com.cyrolio.tvmovie

import android.app.Application
import android.content.pm.ProviderInfo
import androidx.startup.InitializationProvider
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * Android creates the manifest's content providers before Application.onCreate; Robolectric only on first use.
 * androidx.startup's provider (Settings, Connectivity) is created here, as the device would.
 */
@Implements(Application::class)
class ShadowStartingApplication : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        val info = ProviderInfo().apply {
            authority = "${application.packageName}.androidx-startup"
            name = InitializationProvider::class.java.name
            packageName = application.packageName
        }
        InitializationProvider().attachInfo(application, info)
    }
}
