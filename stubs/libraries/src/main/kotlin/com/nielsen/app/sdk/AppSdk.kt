// Stand-in for Nielsen's AppSdk: takes the configuration and metadata and sends nothing.
package com.nielsen.app.sdk

import android.content.Context
import org.json.JSONObject

class AppSdk(context: Context, config: JSONObject, notifier: IAppNotifier) {
    fun loadMetadata(metadata: JSONObject) {}
}
