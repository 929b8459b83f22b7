// Stand-in for INFOnline's QDS in-app survey library (not served): shows no survey.
package de.infonline.android.qdslib

import android.app.Activity

class QdsInappWrapper(activity: Activity) {
    fun showSurveyInvitation(offerIdentifier: String, language: String, debug: Boolean) {}
}
