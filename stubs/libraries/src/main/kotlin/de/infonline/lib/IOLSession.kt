// Stand-in for INFOnline's IOL/SZM measurement library (not served): measures nothing and sends nothing.
package de.infonline.lib

import android.content.Context

class IOLSession {
    // The session-per-type API (G2): a session takes its setup and events and records nothing.
    fun initIOLSession(offerIdentifier: String, debugMode: Boolean, privacySetting: IOLSessionPrivacySetting) {}

    fun logEvent(event: IOLViewEvent) {}

    companion object {
        private val sessions = java.util.EnumMap<IOLSessionType, IOLSession>(IOLSessionType::class.java)

        @JvmStatic
        fun init(context: Context) {}

        /**
         * The same session for every call with the same type.
         */
        @JvmStatic
        fun getSessionForType(type: IOLSessionType): IOLSession =
            synchronized(sessions) { sessions.getOrPut(type) { IOLSession() } }

        // The old single-session API (G1): every call is accepted and nothing is recorded.
        @JvmStatic
        fun initIOLSession(context: Context, offerIdentifier: String, debugMode: Boolean) {}

        @JvmStatic
        fun startSession() {}

        @JvmStatic
        fun terminateSession() {}

        @JvmStatic
        fun onActivityStart() {}

        @JvmStatic
        fun onActivityStop() {}

        @JvmStatic
        fun sendLoggedEvents() {}

        @JvmStatic
        fun logEvent(eventType: IOLEventType, category: String?, comment: String?) {}
    }
}
