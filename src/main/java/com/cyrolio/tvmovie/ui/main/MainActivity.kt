package com.cyrolio.tvmovie.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cyrolio.advertising.AdManager
import com.cyrolio.pur.ContentPermissions
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.news.Article
import com.cyrolio.tvmovie.data.settings.Feedback
import com.cyrolio.tvmovie.extensions.FragmentOnBackPressedListener
import com.cyrolio.tvmovie.ui.bookmark.BookmarkFragment
import com.cyrolio.tvmovie.ui.detail.DetailFragment
import com.cyrolio.tvmovie.ui.detail.DetailNewsFragment
import com.cyrolio.tvmovie.ui.navigation.NavigationFragment
import com.cyrolio.tvmovie.ui.overview.OverviewChannelFragment
import com.cyrolio.tvmovie.ui.search.SearchFragment
import com.cyrolio.tvmovie.ui.settings.AdFreeFragment
import com.cyrolio.tvmovie.ui.settings.FaqFragment
import com.cyrolio.tvmovie.ui.views.VideoWebView
import com.cyrolio.tvmovie.utils.Settings
import com.cyrolio.tvmovie.utils.fireAndForgetOnIo
import com.cyrolio.tvmovie.utils.noteApplicationStart
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.lang.ref.WeakReference
import java.net.URI
import java.net.URISyntaxException
import java.time.LocalDate
import java.util.Date
import org.koin.android.ext.android.inject

/**
 * Null when the fragment is detached; a host activity of another type throws ClassCastException.
 */
inline val Fragment.mainActivity: MainActivity? get() = activity as MainActivity?

fun Fragment.requireMainActivity(): MainActivity = requireActivity() as MainActivity

inline fun Fragment.showPrivacyManager() = this.mainActivity?.showPrivacyManager()

/**
 * Unlike mainActivity, these throw IllegalStateException when the fragment is not attached.
 */
inline val Fragment.purConductor: PurConductor get() = requireMainActivity().purConductor
inline val Fragment.adManager: AdManager get() = requireMainActivity().adManager

fun Fragment.requestInterstitial(unit: String, url: String = "", isIndex: Boolean = true) =
    this.mainActivity?.requestInterstitial(unit, url, isIndex)

inline val Resources.isTablet get() = getBoolean(R.bool.isLarge)
inline val Context.isTablet get() = resources.isTablet
inline val Fragment.isTablet get() = requireActivity().isTablet

/**
 * The single host activity: NavigationFragment with its tabs, and above it the overlay screens
 * (broadcast, article, search, favourites, channel day), each on the back stack.
 */
class MainActivity : AppCompatActivity(), MainView {

    companion object {
        private var mInstance: WeakReference<MainActivity>? = null
        private var mStatusBarHeight = 0

        /**
         * The activity created last, or null once it is destroyed.
         */
        fun instance(): MainActivity? = mInstance?.get()

        /**
         * Top system bar inset in pixels; 0 until NavigationFragment has received insets.
         */
        val statusBarHeight: Int
            get() = mStatusBarHeight

        fun setStatusBarHeight(height: Int) {
            mStatusBarHeight = height
        }

        /**
         * Contact form input, kept while the app runs so that it survives leaving the form.
         */
        val feedback = Feedback()
    }

    private val presenter: MainPresenter by inject()
    private val purConductorFactory: PurConductor.Factory by inject()
    private val contentPermissionsProvider: ContentPermissions.Provider by inject()
    val settings: Settings by inject()

    lateinit var purConductor: PurConductor
        private set

    val adManager: AdManager by lazy { AdManager(this) }

    lateinit var fab: FloatingActionButton
        private set

    /**
     * Chrome client of the video web view shown last; it takes the video to full screen and back.
     */
    var chromeClient: VideoWebView.ChromeClient? = null

    private var mVideoWebView: WebView? = null
    private var mFullScreen = false
    private var mContentPermissions = ContentPermissions.empty

    val isFullScreen: Boolean
        get() = mFullScreen

    private val navigationFragment: NavigationFragment?
        get() = supportFragmentManager.findFragmentById(R.id.navigation_container) as? NavigationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInstance = WeakReference(this)
        setContentView(R.layout.activity_main)
        fab = findViewById(R.id.fab)

