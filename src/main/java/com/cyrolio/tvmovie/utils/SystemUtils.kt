package com.cyrolio.tvmovie.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.view.WindowManager
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * This class contains several helpful information and helper methods
 */
class SystemUtils(
        private val context: Context,
        private val res: Resources
) {
    /**
     * Zero means not measured yet. Each orientation is measured once and then kept for the life of
     * this instance.
     */
    private var screenWidthPortrait: Int = 0
    private var screenHeightPortrait: Int = 0

    private var screenWidthLandscape: Int = 0
    private var screenHeightLandscape: Int = 0

    /**
     * Indicator if the given device is a large device
     */
    fun isTablet() = res.getBoolean(R.bool.isLarge)

    /**
     * Indicator if the current layout is done in landscape
     */
    fun isLandscape() = (res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)

    /**
     * Converts a density-independent pixel value to pixels
     *
     * @param dp The density pixel
     */
    fun convertDpToPx(dp: Int) = (dp * res.displayMetrics.density).roundToInt()

    /**
     * Returns the width of the devices screen
     */
    fun getScreenWidth(): Int {
        val isLandscape = this.isLandscape()

        // Only the current orientation is measured. The other one stays 0 until the device is
        // rotated and this is called again.
        if ((!isLandscape && screenWidthPortrait == 0) || (isLandscape && screenWidthLandscape == 0)) {
            val size = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
            val width = size.x

            if (isLandscape) {
                screenWidthLandscape = width
            } else {
                screenWidthPortrait = width
            }
        }

        return if (isLandscape) screenWidthLandscape else screenWidthPortrait
    }

    /**
     * Returns the height of the devices screen
     */
    fun getScreenHeight(): Int {
        val isLandscape = this.isLandscape()

        if ((!isLandscape && screenHeightPortrait == 0) || (isLandscape && screenHeightLandscape == 0)) {
            val size = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)

            if (isLandscape) {
                screenHeightLandscape = size.y
            } else {
                screenHeightPortrait = size.y
            }
        }

        return if (isLandscape) screenHeightLandscape else screenHeightPortrait
    }

    /**
     * Returns optimal width of for a 16:9 video player
     */
    fun getVideoPlayerWidth() = if (isTablet()) {
        // On a tablet in landscape the height is the shorter side, so the player keeps its
        // portrait width in both orientations.
        if (isLandscape()) getScreenHeight() else getScreenWidth()
    } else {
        getScreenWidth()
    }

    /**
     * Returns the optimal height of for a 16:9 video player
     */
    fun getVideoPlayerHeight(width: Int) = (width * 9 / 16f).roundToInt()

    /**
     * Returns the width to use for images
     */
    fun getImageWidth() = if (isTablet()) {
        if (isLandscape()) getScreenHeight() else getScreenWidth()
    } else {
        getScreenWidth()
    }

    /**
     * Returns the screen width the device has in portrait orientation
     */
    fun getTabletPortraitWidth() = if (isLandscape()) getScreenHeight() else getScreenWidth()

    /**
     * Current available network connection
     */
    fun isOnline(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return netInfo != null && netInfo.isConnected
    }

    /**
     * Returns the app's version information
     */
    private val versionString: String
        get() = try {
            val pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            val appVersion = pInfo.versionCode
            val appVersionName = pInfo.versionName
            // The format receives the version name first and the version code second.
            var version = context.getResources().getString(R.string.version_text).format(appVersionName, appVersion)

            if (isLowMemDevice(context)) {
                version += " - low"
            }

            version
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package gives an empty version string instead of failing the whole report.
            Log.e("SystemUtils", "Trying to get version info", e)
            ""
        }

    /**
     * Returns a string build from some system information
     */
    fun getSystemInfo() = """
                |
                |
                |
                |--
                |System Information:
                |
                |App-Version: $versionString
                |Device: ${Build.BRAND} | ${Build.MANUFACTURER} | ${Build.MODEL}
                |Android-Version: ${Build.VERSION.CODENAME} | ${Build.VERSION.INCREMENTAL} | ${Build.VERSION.RELEASE}
                |Free Space: ${readableFileSize()}
            """.trimMargin()

    /**
     * Returns the remaining space on the devices storage as a string
     */
    private fun readableFileSize(): String {
        val path = Environment.getExternalStorageDirectory()
        val stat = StatFs(path.path)
        val bytesAvailable: Long = stat.blockSizeLong * stat.availableBlocksLong

        // log10 of 0 would be negative infinity, so empty storage returns early.
        if (bytesAvailable <= 0) {
            return "0"
        }

        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // Floor of log base 1024 picks the unit. For example, 5,368,709,120 bytes gives about 3.2,
        // so 3, which shows as "5 GB".
        val digitGroups = (log10(bytesAvailable.toDouble()) / log10(1024.0)).toInt()

        return DecimalFormat("#,##0.#").format(bytesAvailable / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    private var isLowMem: Boolean = false
    private var isLowMemInitialized: Boolean = false

    /**
     * Returns whether the device is low on memory or not
     */
    private fun isLowMemDevice(context: Context): Boolean {
        // memoryClass is read once and reused on every later call.
        if (!isLowMemInitialized) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryClass = activityManager.memoryClass

            isLowMemInitialized = true
            // memoryClass is the per-app heap limit in megabytes.
            isLowMem = memoryClass <= 24 // Small heap size (24 MB or less)
        }

        return isLowMem
    }

    /**
     * Checks if the device has Google Play Services
     */
    fun checkPlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(context)

        if (result != ConnectionResult.SUCCESS) {
            // The dialog is offered only when Huawei services are absent and Google reports the
            // error as fixable by the user. It also needs a live MainActivity.
            if (!isHmsAvailable() && googleAPI.isUserResolvableError(result)) {
                MainActivity.instance()?.let {
                    googleAPI.getErrorDialog(it, result, PLAY_SERVICES_RESOLUTION_REQUEST)?.show()
                }
            }

            // Any result other than SUCCESS returns false, whether or not a dialog was shown.
            return false
        }

        return true
    }

    /**
     * Checks if the device supports Huawei Mobile Services (HMS)
     */
    private fun isHmsAvailable(): Boolean = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0

    /**
     * Whether the device runs Android 6 or newer; always the case here
     */
    fun isAtLeastMarshmallow(): Boolean {
        return true
    }

    companion object {
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
    }
}
