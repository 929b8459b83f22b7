// Stand-in for Nielsen's IAppNotifier; the stand-in never calls it.
package com.nielsen.app.sdk

fun interface IAppNotifier {
    fun onAppSdkEvent(timestamp: Long, code: Int, description: String?)
}
