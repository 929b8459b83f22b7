/*
 * Sends screen-view events to two audience-measurement channels: an IOMB measurement created
 * asynchronously when the tracker is constructed, and an SZM IOLSession used only while content
 * permissions allow IVW tracking. The constructor starts IOMB setup on an IO thread and registers
 * an observer that copies the allowIvwTracking flag into a field. track then sends each non-empty
 * category to IOMB once that session exists, and to SZM whenever allowed, starting SZM on the
 * first allowed call.
 */
package com.cyrolio.tvmovie.tracking

import android.util.Log

import com.cyrolio.pur.ContentPermissions

import de.infonline.lib.IOLSession
import de.infonline.lib.IOLSessionPrivacySetting
import de.infonline.lib.IOLSessionType
import de.infonline.lib.iomb.IOLViewEvent
import de.infonline.lib.iomb.IOMB
import de.infonline.lib.iomb.measurements.Measurement
import de.infonline.lib.iomb.measurements.iomb.IOMBSetup

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class IvwTracker(private val permissions: ContentPermissions.Provider) {

    /**
     * Written on the IO scheduler thread and read in track, hence volatile; stays null until
     * IOMB.create succeeds, so views tracked earlier or after a failed setup never reach IOMB.
     */
    @Volatile
    private var IOMB_SESSION: Measurement? = null

    /**
     * Set before initIOLSession is called, so the SZM session is started at most once per tracker.
     */
    private var mIolInitialized = false
    private var allowed: Boolean = false

    init {
        // Setup errors are logged and then swallowed by onErrorComplete, so the subscription never
        // errors; subscribeOn keeps the setup off the constructing thread.
        Single.just(IOMBSetup("https://data-ef805f6034.apps.iocnt.de", "aadtvmov"))
            .flatMap { IOMB.create(it) }
            .doOnSuccess { IOMB_SESSION = it }
            .doOnError { Log.e("ga4-ivw", "could not initialize the IOMB session", it) }
            .ignoreElement()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()

        // The observer is never removed here, so allowed follows the permission value for as long
        // as this tracker lives.
        permissions.contentPermissions.observeForever { contentPermissions ->
            allowed = contentPermissions.allowIvwTracking
        }
    }

    fun track(category: String) {
        // An empty category sends nothing to either channel.
        if (category.isEmpty()) return
        IOMB_SESSION?.let {
            it.logEvent(IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, category))
            if (isDebug) Log.d("ga4-ivw", "did track IVW screen view: $category")
        }

        if (allowed) {
            // SZM starts only after consent is first seen; if permission is withdrawn later,
            // logging stops but the session is not shut down.
            if (!mIolInitialized) {
                mIolInitialized = true
                IOLSession.getSessionForType(IOLSessionType.SZM).initIOLSession(
                    "aadtvmov",
                    false,
                    IOLSessionPrivacySetting.LIN
                )
            }
            // SZM session uses the legacy event type, not the IOMB one
            val szmViewEvent = de.infonline.lib.IOLViewEvent(
                de.infonline.lib.IOLViewEvent.IOLViewEventType.Appeared,
                category,
                ""
            )
            IOLSession.getSessionForType(IOLSessionType.SZM).logEvent(szmViewEvent)
            if (isDebug) Log.d("ga4-ivw", "did track IVW screen view via SZM: $category")
        }
    }

    companion object {
        /**
         * Being constant false, both debug log calls in track are skipped.
         */
        private const val isDebug = false

        const val IVW_SCREEN_HOT7 = "TVMm_Hot7"

        const val IVW_SCREEN_HIGHLIGHTS = "TVMm_Sendungen_Highlights"
        const val IVW_SCREEN_NEWS = "TVMm_News"
        const val IVW_SCREEN_PROGRAM = "TVMm_Sendungen_Program"
        const val IVW_SCREEN_CHANNEL = "TVMm_Sendungen_Sender"
        const val IVW_SCREEN_OVERVIEW = "TVMm_Sendungen_Overview"

        const val IVW_SCREEN_SEARCH = "TVMm_Suche"
        const val IVW_SCREEN_SETTINGS = "TVMm_Einstellungen"
        const val IVW_SCREEN_FAVORITES = "TVMm_Favoriten"

        const val IVW_SCREEN_DETAIL_BROADCAST = "TVMm_Sendung_Einzel"
        const val IVW_SCREEN_DETAIL_ARTICLE = "TVMm_Artikel"

        /**
         * Each article constant appends a suffix to the base, e.g. "TVMm_Artikel" + "_" + "Kino"
         * gives "TVMm_Artikel_Kino".
         */
        const val IVW_SCREEN_DETAIL_ARTICLE_FERNSEHEN =
            IVW_SCREEN_DETAIL_ARTICLE + "_" + "Fernsehen"

        const val IVW_SCREEN_DETAIL_ARTICLE_KINO =
            IVW_SCREEN_DETAIL_ARTICLE + "_" + "Kino"

        const val IVW_SCREEN_DETAIL_ARTICLE_VOD =
            IVW_SCREEN_DETAIL_ARTICLE + "_" + "VOD"

        const val IVW_SCREEN_DETAIL_ARTICLE_SERIEN =
            IVW_SCREEN_DETAIL_ARTICLE + "_" + "Serien"

        const val IVW_SCREEN_DETAIL_ARTICLE_FILME =
            IVW_SCREEN_DETAIL_ARTICLE + "_" + "Filme"

        const val IVW_SCREEN_DETAIL_ARTICLE_GAMING =
            IVW_SCREEN_DETAIL_ARTICLE + "_" + "Gaming"

        const val IVW_SCREEN_DETAIL_ARTICLE_STARS =
            IVW_SCREEN_DETAIL_ARTICLE + "_" + "Stars"
    }
}
