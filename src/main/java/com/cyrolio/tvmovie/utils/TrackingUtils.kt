/*
 * Shows the survey invitation at most once while this object lives. The flag is set before the
 * wrapper is built, so every later call does nothing, even if showing failed.
 */
package com.cyrolio.tvmovie.utils

import android.app.Activity
import com.cyrolio.tvmovie.R
import de.infonline.android.qdslib.QdsInappWrapper

object TrackingUtils {
    private var mDidIRSurvey = false

    fun initIRSurveySession(activity: Activity) {
        if (!mDidIRSurvey) {
            mDidIRSurvey = true
            val qdsInappWrapper = QdsInappWrapper(activity)
            qdsInappWrapper.showSurveyInvitation(
                activity.resources.getString(R.string.ivw_offer_identifier),
                "de",
                true)
        }
    }
}
