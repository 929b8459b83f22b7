/*
 * Builds the app's main tab list from device traits and runs start-up: manager set-up,
 * subscription product set-up, app-open tracking, then a main-thread coroutine that loads storage
 * and reacts to notification events. The init block starts one coordinator per tab and wraps each
 * returned screen in a Tab, and start hands back the home tab. The coroutine routes active
 * notification events to the navigate methods below, which can also be called directly.
 */
package com.cyrolio.tvmovie.base.logic

import cafe.adriel.voyager.navigator.tab.Tab

import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.bauermobileshared.flow.BaseFlow
import com.cyrolio.bauermobileshared.managers.DeviceInfoProvider
import com.cyrolio.bauermobileshared.managers.InterstitialAdManager
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.bauermobileshared.managers.SubscribeEventService
import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator
import com.cyrolio.tvmovie.base.storage.SettingsManager
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.utils.getNewsIdFromUrl
import com.cyrolio.tvmovie.scenes.epaper.EPaperCoordinator
import com.cyrolio.tvmovie.scenes.epaper.navigation.EPaperTab
import com.cyrolio.tvmovie.scenes.favourites.FavouritesCoordinator
import com.cyrolio.tvmovie.scenes.home.HomeCoordinator
import com.cyrolio.tvmovie.scenes.home.navigation.HomeTab
import com.cyrolio.tvmovie.scenes.news.NewsCoordinator
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.news.navigation.NewsTab
import com.cyrolio.tvmovie.scenes.program.ProgramCoordinator
import com.cyrolio.tvmovie.scenes.program.navigation.ProgramTab
import com.cyrolio.tvmovie.scenes.search.SearchCoordinator
import com.cyrolio.tvmovie.scenes.settings.SettingsCoordinator
import com.cyrolio.tvmovie.scenes.settings.navigation.SettingsTab
import com.cyrolio.tvmovie.scenes.settings.subscription.bauerPlus.BauerPlusService
import com.cyrolio.tvmovie.scenes.tabletHome.TabletHomeCoordinator
import com.cyrolio.tvmovie.scenes.webview.WebViewCache
import com.cyrolio.tvmovie.scenes.webview.WebViewCoordinator
import com.cyrolio.tvmovie.theme.Theme
import com.cyrolio.tvmovie.tracking.ga4.GA4Tracker
import com.cyrolio.tvmovie.cleverPush.data.NotificationPath
import com.cyrolio.tvmovie.cleverPush.logic.NotificationLocationUtility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainFlow: BaseFlow, KoinComponent {
    private val deviceInfoProvider: DeviceInfoProvider by inject()
    private val ga4Tracker: GA4Tracker by inject()
    private val bauerPlusService: BauerPlusService by inject()

    /**
     * Uses the Main dispatcher, so the collector in initialize and the navigation it triggers run
     * on the main thread; this class does not cancel the scope, so collection lasts as long as the
     * scope does.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Each coordinator is created once with the flow; init calls start on the tab coordinators,
     * and navigateToNews calls start again on the tablet home or news coordinator.
     */
    private var homeCoordinator = HomeCoordinator()
    private var tableHomeCoordinator = TabletHomeCoordinator()
    private var newsCoordinator = NewsCoordinator()
    private var programCoordinator = ProgramCoordinator()
    private val ePaperCoordinator = EPaperCoordinator()
    private var settingsCoordinator = SettingsCoordinator()
    private var webviewCoordinator = WebViewCoordinator()
    private var favouritesCoordinator = FavouritesCoordinator()
    private var searchCoordinator = SearchCoordinator()

    /**
     * Starts empty and is rebuilt in init by concatenation, so the tab order is the order of the
     * appends below.
     */
    override var tabs: List<Tab> = mutableListOf()

    init {
        // A device where isTablet() is true gets one home tab backed by the tablet coordinator and
        // no news tab. Example: a phone that is not an iPad ends with Home, News, Program,
        // Settings, while a device where isTablet() and isIPad are both true ends with Home,
        // Program, EPaper, Settings.
        if (isTablet()) {
            tabs = tabs + listOf(
                HomeTab(tableHomeCoordinator.start()),
            )
        } else {
            tabs = tabs + listOf(
                HomeTab(homeCoordinator.start()),
                NewsTab(newsCoordinator.start())
            )
        }

        tabs = tabs + listOf(
            ProgramTab(programCoordinator.start())
        )

        // The e-paper tab depends on isIPad rather than on isTablet(), so a tablet where isIPad is
        // false gets no e-paper tab.
        if (deviceInfoProvider.get().isIPad) {
            tabs = tabs + listOf(
                EPaperTab(ePaperCoordinator.start())
            )
        }

        tabs = tabs + listOf(
            SettingsTab(settingsCoordinator.start())
        )
    }

    /**
     * first throws NoSuchElementException when nothing matches, but both branches of init append
     * exactly one HomeTab.
     */
    override fun start(): Tab { return tabs.first { tab -> tab is HomeTab } }

    override fun initialize() {

        LoggerManager.log("Main Flow - Setting up application.")

        InterstitialAdManager.startSession()
        OnboardingStorageManager.initialize();

        SettingsManager.initialize()
        // The first argument is a single product id chosen per platform: iOS iPads, other iOS
        // devices and non-iOS devices each get their own id. The second is a list of non-iOS ids
        // and is empty on iOS.
        SubscriptionManager.initialize(
            if (deviceInfoProvider.get().isIOS) {
                if (deviceInfoProvider.get().isIPad) {
                    "de.cyrolio.tvmovie.subscription.1month"
                } else {
                    "com.cyrolio.tvmovie.adfree.monthly"
                }
            } else {
                "sku_subscription_1month"
            },
            if (deviceInfoProvider.get().isIOS) emptyList() else listOf(
                "sku_subscription_1month",
                "sku_subscription_12month",
                "sku_subscription_12month_offer",
                "sku_abo_1_month",
            )
        )

        ga4Tracker.trackAppOpened()

        // Steps inside the coroutine run in order, so storage is initialised and the iPad user
        // check finishes before any notification event is handled; collect does not return while
        // the stream keeps emitting.
        scope.launch {
            StorageManager.initialize()

            if (deviceInfoProvider.get().isIPad) {
                bauerPlusService.validateBauerPlusUser()
            }

            SubscribeEventService.notificationEvent.collect { event ->
                if (event.isActive) {
                    val path: NotificationPath = NotificationLocationUtility.resolveNotificationUrl(event.url)

                    when (path) {
                        NotificationPath.TV -> {

                        }
                        NotificationPath.NEWS -> {
                            navigateToNews(withSource = event.url.getNewsIdFromUrl())
                        }
                        NotificationPath.EXTERNAL -> {
                            navigateToWebView(url = event.url)
                        }
                        else -> {
                            LoggerManager.log("Pattern not recognized.")
                        }
                    }

                    SubscribeEventService.updateActivity()
                }
            }
        }
    }

    /**
     * The cache entry keyed settingsWebView is removed before each new URL is opened.
     */
    fun navigateToWebView(url: String) {
        WebViewCache.clearCache(viewModelId = "settingsWebView")
        webviewCoordinator.navigateToWebView(url = url)
    }

    fun navigateToSearch() {
        val screen = searchCoordinator.start()
        // Each call builds a fresh screen from the same coordinator and pushes it on the root
        // navigator, along with a lambda that refreshes the status bar icons.
        rootNavigator.push(screen = screen) {
          Theme.updateStatusBarIcons()
        }
    }

    fun navigateToFavourites() {
        val screen = favouritesCoordinator.start()
        rootNavigator.push(screen = screen) {
            Theme.updateStatusBarIcons()
        }
    }

    /**
     * Builds a NewsItem that holds only an id. It then starts the coordinator that owns news on
     * this device, the tablet home one or the news one, and discards the returned screen. Finally
     * it opens the detail through navigateToNewsDetail, which is called on the NewsCoordinator
     * class rather than on the newsCoordinator instance.
     */
    fun navigateToNews(withSource: String) {
        val item = NewsItem(id = withSource.getNewsIdFromUrl())

        if (isTablet()) {
            tableHomeCoordinator.start()
        } else {
            newsCoordinator.start()
        }

        NewsCoordinator.navigateToNewsDetail(newsItem = item)
    }
}
