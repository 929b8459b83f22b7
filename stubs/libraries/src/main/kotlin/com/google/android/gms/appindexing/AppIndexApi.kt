// Stand-in for the App Indexing API (not served): records nothing.
package com.google.android.gms.appindexing

import android.app.Activity
import android.net.Uri
import android.view.View
import com.google.android.gms.common.api.GoogleApiClient

/**
 * Both methods return nothing here, not the library's PendingResult.
 */
interface AppIndexApi {
    fun view(
        apiClient: GoogleApiClient,
        activity: Activity,
        appUri: Uri,
        title: String,
        webUri: Uri?,
        outLinks: List<AppIndexingLink>?
    )

    fun viewEnd(apiClient: GoogleApiClient, activity: Activity, appUri: Uri)

    class AppIndexingLink(val appUri: Uri, val webUrl: Uri?, val view: View?)
}
