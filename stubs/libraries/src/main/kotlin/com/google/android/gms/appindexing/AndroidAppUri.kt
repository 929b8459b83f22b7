// Stand-in for the App Indexing API's AndroidAppUri (not served): reads an android-app:// URI.
package com.google.android.gms.appindexing

import android.net.Uri

class AndroidAppUri private constructor(private val uri: Uri) {
    /**
     * An android-app URI names the app as its authority: android-app://<package>/<scheme>/<host>/<path>.
     */
    fun getPackageName(): String? = uri.authority

    override fun toString() = uri.toString()

    companion object {
        @JvmStatic
        fun newAndroidAppUri(uri: Uri) = AndroidAppUri(uri)
    }
}
