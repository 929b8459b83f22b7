// Stand-in for the App Indexing API entry point (not served): its client never connects and no view is recorded.
package com.google.android.gms.appindexing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.common.internal.IAccountAccessor
import java.io.FileDescriptor
import java.io.PrintWriter

object AppIndex {
    private val CLIENT_KEY = Api.ClientKey<IndexingClient>()

    private val CLIENT_BUILDER = object : Api.AbstractClientBuilder<IndexingClient, Api.ApiOptions.NoOptions>() {
        override fun buildClient(
            context: Context,
            looper: Looper,
            commonSettings: ClientSettings,
            apiOptions: Api.ApiOptions.NoOptions,
            connectedListener: GoogleApiClient.ConnectionCallbacks,
            connectionFailedListener: GoogleApiClient.OnConnectionFailedListener
        ) = IndexingClient()
    }

    @JvmField
    val APP_INDEX_API = Api("AppIndex.API", CLIENT_BUILDER, CLIENT_KEY)

    /**
     * Here view and viewEnd do nothing and return nothing, whereas the library's versions report
     * the start and end of a view of app content and return a PendingResult of the call's Status.
     */
    @JvmField
    val AppIndexApi: AppIndexApi = object : AppIndexApi {
        override fun view(
            apiClient: GoogleApiClient,
            activity: Activity,
            appUri: Uri,
            title: String,
            webUri: Uri?,
            outLinks: List<com.google.android.gms.appindexing.AppIndexApi.AppIndexingLink>?
        ) {
        }

        override fun viewEnd(apiClient: GoogleApiClient, activity: Activity, appUri: Uri) {}
    }

    /**
     * There is no indexing service to bind to, so a connect is never answered and the client stays
     * unconnected until it is disconnected.
     */
    private class IndexingClient : Api.Client {
        override fun connect(callbacks: BaseGmsClient.ConnectionProgressReportCallbacks) {}
        override fun disconnect() {}
        override fun disconnect(reason: String) {}
        override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {}
        override fun getRemoteService(accountAccessor: IAccountAccessor?, scopes: MutableSet<Scope>?) {}
        override fun onUserSignOut(callbacks: BaseGmsClient.SignOutCallbacks) {}
        override fun isConnected() = false
        override fun isConnecting() = false
        override fun providesSignIn() = false
        override fun requiresAccount() = false
        override fun requiresGooglePlayServices() = false
        override fun requiresSignIn() = false
        override fun getMinApkVersion() = 0
        override fun getSignInIntent() = Intent()
        override fun getServiceBrokerBinder(): IBinder? = null
        override fun getEndpointPackageName(): String = ""
        override fun getLastDisconnectMessage(): String? = null
        override fun getScopesForConnectionlessNonSignIn(): MutableSet<Scope> = mutableSetOf()
        override fun getAvailableFeatures(): Array<Feature> = emptyArray()
        override fun getRequiredFeatures(): Array<Feature> = emptyArray()
    }
}
