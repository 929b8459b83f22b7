/*
 * Maps custom layout attributes to view setters through Data Binding: each static BindingAdapter
 * method is picked by its attribute names and argument types and writes straight into the view it
 * is given. Most adapters turn channel ids, timestamps and broadcast metadata into text,
 * visibility or drawables, and many of them accept null views and null values without failing. The
 * one shared state is systemUtils, injected lazily through Koin and used only by the trailer
 * player. setVideoPlayer defers its work with post, swaps in a fresh VideoWebView, wires
 * fullscreen handling through the current MainActivity and loads a trailer URL built from the ad
 * and consent settings.
 */
package com.cyrolio.tvmovie.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.cyrolio.pur.ContentPermissions
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.news.HeaderType
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.domain.labelFor
import com.cyrolio.tvmovie.domain.logoFor
import com.cyrolio.tvmovie.domain.showIn
import com.cyrolio.tvmovie.timeline.formatHHMM
import com.cyrolio.tvmovie.timeline.parseAsDatabaseTimestamp
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.ui.views.VideoWebView
import com.cyrolio.utils.Try.Companion.getOrDefault
import org.koin.java.KoinJavaComponent
import java.time.LocalDateTime

/**
 * Contains Data Binding Adapters, which maps binding expressions in data binding layouts to setter methods. The setter method must be annotated
 * with the BindingAdapter annotation.
 */
object DataBindingAdapters {

    /**
     * Koin's inject delegate resolves SystemUtils on first access, so only a trailer layout
     * triggers the lookup.
     */
    private val systemUtils: SystemUtils by KoinJavaComponent.inject(SystemUtils::class.java)

    /**
     * Used when a TextView sets both android:text (a channel id) and channels; the Int id is
     * widened to Long for the snapshot lookup.
     */
    @JvmStatic
    @BindingAdapter("android:text", "channels")
    fun setChannelLabel(
        view: TextView,
        channelId: Int,
        channels: ChannelSnapshot
    ) {
        view.text = channels.labelFor(channelId.toLong())
    }

    /**
     * Like setChannelLabel but for an ImageView: the logo looked up for the channel id shows
     * itself in the view.
     */
    @JvmStatic
    @BindingAdapter("android:src", "channels")
    fun setChannelLogo(
        view: ImageView,
        channelId: Int,
        channels: ChannelSnapshot
    ) {
        channels.logoFor(channelId.toLong()).showIn(view)
    }

    /**
     * Joins the two formatted times with " - "; for example, if formatHHMM yields 20:15 and 22:00,
     * the text is "20:15 - 22:00".
     */
    @JvmStatic
    @BindingAdapter("startDateTime", "endDateTime")
    fun setAirTimeHoursText(view: TextView, start: LocalDateTime, end: LocalDateTime) {
        view.text = "${start.formatHHMM()} - ${end.formatHHMM()}"
    }

    @JvmStatic
    @BindingAdapter("startDateTime")
    fun setAirTimeStartHourText(view: TextView, start: LocalDateTime) {
        view.text = "${start.formatHHMM()}"
    }

    /**
     * requireAll means the adapter runs only when a layout sets all four attributes, though each
     * value may still be null and is then skipped. The year is written only inside the country
     * parentheses, so a year without a country is dropped. Example: genre "Drama", country "USA",
     * year 2001, subtitle null gives "Drama (USA 2001)". A null receiver makes the whole call do
     * nothing.
     */
    @JvmStatic
    @BindingAdapter(value = ["genreInfo", "countryInfo", "yearInfo", "subtitle"], requireAll = true)
    fun TextView?. setBroadcastInfoText(
        genreInfo: String?, countryInfo: String?, yearInfo: Int?,
        subtitle: String?
    ) {
        this?.let { view ->
            StringBuilder().apply {
                genreInfo?.let { append(it) }

                countryInfo?.let {
                    append(" ($it ")
                    yearInfo?.let { append(it) }
                    append(")")
                }

                subtitle?.let { append(" - $it") }

            }.run { view.text = this.toString() }
        }
    }

    /**
     * Parts are joined with "   |   ", and the year follows the country after a single space.
     * Example: category "Spielfilm", genre "Drama", country "USA", year 2001 gives "Spielfilm   |
     * Drama   |   USA 2001", followed by the length part when lengthInfo is set.
     */
    @JvmStatic
    @BindingAdapter(value = ["categoryInfo", "genreInfo", "countryInfo", "yearInfo", "lengthInfo"], requireAll = true)
    fun TextView?. setBroadcastInfoTextDetail(
        categoryInfo: String?, genreInfo: String?, countryInfo: String?, yearInfo: Int?,
        lengthInfo: Int?
    ) {
        this?.let { view ->
            StringBuilder().apply {
                categoryInfo?.let { append(it) }
                genreInfo?.let { append("   |   $it") }
                countryInfo?.let {
                    append("   |   $it")
                    yearInfo?.let { append(" $it")
                    }
                }
                // The no-break space keeps the minute count and "Min." on the same line when the
                // text wraps.
                lengthInfo?.let { append("   |   ${TimeUtils.toMinutes(it)}\u00A0Min.")  }
            }.run { view.text = this.toString() }
        }
    }

