/*
 * Shows one TV broadcast in detail. It starts from the broadcast in its arguments, draws it at
 * once, and asks DetailPresenter for missing fields, trailer and repeat data; the answers come
 * back through DetailView callbacks such as showDetails, updateTrailer and updateRepeating. These
 * callbacks lead into updateDisplay or updateImageGalleries, which redraw labels, channel,
 * ratings, collapsible detail sections and galleries from the broadcast field. The trailer state
 * chooses between a top gallery, where an app bar listener switches between expanded and collapsed
 * styling, and a gallery below the video. Ad areas, the Taboola widget, bookmarks, sharing and
 * calendar export all work from the same broadcast.
 */
package com.cyrolio.tvmovie.ui.detail

import com.cyrolio.tvmovie.ui.main.mainActivity
import java.time.DayOfWeek
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.cyrolio.advertising.AdArea
import com.cyrolio.advertising.AdManager
import com.cyrolio.advertising.AdPlacement
import com.cyrolio.advertising.AdSlotKey
import com.cyrolio.advertising.standardFrameLayoutParams
import com.cyrolio.pur.PurStatus
import com.cyrolio.pur.base.PurStore
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertising.BROADCAST_AD_UNIT
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.Person
import com.cyrolio.tvmovie.data.detail.Rating
import com.cyrolio.tvmovie.data.favorite.Series
import com.cyrolio.tvmovie.databinding.CollapsingLayoutBinding
import com.cyrolio.tvmovie.databinding.CollapsingLayoutItemBinding
import com.cyrolio.tvmovie.databinding.FragmentDetailBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.domain.labelFor
import com.cyrolio.tvmovie.extensions.setStatusBarColor
import com.cyrolio.tvmovie.timeline.formatEEDDMMMM
import com.cyrolio.tvmovie.timeline.formatHHMM
import com.cyrolio.tvmovie.tracking.ScreenTrackingInfo
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.bookmark.BookmarkPresenter
import com.cyrolio.tvmovie.ui.bookmark.BookmarkViewModel
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.ui.main.adManager
import com.cyrolio.tvmovie.ui.main.requestInterstitial
import com.cyrolio.tvmovie.ui.views.FullscreenGalleryFragment
import com.cyrolio.tvmovie.utils.AdUtils
import com.cyrolio.tvmovie.utils.BookmarkManager
import com.cyrolio.tvmovie.utils.ImageUtils
import com.cyrolio.tvmovie.utils.TimeUtils
import com.cyrolio.utils.Option
import com.google.android.material.appbar.AppBarLayout
import com.google.common.collect.ImmutableList
import com.taboola.android.TaboolaWidget
import common.ExpandableLayout
import common.ImagePagerAdapter
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlin.math.abs
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Two-letter weekday codes in the iCalendar RRULE BYDAY form, e.g. SATURDAY gives "SA".
 */
val DayOfWeek.recurrenceTag: String
    get() = when (this) {
        DayOfWeek.SUNDAY -> "SU"
        DayOfWeek.MONDAY -> "MO"
        DayOfWeek.TUESDAY -> "TU"
        DayOfWeek.WEDNESDAY -> "WE"
        DayOfWeek.THURSDAY -> "TH"
        DayOfWeek.FRIDAY -> "FR"
        DayOfWeek.SATURDAY -> "SA"
    }

/**
 * Implements DetailView so the presenter can push data back. Each callback that touches views
 * first checks mBinding, because answers can arrive while no view exists.
 */
class DetailFragment : BaseFragment(), DetailView {

    /**
     * Non-null only between onCreateView and onDestroyView. Asynchronous callbacks test this field
     * rather than the binding getter, which throws through !! outside that window.
     */
    private var mBinding: FragmentDetailBinding? = null

    private val binding: FragmentDetailBinding
        get() = mBinding!!

    private var mBookmarkManager: BookmarkManager? = null
    private var mAdScreen: AdManager.Screen? = null
    private var mSidebarAdArea: AdArea? = null
    private var mUpperAdArea: AdArea? = null
    private var mLowerAdArea: AdArea? = null


    private val useTopGallery: Boolean
        get() = mUseTopGallery

    /**
     * Read and changed only through setUseTopGallery, which acts on changes alone and so also
     * decides whether the app bar offset listener is attached.
     */
    private var mUseTopGallery: Boolean = false
    /**
     * Slots in BROADCAST_AD_UNIT at positions 1 (top), 10 (bottom) and 2 (first middle, used only
     * by the sidebar). The same keys are filled again whenever the ad screen is replaced.
     */
    private val upperAdSlot = AdSlotKey.content(BROADCAST_AD_UNIT, 1, AdPlacement.TOP)
    private val lowerAdSlot = AdSlotKey.content(BROADCAST_AD_UNIT, 10, AdPlacement.BOTTOM)
    private val sidebarAdSlot = AdSlotKey.content(BROADCAST_AD_UNIT, 2, AdPlacement.FIRST_MIDDLE)

    private val bookmarksFactory: BookmarkViewModel.Factory by inject()
    /**
     * Activity-scoped, so the bookmark lists observed below are shared with the host activity
     * instead of being tied to this fragment.
     */
    private val bookmarks: BookmarkViewModel by activityViewModels {
        bookmarksFactory
    }

    private val channelSnapshotProvider: ChannelSnapshot.Provider by inject()
    private val bookmarkManagerProvider: BookmarkManager.Provider by inject()
    private val purStore: PurStore by inject()

    /**
     * Empty until the provider's LiveData emits; each emission relabels the channel of the current
     * broadcast.
     */
    private var mChannelSnapshot: ChannelSnapshot = ChannelSnapshot.empty

    private var mBroadcastReady: Boolean = false

    private val presenter: DetailPresenter by viewModel()