        purConductor = purConductorFactory.create(
                this,
                ::showConsentView,
                ::hideConsentView,
                ::openAdFree,
                ::openFaq
        )
        contentPermissionsProvider.contentPermissions.observe(this) { mContentPermissions = it }
        presenter.attach(this, lifecycle)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.navigation_container, presenter.mNavigationFragment)
                    .commit()
            settings.noteApplicationStart().fireAndForgetOnIo()
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * A reminder notification carries the favourite's id and opens that broadcast.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent?.getBooleanExtra("reminder", false) == true) {
            intent.getStringExtra("id")?.let { presenter.getFavoriteForNotification(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        mVideoWebView?.onResume()
    }

    override fun onPause() {
        mVideoWebView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        if (mInstance?.get() === this) {
            mInstance = null
        }
        super.onDestroy()
    }

    /**
     * Back first leaves a full screen video, then lets the top screen finish (e.g. its closing
     * animation), then pops the back stack, then returns to the start tab before leaving the app.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (chromeClient?.onBackPressed() == true) {
            return
        }
        val top = supportFragmentManager.fragments.lastOrNull { it.isVisible }
        if (top is FragmentOnBackPressedListener) {
            top.onBackPressed { continueBack() }
        } else {
            continueBack()
        }
    }

    @Suppress("DEPRECATION")
    private fun continueBack() {
        if (supportFragmentManager.backStackEntryCount > 0 || navigationFragment?.navigateToStartPos() != true) {
            super.onBackPressed()
        }
    }

    private fun showOverlay(fragment: Fragment, name: String? = null) {
        supportFragmentManager.beginTransaction()
                .add(R.id.frame, fragment)
                .addToBackStack(name)
                .commit()
    }

    override fun context(): Context = this

    override fun onBroadcastSelected(broadcast: Broadcast) {
        showOverlay(DetailFragment.newInstance(broadcast))
    }

    fun onArticleSelected(article: Article) {
        showOverlay(DetailNewsFragment.newInstance(article))
    }

    /**
     * x and y are the centre of the search button, where the search screen's reveal starts.
     */
    fun onSearchSelected(x: Float, y: Float) {
        val fragment = SearchFragment()
        fragment.arguments = Bundle().apply {
            putInt("cx", x.toInt())
            putInt("cy", y.toInt())
        }
        showOverlay(fragment, "searchFragment")
    }

    fun openFavorite() {
        showOverlay(BookmarkFragment())
    }

    fun openOverview(date: Date) {
        navigationFragment?.openOverview(date)
    }

    fun showChannelOverview(channelId: Int, date: LocalDate, broadcastId: String? = null) {
        showOverlay(OverviewChannelFragment.newInstance(channelId, date, broadcastId))
    }

    /**
     * Closes the screen on top, the broadcast or article detail that asks for it.
     */
    fun removeDetailFragment() {
        supportFragmentManager.popBackStack()
    }

    private fun openAdFree() {
        showOverlay(AdFreeFragment(), "SettingsItem")
    }

    private fun openFaq() {
        showOverlay(FaqFragment(), "SettingsItem")
    }

    /**
     * Links inside articles: an article of the news site opens in the app, anything else in the
     * browser. An unparsable link is only logged.
     */
    fun handleUrl(url: String) {
        try {
            URI(url)
        } catch (e: URISyntaxException) {
            Log.e("main", "could not parse URL: $url", e)
            return
        }
        presenter.getArticleForPush(url, url)
    }

    override fun openURLInBrowser(url: String) {
        try {
            URI(url)
        } catch (e: URISyntaxException) {
            Log.e("main", "could not parse URL: $url")
            return
        }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun setFullScreen(fullScreen: Boolean) {
        mFullScreen = fullScreen
    }

    /**
     * The video web view shown last; it is paused and resumed with the activity.
     */
    fun setVideoWebView(webView: WebView) {
        mVideoWebView = webView
    }

    fun isConsentMissing(): Boolean = purConductor.isConsentMissing()

    fun collectConsent() {
        purConductor.collectConsent()
    }

    fun showPrivacyManager() {
        purConductor.showPrivacyManager()
    }

    /**
     * The consent dialog's view covers the whole screen until [hideConsentView].
     */
    fun showConsentView(view: View) {
        val container = findViewById<ViewGroup>(R.id.consent_container)
        container.addView(view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ))
        container.visibility = View.VISIBLE
    }

    fun hideConsentView(view: View) {
        val container = findViewById<ViewGroup>(R.id.consent_container)
        container.removeView(view)
        if (container.childCount == 0) {
            container.visibility = View.GONE
        }
    }

    /**
     * Nothing is requested while advertisements are not allowed.
     */
    fun requestInterstitial(unit: String, url: String, isIndex: Boolean) {
        if (mContentPermissions.showAdvertisements) {
            adManager.requestInterstitial(unit, url, isIndex)
        }
    }
}