    @JvmStatic
    @BindingAdapter("airTimeText")
    fun TextView?. setAirTime(
        startString: String?
    ) {
        // A null start string sets the text to null, while a string that fails to parse falls back
        // to the empty string through getOrDefault.
        this?.let { view ->
            view.text = startString
                .let { it?.parseAsDatabaseTimestamp() }
                ?.map { it.formatHHMM() }
                ?.getOrDefault("")
        }
    }

    /**
     * Yields "" when the start is null or unparseable, only the start time when the end is missing
     * or bad, and "start - end" otherwise.
     */
    @JvmStatic
    @BindingAdapter("airTimeStartText", "airTimeEndText")
    fun TextView?. setAirTimeWithEnd(
        startString: String?,
        endString: String?
    ) {
        var airTime = StringBuilder()
        startString
            ?.let { it.parseAsDatabaseTimestamp() }
            ?.getOrNull()
            ?.let {
                airTime.append(it.formatHHMM())

                // The end time is only shown together with a valid start time
                endString
                    ?.let { it.parseAsDatabaseTimestamp() }
                    ?.getOrNull()
                    ?.let { airTime.append(" - ").append(it.formatHHMM()) }
            }

        // Assigned on every call, so an invalid start clears any earlier text to "" rather than
        // leaving it in place.
        this?.text = airTime.toString()
    }