    /**
     * Set from the arguments in onCreateView and replaced by showDetails. Every update method
     * reads it, so it must not be touched before onCreateView, where a lateinit read would throw.
     */
    lateinit var broadcast: Broadcast
    private var isFavorite = false
    private var associatedSeries: Series? = null
    private var isForceLoad = false
    /**
     * Filled by updateRepeating. isRepeating makes a bookmark tap ask about the whole series, and
     * broadcastSeries supplies the candidates for the calendar recurrence rule.
     */
    private var isRepeating = false
    var broadcastSeries: List<Broadcast> = emptyList()
    /**
     * Guards against adding the Taboola widget twice. A view may have only one parent, so the add
     * and remove paths must keep this flag in step with the container.
     */
    private var mTaboolaAdded = false

    /**
     * True until the app bar reports EXPANDED; it chooses between the blue and the white bookmark
     * icons.
     */
    private var isHeaderCollapsed = true

    /**
     * Created on first use and kept for the fragment's whole life, across view recreations. That
     * is why onDestroyView must detach it from the old container.
     */
    private val taboolaWidget: TaboolaWidget by lazy {
        AdUtils.getTaboolaWidget(requireContext())
    }

    override fun getTrackingInfo(): Option<ScreenTrackingInfo> =
        Option(ScreenTrackingInfo("Broadcasts_Single", "TVMm_Sendung_Einzel", BROADCAST_AD_UNIT))

