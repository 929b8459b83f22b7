// Stand-in for interrogare's survey session library (not served): keeps the session state on the device, sends nothing and shows no survey.
package de.interrogare.lib

import android.app.Activity

object IRLSession {
    private var identifier: String? = null
    private var running = false

    @JvmStatic
    fun initIRLSession(activity: Activity, identifier: String) {
        this.identifier = identifier
    }

    /**
     * A session can only start once initIRLSession has named the offer.
     */
    @JvmStatic
    fun startSession(): Boolean {
        running = identifier != null
        return running
    }

    @JvmStatic
    fun terminateSession() {
        running = false
    }
}