    /**
     * The three "visible" overloads are chosen by the type of the bound expression. GONE also
     * frees the layout space, and a non-null string shows the view even when it is empty.
     */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View?, string: String?) {
        view?.visibility = if (string != null) View.VISIBLE else View.GONE
    }

    /**
     * A null Boolean counts as false and hides the view.
     */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View?, bool: Boolean?) {
        view?.visibility = if (bool == true) View.VISIBLE else View.GONE
    }

    /**
     * Only the VIDEO header type shows the view; every other type hides it.
     */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View?, type: HeaderType) {
        view?.visibility = if (type == HeaderType.VIDEO) View.VISIBLE else View.GONE
    }

    /**
     * label is a drawable resource id, and -1 marks that no image should be shown.
     */
    @JvmStatic
    @BindingAdapter("label")
    fun setLabel(view: ImageView?, label: Int) {
        if (label != -1) {
            // The argument is evaluated only when view is non-null, which is why view.context may
            // be read without a null check here.
            view?.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    label
                )
            )
        } else {
            view?.setImageDrawable(null)
        }
    }

    /**
     * Exact, case-sensitive comparison; any other label or null hides the view.
     */
    @JvmStatic
    @BindingAdapter("dailyTip")
    fun setDailyTip(view: View?, string: String?) {
        view?.visibility =
            if (string != null && string == "Tages-Tipp") View.VISIBLE else View.GONE
    }

    /**
     * Shown for either of the two tip labels, hidden for everything else, including the daily tip
     * label.
     */
    @JvmStatic
    @BindingAdapter("tip")
    fun setTip(view: View?, string: String?) {
        view?.visibility =
            if (string != null && (string == "Top Tipp" || string == "Tipp")) View.VISIBLE else View.GONE
    }

    /**
     * The layout must have ImageView children at indices 0 to 2, otherwise the casts throw. The
     * value lights that many stars from index 0 upward; for example, 2 turns children 0 and 1 on
     * and child 2 off. Any value outside 1 to 3, such as 0, a negative or 4, turns all three off.
     */
    @JvmStatic
    @BindingAdapter("ratingStar")
    fun setRatingImage(view: LinearLayout, value: Int) {
        when (value) {
            3 -> {
                (view.getChildAt(2) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_on
                ))
                (view.getChildAt(1) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_on
                ))
                (view.getChildAt(0) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_on
                ))
            }
            2 -> {
                (view.getChildAt(2) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_off
                ))
                (view.getChildAt(1) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_on
                ))
                (view.getChildAt(0) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_on
                ))
            }
            1 -> {
                (view.getChildAt(2) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_off
                ))
                (view.getChildAt(1) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_off
                ))
                (view.getChildAt(0) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_on
                ))
            }
            else -> {
                (view.getChildAt(2) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_off
                ))
                (view.getChildAt(1) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_off
                ))
                (view.getChildAt(0) as ImageView).setImageDrawable(view.context.getDrawable(
                    R.drawable.ic_star_off
                ))
            }
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "videoId",
            "hasTrailer",
            "contentPermissions",
            "consentString"
        ], requireAll = true
    )
    /**
     * Does nothing unless videoId is non-null and hasTrailer is true. Each run replaces any
     * earlier VideoWebView child of this layout with a new one.
     */
    fun FrameLayout?.setVideoPlayer(
        videoId: String?, hasTrailer: Boolean,
        contentPermissions: ContentPermissions, consentString: String?
    ) {
        this?.let {layout ->
            videoId?.let {

                if(hasTrailer) {
                    // Posting runs the block after the layout pass, so measuredWidth holds the
                    // real width instead of 0.
                    layout.post {

                        val lp = layout.layoutParams
                        // The player height is derived from the measured width and written back
                        // through the layout params so that the new height takes effect.
                        lp.height = systemUtils.getVideoPlayerHeight(layout.measuredWidth)
                        layout.layoutParams = lp

                        // The activity may be null; every later use of it goes through a null
                        // check.
                        val activity = MainActivity.instance()
                        val webView = VideoWebView(layout.context)

                        (0 until layout.childCount).map { layout.getChildAt(it) }
                            .filterIsInstance<VideoWebView>()
                            .forEach {
                                // The children are copied into a list before any removal, so
                                // removing views cannot shift the indices being walked; destroy
                                // releases each old WebView.
                                layout.removeView(it)
                                it.destroy()
                            }
                        layout.addView(webView)

                        // These lookups yield null when there is no activity or when its layout
                        // lacks the ids.
                        val fullscreenContainer = activity?.findViewById<FrameLayout>(R.id.video_fullscreen)
                        val coordinatorLayout = activity?.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)

                        // A fresh chrome client is registered at the activity for every player
                        if (activity != null) {
                            VideoWebView.ChromeClient(
                                fullscreenContainer,
                                coordinatorLayout
                            ).apply {
                                // Switching to fullscreen forces user landscape, keeps the screen
                                // on, sets the window fullscreen flag and hides the action bar;
                                // leaving fullscreen reverses each of these steps.
                                toggledFullscreenCallback =
                                    object : VideoWebView. ToggledFullscreenCallback {
                                        override fun toggledFullscreen(
                                            fullscreen: Boolean
                                        ) {
                                            activity?.setFullScreen(fullscreen)
                                            if (fullscreen) {
                                                activity?.requestedOrientation =
                                                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                                                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                                activity?.window?.addFlags(
                                                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                                                )
                                                activity?.actionBar?.hide()
                                            } else {
                                                // SCREEN_ORIENTATION_BEHIND makes the activity take
                                                // the same orientation as the activity beneath it in
                                                // the stack.
                                                activity?.requestedOrientation =
                                                    ActivityInfo.SCREEN_ORIENTATION_BEHIND
                                                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                                activity?.window?.clearFlags(
                                                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                                                )
                                                activity?.actionBar?.show()
                                            }
                                        }
                                    }

                                // The client is stored on the activity, and the next step reads it
                                // back from there.
                                activity.chromeClient = this
                            }
                        }

                        // Without an activity the safe call yields null, so the player gets no
                        // chrome client.
                        webView.webChromeClient = activity?.chromeClient

                        // Every navigation request is handed to the system as an ACTION_VIEW
                        // intent and true is returned, so the player itself never leaves the
                        // trailer page; if no app can open the link, nothing happens.
                        webView.webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                request: WebResourceRequest?
                            ): Boolean {
                                request?.let {
                                    val intent = Intent(Intent.ACTION_VIEW, request.url)
                                    try {
                                        view?.context?.startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                    }
                                }
                                return true
                            }

                            override fun onReceivedError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                error: WebResourceError?
                            ) {
                            }
                        }

                        // The ad id is sent only when ads are shown; otherwise the did parameter
                        // is left empty.
                        val adIdWhenNotAdFree = if (!contentPermissions.showAdvertisements)  "" else AdUtils.googleAdId
                        // adfree is the inverse of showAdvertisements: true gives "false" and
                        // false gives "true".
                        val adFreeStringForServer = if(contentPermissions.showAdvertisements) "false" else "true"
                        // A null consent string becomes an empty consent parameter.
                        val videoURL =  "https://page64.press/widgets/funke_trailer?id=$videoId&partner=YOUR_PARTNER_ID&did=$adIdWhenNotAdFree&adfree=$adFreeStringForServer&consent=${if(consentString != null) consentString else ""}"
                        webView.loadUrl(videoURL)
                        // Hands the new player to the activity when one exists.
                        activity?.setVideoWebView(webView)
                    }
                }
            }
        }
    }
}