    companion object {
        private const val BROADCAST = "broadcast"

        // Stores only the dehydrated form of the broadcast. onCreateView reads it back, and any
        // missing details are fetched later through the presenter.
        fun newInstance(broadcast: Broadcast): DetailFragment {
            val bundle = Bundle()
            bundle.putSerializable(BROADCAST, broadcast.dehydrated())
            val fragment = DetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * IDLE is only the listener's starting value, so the first offset report always fires
     * onStateChanged.
     */
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE,
    }

    /**
     * UNKNOWN until checkForTrailer has been answered; all galleries stay hidden in that state.
     */
    enum class Trailer {
        UNKNOWN,
        AVAILABLE,
        MISSING
    }

    /**
     * Turns continuous app bar offsets into two states and calls onStateChanged only when the
     * state changes.
     */
    abstract inner class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
        private var mCurrentState = State.IDLE

        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // The bar counts as fully collapsed once the absolute offset reaches totalScrollRange.
            // With a range of 300, an offset of -300 gives COLLAPSED and -299 gives EXPANDED.
            mCurrentState = if (abs(verticalOffset) >= appBarLayout!!.totalScrollRange) {
                if (mCurrentState !== State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED)
                }
                State.COLLAPSED
            } else {
                if (mCurrentState !== State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED)
                }
                State.EXPANDED
            }
        }

        abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State)
    }

    override fun updateRepeating(isRepeating: Boolean, list: List<Broadcast>) {
        this.isRepeating = isRepeating
        broadcastSeries = list
    }

    /**
     * Writes the answer onto the broadcast object, so a later prepareViews on that same object
     * sees a known state and does not ask again. Does nothing once the view is gone.
     */
    override fun updateTrailer(hasTrailer: Boolean) {
        mBinding?.let { binding ->
            binding.hasTrailer = hasTrailer
            broadcast.hasTrailer = hasTrailer
            updateImageGalleries(broadcast, if (hasTrailer) Trailer.AVAILABLE else Trailer.MISSING)
        }
    }

    override fun showProgress(show: Boolean) {
        mBinding?.let { binding ->
            if (show) {
                binding.loadingProgressbar.root.visibility = View.VISIBLE
            } else {
                binding.loadingProgressbar.root.visibility = View.GONE
            }
        }
    }

    /**
     * Runs once the loaded broadcast is known. It requests the repeat check, redraws everything,
     * and settles the trailer either from the stored flag or by asking the presenter.
     */
    private fun prepareViews() {
        val trailerState = when (broadcast.hasTrailer) {
            null -> Trailer.UNKNOWN
            true -> Trailer.AVAILABLE
            false -> Trailer.MISSING
        }

        presenter.checkIfIsRepeating(broadcast)
        // Drawn before the trailer branch, so in the UNKNOWN case all non-gallery content is
        // already shown while the presenter checks.
        updateDisplay(broadcast, trailerState)

        when (trailerState) {
            Trailer.AVAILABLE -> {
                updateTrailer(true)
            }

            Trailer.MISSING -> {
                updateTrailer(false)
            }

            else -> {
                // The trailer state is unknown, ask the presenter to check for one:
                val imdbId = broadcast.imdbId ?: ""
                presenter.checkForTrailer(imdbId)
            }
        }
    }

    override fun showDetails(broadcast: Broadcast?, merge: Boolean) {
        // A null broadcast throws here.
        broadcast!!

        // With merge, a new Broadcast is built through its primary constructor. Each parameter
        // comes from the current object, and the loaded one is used only where the current value
        // is null, so values already on screen take precedence.
        if (merge) {
            // Fill the null values of our Broadcast from the detailed version
            val current = this.broadcast
            // Every constructor parameter needs a declared property of the same name; a missing
            // one fails on the !! in the lambda below.
            val properties = Broadcast::class.declaredMemberProperties.associateBy { it.name }
            val constructor = Broadcast::class.primaryConstructor!!
            val args = constructor.parameters.associate { parameter ->
                val property = properties[parameter.name]!!
                // Example: current title "A" with a null genreName, merged with loaded title "B"
                // and genreName "Drama", yields title "A" and genreName "Drama".
                parameter to (property.get(current) ?: property.get(broadcast))
            }
            this.broadcast = constructor.callBy(args)
            // Marked as detailed before it is stored, so the stored copy carries the mark too.
            this.broadcast.isDetailed = true
            // Update in DB:
            presenter.insert(this.broadcast)
        } else {
            this.broadcast = broadcast
        }

        // The data may arrive before or after the view exists. Without a binding the broadcast is
        // only stored here, and onViewCreated then draws it.
        mBroadcastReady = true
        if (mBinding != null) prepareViews()
    }

    override fun activity(): Activity {
        // The cast throws when the fragment has no activity.
        return activity as Activity
    }

    override fun context(): Context? {
        return context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentDetailBinding.inflate(inflater, container, false)

        // The argument must be present; a missing bundle or key makes the cast throw.
        broadcast = arguments?.getSerializable(BROADCAST) as Broadcast
        binding.broadcast = broadcast
        binding.contentPermissions = contentPermissions
        // Reset here and then overwritten by the PurStatus observer in onViewCreated.
        binding.consentString = ""
        return binding.root
    }

    override fun onDestroyView() {
        // The shared Taboola widget is detached before the binding is dropped, so the next view
        // can add it again.
        if (mTaboolaAdded) {
            mTaboolaAdded = false
            binding.taboolaContainer.removeView(taboolaWidget)
        }
        mBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only an Unpaid status passes its string to the layout; any other status clears it.
        purStore.purStatus.observe(viewLifecycleOwner) { status ->
            binding.consentString = when (status) {
                is PurStatus.Unpaid -> status.string
                else -> ""
            }
        }



        // The first draw uses the argument broadcast with an UNKNOWN trailer, so the galleries
        // start hidden.
        updateDisplay(broadcast, Trailer.UNKNOWN)
        bookmarkManagerProvider.value.observe(viewLifecycleOwner) { bm ->
            mBookmarkManager = bm
        }

        // Create our individual AdScreen instance:
        mAdScreen?.dispose()
        // Any screen left over from an earlier view is disposed first, because this field lives on
        // the fragment and outlives its views; onDestroy disposes the last one.
        mAdScreen = if (contentPermissions.showAdvertisements) {
            adManager.newScreen("broadcast")
        } else {
            null
        }

        // The binding's sidebar is nullable, so a sidebar area exists only in layouts that contain
        // one; the upper and lower areas are always created.
        mSidebarAdArea = binding.sidebar?.let { container ->
            AdArea(container, AdArea.standardFrameLayoutParams())
        }
        mUpperAdArea = AdArea(binding.upperAdContainer, AdArea.standardFrameLayoutParams())
        mLowerAdArea = AdArea(binding.lowerAdContainer, AdArea.standardFrameLayoutParams())
        // With ads disallowed, mAdScreen is null here and is passed on as null.
        mSidebarAdArea?.fill(sidebarAdSlot, mAdScreen)
        mUpperAdArea?.fill(upperAdSlot, mAdScreen)
        mLowerAdArea?.fill(lowerAdSlot, mAdScreen)

        requireMainActivity().setStatusBarColor(
            ContextCompat.getColor(requireContext(), R.color.paleGrey)
        )

        // Attached after the binding and ad areas are set up, since presenter callbacks write into
        // these views.
        presenter.attach(this, lifecycle)

        // Each snapshot relabels the current broadcast field, which may by then be the merged,
        // detailed one.
        channelSnapshotProvider.snapshot.observe(viewLifecycleOwner) { snapshot ->
            mChannelSnapshot = snapshot
            updateChannelInformation(broadcast)
        }

        // Without a channel ID, the broadcast is treated as a bare reference and every field is
        // requested explicitly. With a channel ID but no details, the presenter's default fields
        // are loaded. A broadcast that is already detailed is shown directly.
        if (broadcast.channelId == null) {
            isForceLoad = true
            // No channel ID on this broadcast, load all metadata:
            presenter.loadBroadcast(
                id = broadcast.id,
                fields = "id,channelId,imdbId," +
                        "title,originalTitle,subTitle," +
                        "airTime,airTimeEnd,position," +
                        "genreId,genreName," +
                        "categoryName," +
                        "bruttoLength,productionYear,countryOfProduction," +
                        "highlightCategory,id,title,text,leadText," +
                        "isHd,is16To9," +
                        "isNew,isLive,movieStarValue,isDolbyDigital," +
                        "isYouthProtected,ageRating,showviewNumber," +
                        "conclusion,contentId," +
                        "season,episode,broadcastRepeat," +
                        "weblink,persons,ratings,images,previewImage.id," +
                        "isLastEpisode," +
                        "imdbId,"+
                        "airTimeEnd"
            )
        } else if (!broadcast.isDetailed) {
            // The broadcast has a channel ID but no details yet, load them with the default fields:
            presenter.loadBroadcast(id = broadcast.id)
        } else {
            showDetails(broadcast)
        }

        initAppBar()

        // isFavorite follows the shared bookmark ID list, so the icon also updates when a bookmark
        // changes elsewhere.
        bookmarks.broadcastIds.observe(viewLifecycleOwner) { broadcastIds ->
            isFavorite = broadcastIds.contains(broadcast.id)
            updateFavoriteIcon()
        }

        // Picks the first bookmarked series with the same title and channel whose time range still
        // covers this broadcast's start. A match makes the bookmark button add the broadcast
        // directly under that series ID.
        bookmarks.series.observe(viewLifecycleOwner) { series ->
            associatedSeries = series.firstOrNull { s ->
                s.title == broadcast.title &&
                        s.channel == broadcast.channelId &&
                        BookmarkPresenter.isInSeriesTimeRange(
                            broadcast.startJUDate,
                            s.lastLoadedDay
                        )
            }
        }

        binding.addToCalendar.root.setOnClickListener {
            setCalendarIntent()
        }

        updateAdRelatedViews()
    }

    /**
     * Creates or disposes the ad screen to match the new permission. The ad areas are filled again
     * only when the screen actually changed, so an unchanged permission leaves the current ads in
     * place.
     */
    override fun onContentPermissionsChanged() {
        super.onContentPermissionsChanged()

        // Ad screen lifecycle
        val screenLifecycleDidChange: Boolean
        if (!contentPermissions.showAdvertisements) {
            val screen = mAdScreen
            if (screen != null) {
                mAdScreen = null
                screen.dispose()
                screenLifecycleDidChange = true
            } else {
                screenLifecycleDidChange = false
            }
        } else if (mAdScreen == null) {
            mAdScreen = adManager.newScreen("broadcast")
            screenLifecycleDidChange = true
        } else {
            screenLifecycleDidChange = false
        }

        // Ad areas
        if (screenLifecycleDidChange) {
            // The areas are null until onViewCreated has run, and that method fills them itself.
            mSidebarAdArea?.fill(sidebarAdSlot, mAdScreen)
            mUpperAdArea?.fill(upperAdSlot, mAdScreen)
            mLowerAdArea?.fill(lowerAdSlot, mAdScreen)
        }

        updateAdRelatedViews()
    }

    /**
     * Mirrors the permission into the layout and adds or removes the Taboola widget; mTaboolaAdded
     * keeps repeated calls from adding or removing it twice. Does nothing without a view.
     */
    private fun updateAdRelatedViews() {
        mBinding?.let { binding ->
            binding.contentPermissions = contentPermissions
            if (contentPermissions.showAdvertisements) {
                if (!mTaboolaAdded) {
                    mTaboolaAdded = true
                    binding.taboolaContainer.addView(taboolaWidget)
                    binding.taboolaContainer.visibility = View.VISIBLE
                }
            } else {
                binding.taboolaContainer.visibility = View.GONE
                if (mTaboolaAdded) {
                    mTaboolaAdded = false
                    binding.taboolaContainer.removeView(taboolaWidget)
                }
            }
        }
    }

    /**
     * Hiding the fragment invalidates its current ads; showing it again requests an interstitial
     * for this ad unit, as onResume does.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            mAdScreen?.invalidate()
        } else {
            requestInterstitial(BROADCAST_AD_UNIT)
        }
    }

    override fun onPause() {
        mAdScreen?.invalidate()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
        requestInterstitial(BROADCAST_AD_UNIT)
    }

    override fun onDestroy() {
        // Takes the activity out of fullscreen, clears FLAG_FULLSCREEN and shows the action bar.
        // Phones are also forced back to portrait while tablets keep their orientation, and the ad
        // screen is disposed here rather than in onDestroyView.
        MainActivity.instance()?.setFullScreen(false)
        if (!systemUtils.isTablet()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        @Suppress("DEPRECATION")
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.actionBar?.show()
        mAdScreen?.dispose()
        mAdScreen = null
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets, detaching and reattaching the fragment rebuilds its view for the new
        // configuration. This is skipped while the activity is fullscreen.
        if (systemUtils.isTablet()) {
            if (mainActivity != null && !mainActivity!!.isFullScreen) {
                parentFragmentManager.beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit()
            }
        }
    }

    /**
     * Trims the image IDs, drops blank ones and maps each remaining ID to a URL sized for the
     * screen width. IDs [" a ", ""] give one URL, built for "a"; a null broadcast or image list
     * gives an empty immutable list.
     */
    private fun harvestImageUrls(bc: Broadcast?): List<String> {
        val screenWidth = systemUtils.getScreenWidth()
        return bc?.images?.map { it.id.trim() }?.filter { it.isNotEmpty() }?.map {
            ImageUtils.getImageUrl(it, screenWidth)
        }?.let { ImmutableList.copyOf(it) } ?: ImmutableList.of()
    }

    /**
     * A tap opens the fullscreen gallery at the current page, and the callback moves this pager to
     * the position that the fullscreen view hands back.
     */
    private fun makeImageGalleryAdapter(viewPager: ViewPager, urls: List<String>) =
        ImagePagerAdapter(urls) {
            toggleGalleryFullscreen(viewPager.currentItem) { position ->
                viewPager.currentItem = position
            }
        }


    /**
     * Places the galleries by trailer state. UNKNOWN hides both; AVAILABLE uses only the bottom
     * gallery below the video; MISSING uses only the top gallery. In both known states the image
     * list comes first, with the preview image as a single-page fallback. Each branch clears the
     * adapter of any gallery it hides and calls setUseTopGallery, so the app bar listener matches
     * the layout. Only MISSING with some image turns the top gallery on.
     */
    private fun updateImageGalleries(bc: Broadcast?, trailer: Trailer) {
        // Gallery references
        val topViewPager = binding.galleryViewPager
        val tabLayout = binding.galleryTabLayout
        val bottomViewPager = binding.galleryContainerBottom.galleryViewPager
        val bottomContainer = binding.galleryContainerBottom.root

        if (trailer == Trailer.UNKNOWN) {
            // If the trailer state is unknown, hide all galleries:
            topViewPager.visibility = View.GONE
            topViewPager.adapter = null
            tabLayout.visibility = View.GONE
            bottomViewPager.adapter = null
            bottomContainer.visibility = View.GONE
            setUseTopGallery(false)

        } else {
            val urls = harvestImageUrls(bc)
            // A missing or blank preview ID ends up empty and counts as no preview below.
            val previewId = bc?.previewImage?.id?.trim() ?: ""

            if (trailer == Trailer.AVAILABLE) {

                // When the trailer is available, the images or preview will go to the
                // bottom view, otherwise to the top view.
                val destination = bottomViewPager
                tabLayout.visibility = View.GONE
                topViewPager.visibility = View.GONE
                topViewPager.adapter = null

                if (urls.isNotEmpty()) {
                    // When the trailer is available, we'll show a gallery view below our video
                    // view:
                    destination.adapter = makeImageGalleryAdapter(
                        destination, urls
                    )
                    bottomContainer.visibility = View.VISIBLE
                    setUseTopGallery(false)

                } else if (previewId.isNotEmpty()) {
                    // But when there was no image above, we should show the preview
                    // image below our video view:
                    val previewUrl = ImageUtils.getImageUrl(previewId, systemUtils.getScreenWidth())

                    destination.adapter = makeImageGalleryAdapter(
                        destination, ImmutableList.of(previewUrl)
                    )
                    bottomContainer.visibility = View.VISIBLE
                    setUseTopGallery(false)

                } else {
                    // No images at all, just hide the gallery view:
                    bottomContainer.visibility = View.GONE
                    bottomViewPager.adapter = null
                    setUseTopGallery(false)
                }

            } else {
                // No trailer available, big gallery goes to the top...
                // When no images available, but a preview image, this will go into the top
                // gallery, because there's no trailer to account for.

                // The destination is always the top view.
                val destination = topViewPager

                bottomContainer.visibility = View.GONE
                bottomViewPager.adapter = null

                if (urls.isNotEmpty()) {
                    // If there are images, use them as the datasource
                    tabLayout.visibility = View.VISIBLE
                    destination.visibility = View.VISIBLE
                    destination.adapter = makeImageGalleryAdapter(
                        destination, urls
                    )
                    setUseTopGallery(true)

                } else if (previewId.isNotEmpty()) {
                    // Or if no there are no images, use the preview ID:
                    tabLayout.visibility = View.VISIBLE
                    destination.visibility = View.VISIBLE

                    // Use the preview url as the one and only image:
                    val previewUrl = ImageUtils.getImageUrl(previewId, systemUtils.getScreenWidth())
                    destination.adapter = makeImageGalleryAdapter(
                        destination, ImmutableList.of(previewUrl)
                    )
                    setUseTopGallery(true)

                } else {
                    // No images at all, just hide the gallery view:
                    tabLayout.visibility = View.GONE
                    destination.visibility = View.GONE
                    destination.adapter = null
                    setUseTopGallery(false)
                }
            }
        }
    }

    private fun initAppBar() {
        // Insets are applied first because the toolbar margins depend on the status bar height.
        applyInsets()

        binding.backButton.setOnClickListener {
            (activity as MainActivity).removeDetailFragment()
        }

        binding.shareButton.setOnClickListener {
            setShareIntent()
        }

        binding.bookmarkButton.setOnClickListener {
            // Toggles on isFavorite: an existing bookmark is removed by broadcast ID, and a new
            // one goes through addFavoriteOrSeries. Until a bookmark manager has arrived, a tap
            // that would remove does nothing.
            if (!isFavorite) {
                addFavoriteOrSeries()
            } else {
                this.mBookmarkManager?.removeBookmark(broadcast.id)
                    ?.subscribe()
            }
        }

        updateAppBar(broadcast)
    }

    private fun applyInsets() {
        // While MainActivity.statusBarHeight is still 0, both posted blocks wait 200 ms before
        // reading it; otherwise they run on the next main-loop pass. Each block checks mBinding
        // again because the view may be gone by then.
        val timeDiff = if (MainActivity.statusBarHeight == 0) 200L else 0L
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mBinding?.let { binding ->
                val layoutParams =
                    (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                        topMargin = MainActivity.statusBarHeight
                    }
                binding.toolbar.layoutParams = layoutParams
            }
        }, timeDiff)

        if (!systemUtils.isTablet()) {
            handler.postDelayed({
                mBinding?.let { binding ->
                    val tv = TypedValue()
                    if (requireContext().theme.resolveAttribute(
                            android.R.attr.actionBarSize, tv, true
                        )
                    ) {
                        val actionBarHeight =
                            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
                        // The scrim shows once the visible app bar height drops below this value.
                        // With a 56 px action bar and a 24 px status bar the trigger is 81 px.
                        binding.toolbarLayout?.scrimVisibleHeightTrigger =
                            actionBarHeight + MainActivity.statusBarHeight + 1
                    }
                }
            }, timeDiff)
        } else {
            // Tablets use a trigger of 1 px, so the scrim appears only when the bar is almost
            // fully collapsed.
            binding.toolbarLayout?.scrimVisibleHeightTrigger = 1
        }
    }

    /**
     * A collapsed header uses blue icons on the light toolbar; an expanded one uses white icons on
     * the transparent toolbar.
     */
    private fun updateFavoriteIcon() {
        if (isHeaderCollapsed) {
            if (isFavorite) {
                binding.bookmarkButton.setImageResource(R.drawable.ic_favorite_on_blue)
            } else {
                binding.bookmarkButton.setImageResource(R.drawable.ic_favorite_off_blue)
            }
        } else {
            if (isFavorite) {
                binding.bookmarkButton.setImageResource(R.drawable.ic_favorite_on_white)
            } else {
                binding.bookmarkButton.setImageResource(R.drawable.ic_favorite_off_white)
            }
        }
    }

    /**
     * Acts only on changes, so the listener is never added twice. Turning the top gallery off
     * removes the listener and forces COLLAPSED styling. Turning it on adds the listener on phones
     * only, so tablets never get expanded styling from it.
     */
    private fun setUseTopGallery(use: Boolean) {
        if (use != mUseTopGallery) {
            mUseTopGallery = use

            if (!mUseTopGallery) {
                binding.appBar?.removeOnOffsetChangedListener(mAppBarStateChangeListener)
                updateAppBarState(State.COLLAPSED)

            } else {
                if (!systemUtils.isTablet()) {
                    binding.appBar?.addOnOffsetChangedListener(mAppBarStateChangeListener)
                }
            }
        }
    }

    /**
     * Switches the icons, the close drawable, the air date visibility and the toolbar background.
     * Only COLLAPSED sets the status bar colour, and IDLE changes nothing.
     */
    private fun updateAppBarState(state: State) {
        if (state === State.COLLAPSED) {
            // Collapsed
            (activity as MainActivity).setStatusBarColor(resources.getColor(R.color.paleGrey))
            binding.shareButton.setImageResource(R.drawable.ic_share)
            isHeaderCollapsed = true
            updateFavoriteIcon()
            binding.backButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_close_blue, 0, 0, 0
            )
            binding.airDate.visibility = View.VISIBLE
            binding.toolbar.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.background_bottom_line_dark
            )

        } else if (state === State.EXPANDED) {
            // Expanded
            binding.shareButton.setImageResource(R.drawable.ic_share_white)
            isHeaderCollapsed = false
            updateFavoriteIcon()
            binding.backButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_close_white, 0, 0, 0
            )
            binding.airDate.visibility = View.GONE
            binding.toolbar.background = ContextCompat.getDrawable(
                requireContext(), R.color.transparent
            )
        }
    }

    /**
     * Click listener for one collapsible section that shows or hides its container of rows. The
     * ExpandableLayout.ClickListener base decides whether expand or collapse runs.
     */
    inner class ExpandableInfo(val binding: CollapsingLayoutBinding) :
        ExpandableLayout.ClickListener() {
        override fun expand() {
            binding.container.visibility = View.VISIBLE
        }

        override fun collapse() {
            binding.container.visibility = View.GONE
        }
    }

    /**
     * Created once, with horizontal activity margins. The same instance is given to every section
     * view, so changing it later would affect them all.
     */
    private val params: LinearLayout.LayoutParams by lazy {
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart =
                resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
            marginEnd =
                resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
        }
    }

    /**
     * Adds nothing for an empty list. Otherwise it inflates a titled collapsible block with one
     * row per item, left and right texts (null becomes empty), and a divider under every row but
     * the last; three items get dividers under rows one and two only.
     */
    private fun <T> insertDetailSection(
        @StringRes titleRes: Int,
        items: List<T>,
        getLeft: (T) -> String?,
        getRight: (T) -> String?
    ) {
        if (items.isEmpty()) return

        val collapsingBinding =
            CollapsingLayoutBinding.inflate(layoutInflater, binding.detailContainer, false)
        collapsingBinding.button.text = resources.getText(titleRes)
        collapsingBinding.button.setOnClickListener(ExpandableInfo(collapsingBinding))

        items.forEachIndexed { index, item ->
            val rowBinding = CollapsingLayoutItemBinding.inflate(
                layoutInflater,
                collapsingBinding.container,
                false
            )
            rowBinding.textLeft.text = getLeft(item) ?: ""
            rowBinding.textRight.text = getRight(item) ?: ""
            rowBinding.itemDivider.visibility =
                if (index == items.size - 1) View.GONE else View.VISIBLE
            collapsingBinding.container.addView(rowBinding.root, itemParams)
        }

        binding.detailContainer.addView(collapsingBinding.root, params)
    }

    /**
     * Like params, this single instance is shared by every row in every section.
     */
    private val itemParams: LinearLayout.LayoutParams by lazy {
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    private fun insertProductionDetails(details: List<Pair<String, String>>) {
        insertDetailSection(
            R.string.product_info,
            details,
            { it.first },
            { it.second }
        )
    }

    private fun insertActorDetails(actors: List<Person>) {
        insertDetailSection(
            R.string.actors,
            actors,
            { it.name },
            { it.role }
        )
    }

    private fun insertCrewDetails(members: List<Person>) {
        insertDetailSection(
            R.string.crew,
            members,
            { it.function },
            { it.name }
        )
    }

    /**
     * A single-column section whose right-hand text is always blank.
     */
    private fun insertGeneralInfoDetails(details: List<String>) {
        insertDetailSection(
            R.string.info,
            details,
            { it },
            { "" }
        )
    }

    private fun updateDisplay(bc: Broadcast?, trailer: Trailer) {
        // The binding gets the broadcast field rather than bc; both call sites pass that same
        // field.
        binding.broadcast = broadcast

        updateLabelIcons(bc)
        updateChannelInformation(bc)
        updateZattooLinkButton(bc)
        updateAppBar(bc)
        updateRatingBox(bc)
        updateDetails(bc)
        updateMiscellaneousInfos(bc)
        updateImageGalleries(bc, trailer)
    }

    /**
     * Whitespace is trimmed, and a blank or missing subtitle hides the view.
     */
    private fun updateMiscellaneousInfos(bc: Broadcast?) {
        val subtitle = bc?.subTitle?.trim() ?: ""
        if (subtitle.isEmpty()) {
            binding.subtitle.visibility = View.GONE
        } else {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = subtitle
        }
    }

    private fun updateRatingBox(bc: Broadcast?) {
        // Shown only with exactly five ratings, mapped in order to slots 1 to 5. Any other count,
        // null included, hides both the box and its divider.
        val ratings: List<Rating>? = bc?.ratings
        if (ratings != null && ratings.size == 5) {
            binding.ratingBox.root.visibility = View.VISIBLE
            binding.ratingBoxDivider.visibility = View.VISIBLE
            binding.ratingBox.i1 = ratings[0].value
            binding.ratingBox.i2 = ratings[1].value
            binding.ratingBox.i3 = ratings[2].value
            binding.ratingBox.i4 = ratings[3].value
            binding.ratingBox.i5 = ratings[4].value
            binding.ratingBox.t1 = ratings[0].name
            binding.ratingBox.t2 = ratings[1].name
            binding.ratingBox.t3 = ratings[2].name
            binding.ratingBox.t4 = ratings[3].name
            binding.ratingBox.t5 = ratings[4].name
        } else {
            binding.ratingBox.root.visibility = View.GONE
            binding.ratingBoxDivider.visibility = View.GONE
        }
    }

    private fun updateDetails(bc: Broadcast?) {
        // Sections are rebuilt from scratch, since updateDisplay runs more than once per view
        // (first in onViewCreated, then from prepareViews).
        binding.detailContainer.removeAllViews()

        val moreDetails = mutableListOf<Pair<String, String>>()
        val actors = mutableListOf<Person>()
        val crew = mutableListOf<Person>()
        val info = mutableListOf<String>()

        bc?.title?.let { moreDetails.add(Pair("Deutscher Titel", it)) }
        bc?.originalTitle?.let { moreDetails.add(Pair("Original Titel", it)) }
        bc?.season?.let { moreDetails.add(Pair("Staffel", it.toString())) }
        bc?.episode?.let { moreDetails.add(Pair("Episode", it.toString())) }
        bc?.genreName?.let { moreDetails.add(Pair("Genre", it)) }
        bc?.countryOfProduction?.let { moreDetails.add(Pair("Produktionsland", it)) }
        bc?.productionYear?.let { moreDetails.add(Pair("Produktionsjahr", it.toString())) }
        bc?.bruttoLength?.let { moreDetails.add(Pair("Dauer", "${TimeUtils.toMinutes(it)} Min.")) }
        bc?.ageRating?.let { moreDetails.add(Pair("Altersfreigabe", it)) }

        // Split the persons into actors and crew:
        bc?.persons?.forEach { person ->
            if (person.function == "Darsteller") {
                actors.add(person)
            } else {
                crew.add(person)
            }
        }

        // Comparing with true lets a null flag count as absent.
        if (bc?.isHd == true) info.add("HD")
        if (bc?.is16To9 == true) info.add("16:9")
        if (bc?.isDolbyDigital == true) info.add("Dolby Digital")
        if (bc?.isYouthProtected == true) info.add("Jugendschutz Vorsperre")
        bc?.showviewNumber?.let { info.add("Showview-Nummer: $it") }

        // Inflate the sections.
        insertProductionDetails(moreDetails)
        insertActorDetails(actors)
        insertCrewDetails(crew)
        insertGeneralInfoDetails(info)

        // Hide container if empty...
        if (binding.detailContainer.childCount > 0) {
            binding.detailContainer.visibility = View.VISIBLE
        } else {
            binding.detailContainer.visibility = View.GONE
        }
    }

    private fun updateAppBar(bc: Broadcast?) {
        // The bookmark button is hidden once the broadcast has ended. A null broadcast keeps the
        // button visible and clears the air date.
        binding.bookmarkButton.visibility =
            if (bc != null && bc.hasEnded()) View.GONE else View.VISIBLE
        binding.airDate.text = bc?.getStartDateTime()?.let { it.formatEEDDMMMM() } ?: ""
        updateFavoriteIcon()
    }

    private fun updateChannelInformation(bc: Broadcast?) {
        // A null broadcast shows an empty channel label.
        binding.channel.text = bc?.let { mChannelSnapshot.labelFor(it) } ?: ""
    }

    private fun updateLabelIcons(bc: Broadcast?) {
        // Each of the day tip, the top tip (either "Top Tipp" or "Tipp"), live and new toggles its
        // own label, and the container hides when none of them applies. A null broadcast yields a
        // null category, which matches neither string.
        val tip = bc?.highlightCategory == "Tages-Tipp"
        val topTip = bc?.highlightCategory.let { cat ->
            cat == "Top Tipp" || cat == "Tipp"
        }
        val live = bc?.isLive == true
        val new = bc?.isNew == true

        binding.labelContainer.labelTagestipp.visibility = if (tip) View.VISIBLE else View.GONE
        binding.labelContainer.labelTipp.visibility = if (topTip) View.VISIBLE else View.GONE
        binding.labelContainer.labelLive.visibility = if (live) View.VISIBLE else View.GONE
        binding.labelContainer.labelNew.visibility = if (new) View.VISIBLE else View.GONE

        binding.labelContainer.root.visibility =
            if (tip || topTip || live || new) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun updateZattooLinkButton(bc: Broadcast?) {
        // A blank or missing link removes the click listener; otherwise a tap opens the link with
        // ACTION_VIEW. Does nothing when the layout has no such button.
        val link = bc?.zattooLink()?.trim() ?: ""
        if (link.isEmpty()) {
            binding.btnZattooDetail?.setOnClickListener(null)
        } else {

            binding.btnZattooDetail?.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(link)
                    )
                )
            }
        }
    }

    /**
     * Builds a plain-text share with a subject and a body filled from share_body with the start
     * time, channel label, title and weblink, then lets the user choose the target app.
     */
    private fun setShareIntent() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND

            val linkBody = getString(
                R.string.share_body,
                shareDateFormat.format(broadcast.getStartDateTime()),
                mChannelSnapshot.labelFor(broadcast),
                broadcast.title,
                broadcast.weblink
            )

            type = "text/plain"

            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject))
            putExtra(Intent.EXTRA_TEXT, linkBody)
        }

        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
    }

    /**
     * Opens the calendar insert screen prefilled with the start and end instants, the title, the
     * weblink as description and the rule from calculateDays. Title "News" with subtitle "Late" on
     * channel "One" gives "News - Late (One)".
     */
    private fun setCalendarIntent() {
        val channel = mChannelSnapshot.labelFor(broadcast)
        val byDays = calculateDays()

        val title = StringBuilder().apply {
            append(broadcast.title)
            if (!broadcast.subTitle.isNullOrEmpty()) {
                append(" - ")
                append(broadcast.subTitle)
            }
            if (!channel.isNullOrEmpty()) {
                append(" (")
                append(channel)
                append(")")
            }
        }.toString()

        Log.i("dfrag", "Creating new event with recurrence rule $byDays")

        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, broadcast.startInstant.toEpochMilli())
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, broadcast.endInstant.toEpochMilli())
            putExtra(CalendarContract.Events.RRULE, byDays)
            putExtra(CalendarContract.Events.DESCRIPTION, broadcast.weblink)
            putExtra(CalendarContract.Events.TITLE, title)
        }

        startActivity(intent)
        // Recorded when the editor opens; whether the user saves the event is not known here.
        ga4Tracker.didAddCalendarEvent(title)
    }

    private val rruleDateFormat: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyyMMdd", java.util.Locale.US)
    }

    private val shareDateFormat: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            "d MMM HH:mm 'Uhr'",
            java.util.Locale("de")
        )
    }

    /**
     * Builds a weekly RRULE from broadcastSeries. Only entries whose local start and end times of
     * day equal this broadcast's count as matches. BYDAY lists their distinct weekdays in order of
     * first appearance. UNTIL, set to the latest matching start date, is added only when more than
     * one entry matched. Matches on a Monday and a Thursday give
     * FREQ=WEEKLY;BYDAY=MO,TH;UNTIL=<latest date>, while a single Friday match gives
     * FREQ=WEEKLY;BYDAY=FR with no end.
     */
    private fun calculateDays(): String {
        if (broadcastSeries.isEmpty()) return ""

        val min = broadcast.getStartDateTime().toLocalTime()
        val max = broadcast.getEndDateTime().toLocalTime()
        val cal = ArrayList<Broadcast>()
        for (b in broadcastSeries) {
            if (b.getStartDateTime().toLocalTime() == min && b.getEndDateTime().toLocalTime() == max) {
                cal.add(b)
            }
        }
        if (cal.isEmpty()) return ""

        val count = cal.count()
        val maxDate = cal.asSequence()
            .map { b -> b.getStartDateTime().toLocalDate() }.maxOrNull()

        val byDays = cal.asSequence()
            .map { b -> b.getStartDateTime().dayOfWeek }.distinct()
            .joinToString(",") { d ->
                when (d) {
                    DayOfWeek.MONDAY -> "MO"
                    DayOfWeek.TUESDAY -> "TU"
                    DayOfWeek.WEDNESDAY -> "WE"
                    DayOfWeek.THURSDAY -> "TH"
                    DayOfWeek.FRIDAY -> "FR"
                    DayOfWeek.SATURDAY -> "SA"
                    DayOfWeek.SUNDAY -> "SU"
                }
            }

        val sb = StringBuilder("FREQ=WEEKLY")
        if (byDays.isNotEmpty()) {
            sb.append(";BYDAY=").append(byDays)

        }
        if (count > 1 && maxDate != null) {
            // UNTIL is written as a bare year, month and day, with no time part.
            sb.append(";UNTIL=").append(rruleDateFormat.format(maxDate))
        }

        return sb.toString()
    }

    /**
     * A non-series, non-repeating broadcast, or one that matches a bookmarked series, is
     * bookmarked directly, with the series ID when there is one. Otherwise a dialog asks whether
     * to follow the whole series. No bookmarks only this broadcast and does nothing if it has
     * already started. Yes builds a Series from title, channel, start time and the current date
     * and hands it to the presenter.
     */
    private fun addFavoriteOrSeries() {
        val series = associatedSeries
        val time = broadcast.getStartDateTime().formatHHMM()
        val isSeries = broadcast.isSeries
        // Reads as (!isSeries && !isRepeating) || series != null, because && binds tighter than
        // ||.
        if (!isSeries && !isRepeating || series != null) {
            this.mBookmarkManager
                ?.addBookmark(broadcast, series?.id)
                ?.subscribe()

        } else {

            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(context)

            alertDialog.setTitle(R.string.favorite_series_question_title)
            alertDialog.setMessage(
                if (broadcast.hasStarted()) R.string.favorite_series_question_expired_text else
                    R.string.favorite_series_question_text
            )

            alertDialog.setNegativeButton(R.string.btn_no) { _, _ ->
                if (!broadcast.hasStarted()) {
                    this.mBookmarkManager
                        ?.addBookmark(broadcast, series?.id)
                        ?.doOnComplete {
                            ga4Tracker.didAddBroadcastToFavorites(broadcast.title ?: "")
                        }
                        ?.subscribe()
                }
            }

            alertDialog.setPositiveButton(R.string.btn_yes) { _, _ ->
                val s = Series(broadcast.title!!, broadcast.channelId!!, time, Date())
                presenter.addToSeries(s, mBookmarkManager!!)
                    .doOnComplete {
                        ga4Tracker.didAddSeriesToFavorites(broadcast.title ?: "")
                    }
                    .subscribe()
            }
            alertDialog.create().show()
        }
    }

    override val isOverlayFragment = true

    override fun showLoadError(error: String) {
    }

    /**
     * Evaluated once, on the first fullscreen open, from the broadcast field at that moment, then
     * kept. The width is the screen width in landscape and the screen height otherwise.
     */
    private val fullScreenUrls: List<String> by lazy {
        val ret = ArrayList<String>()
        val w = if (systemUtils.isLandscape()) systemUtils.getScreenWidth() else systemUtils.getScreenHeight()
        if (!broadcast.images.isNullOrEmpty()) {
            for (img in broadcast.images!!) {
                ret.add(ImageUtils.getImageUrl(img.id, w))
            }
        } else if (!broadcast.previewImage?.id.isNullOrEmpty()) ret.add(
            ImageUtils.getImageUrl(broadcast.previewImage?.id, w)
        )
        ret
    }

    private fun toggleGalleryFullscreen(currentItem: Int, onBackPressed: (Int) -> Unit) {
        // Replaces whatever is in the videoFullscreen container and adds a back-stack entry, so
        // Back pops the gallery and returns to the detail view.
        parentFragmentManager
            .beginTransaction()
            .replace(
                binding.videoFullscreen.id,
                FullscreenGalleryFragment(fullScreenUrls, currentItem, onBackPressed)
            )
            .addToBackStack("fullscreen")
            .commit()
    }

    /**
     * Lazy so that one instance is both added and removed; removeOnOffsetChangedListener only
     * removes that same object.
     */
    private val mAppBarStateChangeListener: AppBarStateChangeListener by lazy {
        object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?, state: State
            ) {
                updateAppBarState(state)
            }
        }
    }
}
