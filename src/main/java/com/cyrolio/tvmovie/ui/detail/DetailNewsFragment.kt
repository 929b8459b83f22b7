/*
 * Shows one news article as a scrolling list of content rows, with a collapsing header, share and
 * back buttons, ads and screen tracking. newInstance stores the Article in the arguments.
 * onCreateView reads it back and fixes headerType. onViewCreated creates the ad screen, attaches
 * the presenter, takes its adapter and asks it to load the article. The presenter answers through
 * showDetails, which sets loaded and rebuilds the rows with initContent. article, headerType,
 * isLandscape, loaded and mAdScreen are shared by these steps, and ad rows are added only once
 * loaded is true and advertisements are permitted.
 */
package com.cyrolio.tvmovie.ui.detail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrolio.advertising.AdArea
import com.cyrolio.advertising.AdManager
import com.cyrolio.advertising.AdPlacement
import com.cyrolio.advertising.AdSlotKey
import com.cyrolio.advertising.standardFrameLayoutParams
import com.cyrolio.pur.EmbedPermissions
import com.cyrolio.pur.base.EmbedPermissionsRepository
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertising.ARTICLE_AD_UNIT
import com.cyrolio.tvmovie.advertising.NEWS_AD_UNIT
import com.cyrolio.tvmovie.data.news.Article
import com.cyrolio.tvmovie.data.news.HeaderType
import com.cyrolio.tvmovie.data.news.Image
import com.cyrolio.tvmovie.data.news.Paragraph
import com.cyrolio.tvmovie.databinding.FragmentDetailNewsBinding
import com.cyrolio.tvmovie.extensions.ifNotEmpty
import com.cyrolio.tvmovie.extensions.setStatusBarColor
import com.cyrolio.tvmovie.tracking.PageTrackingInfo
import com.cyrolio.tvmovie.tracking.ScreenTrackingInfo
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.ui.main.adManager
import com.cyrolio.tvmovie.ui.main.requestInterstitial
import com.cyrolio.tvmovie.utils.EmbedUtils
import com.cyrolio.tvmovie.utils.ImageUtils
import com.cyrolio.tvmovie.utils.fireAndForgetOnIo
import com.cyrolio.utils.Option
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

/**
 * Implements DetailNewsView, so the presenter drives it through showProgress, showDetails,
 * showLoadError and the embed-permission callbacks.
 */
class DetailNewsFragment : BaseFragment(), DetailNewsView {
    private val mEmbedPermissionsRepository: EmbedPermissionsRepository by inject()
    private val presenter: DetailNewsPresenter by viewModel()
    private val embedUtils: EmbedUtils by inject()
    /**
     * Evaluated once per fragment instance on first use, then reused by every tablet check below.
     */
    private val tablet by lazy {
        systemUtils.isTablet()
    }

    fun isTablet() = tablet

    private lateinit var detailBinding: FragmentDetailNewsBinding
    /**
     * Assigned in onCreateView and again in showDetails; initHeader, initContent and
     * onConfigurationChanged read it, so they must run after onCreateView.
     */
    lateinit var headerType: HeaderType
    /**
     * Taken from the system in onViewCreated and overwritten from the new configuration in
     * onConfigurationChanged; initContent and collapseHeader choose rows and header visibility
     * from it.
     */
    var isLandscape = false
    private var article: Article? = null
    /**
     * Replaced as a whole on each showDetails; every entry becomes one TEASERS_ADDITIONAL row.
     */
    private val additionalTeaser = mutableListOf<Article>()

    /**
     * A new list is assigned at the start of each initContent, and addImages and addParagraphs
     * append to it, so those helpers may only run inside initContent.
     */
    private lateinit var contentLists: MutableList<NewsContentModel>
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: DetailNewsAdapter

    /**
     * Stays false until showDetails, so a list built earlier, for example by a permissions change,
     * contains no ad rows.
     */
    private var loaded = false
    /**
     * Null whenever advertisements are not permitted; every replaced screen is disposed first.
     */
    private var mAdScreen: AdManager.Screen? = null
    private var mSidebarAdArea: AdArea? = null
    /**
     * Fixed slot for the sidebar ad area, filled on each resume and whenever the ad screen is
     * created or dropped.
     */
    private val sidebarAdSlot = AdSlotKey.content(
        ARTICLE_AD_UNIT, 3, AdPlacement.FIRST_MIDDLE
    )
    /**
     * Matches a rel attribute whose value is exactly sponsored, in single or double quotes, in any
     * letter case for rel, with optional spaces around the equals sign. rel = "sponsored" and
     * REL='sponsored' match; rel="nofollow sponsored" does not.
     */
    private val sponsoredLinkPattern = """[rR][eE][lL]\s*=\s*(?:'sponsored'|"sponsored")""".toPattern()

    override val isOverlayFragment = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        detailBinding = FragmentDetailNewsBinding.inflate(inflater, container, false)
        // Reads the article stored under ARTICLE by newInstance.
        article = arguments?.getSerializable(ARTICLE) as Article
        article?.let {
            detailBinding.article = it
            headerType = it.getHeaderType()
        }
        return detailBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can be rebuilt while the fragment lives, as in the detach and attach in
        // onConfigurationChanged, so any earlier screen is disposed before a new one is made.
        mAdScreen?.dispose()
        mAdScreen =
            if(contentPermissions.showAdvertisements) {
                adManager.newScreen("article")
            } else {
                null
            }

        viewManager = LinearLayoutManager(context)
        isLandscape = systemUtils.isLandscape()

        // The sidebar is nullable in the binding, so the ad area exists only in layouts that
        // include it.
        detailBinding.sidebar?.let {
            mSidebarAdArea = AdArea(it, AdArea.standardFrameLayoutParams())
        }
        // The presenter must be attached before its adapter is taken and before loadArticle,
        // because loading ends in a call back to showDetails.
        presenter.attach(this, lifecycle)
        viewAdapter = presenter.viewAdapter()
        // Set before any content is passed to the adapter.
        viewAdapter.contentPermissions = contentPermissions

        article?.id?.let {
            presenter.loadArticle(it)
        }
        // Depends on headerType from onCreateView.
        initHeader()

        detailBinding.recyclerView?.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }
    }

    override fun onContentPermissionsChanged() {
        super.onContentPermissionsChanged()

        // True when permission and screen disagree. Ads permitted and no screen: true == true
        // gives true. Ads permitted and a screen present: true == false gives false. Ads refused
        // and a screen present: false == false gives true.
        val newScreenNeeded = contentPermissions.showAdvertisements == (mAdScreen == null)
        mAdScreen =
            if(contentPermissions.showAdvertisements) {
                mAdScreen ?: adManager.newScreen("article")
            } else {
                mAdScreen?.dispose()
                null
            }

        if (newScreenNeeded) {
            // Refills the sidebar with the new screen, or with null once ads are refused, and
            // rebuilds the rows so the ad rows appear or disappear.
            mSidebarAdArea?.fill(sidebarAdSlot, mAdScreen)
            initContent()
        }
        // This callback can come before onViewCreated has assigned the adapter.
        if(::viewAdapter.isInitialized) {
            viewAdapter.contentPermissions = contentPermissions
        }
    }

    override fun onPause() {
        if(::viewAdapter.isInitialized){
            // Reports scroll depth as a percentage of rows. Example: last visible position 30 of
            // 60 rows gives 50.0. Position 0 and an empty list are not reported.
            val position = viewManager.findLastVisibleItemPosition()
            val count = viewAdapter.count()
            if (position > 0 && count > 0) {
                ga4Tracker.lastScrollPosition(position.toFloat() / count * 100.0f, count)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Filled again on every resume, along with screen tracking and an interstitial request.
        mSidebarAdArea?.fill(sidebarAdSlot, mAdScreen)
        trackScreen()
        requestInterstitial(NEWS_AD_UNIT, isIndex = false)
    }

    override fun onDestroy() {
        // Cleared here as well so onContentPermissionsChanged cannot reuse a disposed screen.
        mAdScreen?.dispose()
        mAdScreen = null
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only on tablets outside full screen. Detaching and reattaching rebuilds the view, which
        // runs onCreateView and onViewCreated again.
        if (isTablet() && getMainActivity()?.isFullScreen == false) {
            parentFragmentManager.beginTransaction().apply {
                detach(this@DetailNewsFragment)
                attach(this@DetailNewsFragment)
                commit()
            }
            isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            // For VIDEO and TEXT headers a header row is added in landscape and removed in
            // portrait; other header types keep their rows.
            when (headerType) {
                HeaderType.VIDEO -> {
                    if (isLandscape) {
                        viewAdapter.addHeader(
                            NewsContentModel(
                                ContentType.PARAGRAPH_VIDEO,
                                article?.documentData?.paragraphs?.get(0)?.video?.videoId ?: ""
                            )
                        )
                    } else {
                        viewAdapter.removeHeader()
                    }
                }
                HeaderType.TEXT -> {
                    if (isLandscape) {
                        viewAdapter.addHeader(
                            NewsContentModel(
                                ContentType.PARAGRAPH_IMAGE,
                                article?.getImageUrl(systemUtils.getImageWidth()) ?: "",
                                article?.getImageCredit() ?: ""
                            )
                        )
                    } else {
                        viewAdapter.removeHeader()
                    }
                }
                else -> {
                }
            }

            // Web view rows are resized after the width change.
            requestWebViewLayout()
        }
    }

    /**
     * Calls resizeLayout for every adapter position that holds a web view.
     */
    private fun requestWebViewLayout() {
        val count = viewAdapter.count()
        for (i in 0 until count) {
            if (viewAdapter.isWebView(i)) {
                viewAdapter.resizeLayout(i)
            }
        }
    }

    override fun showProgress(show: Boolean) {
        if (show)
            // The spinner is nullable in the binding, so showing or hiding it does nothing in
            // layouts without one.
            detailBinding.progressSpinner?.visibility = View.VISIBLE
        else
            detailBinding.progressSpinner?.visibility = View.GONE
    }

    override fun onCustomResume() {

    }

    /**
     * Adopts the loaded article, which may be newer than the argument copy, marks the screen as
     * loaded so ad rows are included, and replaces the teasers before rebuilding the list.
     */
    override fun showDetails(article: Article, teaser: List<Article>) {
        detailBinding.article = article
        this.article = article
        loaded = true
        headerType = article.getHeaderType()
        additionalTeaser.clear()
        additionalTeaser.addAll(teaser)
        initContent()
    }

    override fun getTrackingInfo(): Option<ScreenTrackingInfo> {
        // The section comes from the name of the first term of the second taxonomy. Example:
        // taxonomies[1].terms[0].name equal to "Kino" gives "TVMm_Artikel_Kino". Fewer than two
        // taxonomies, an unlisted name or no article gives "TVMm_Artikel".
        val section = article?.let { a ->
            if (a.documentMeta.taxonomies.size < 2) {
                "TVMm_Artikel"
            } else {
                when(a.documentMeta.taxonomies[1].terms[0].name) {
                    "Serien" -> "TVMm_Artikel_Serien"
                    "Fernsehen" -> "TVMm_Artikel_Fernsehen"
                    "VOD" -> "TVMm_Artikel_VOD"
                    "Kino" -> "TVMm_Artikel_Kino"
                    "Filme" -> "TVMm_Artikel_Filme"
                    "Stars" -> "TVMm_Artikel_Stars"
                    "Gaming" -> "TVMm_Artikel_Gaming"
                    else -> "TVMm_Artikel"
                }
            }
        } ?: "TVMm_Artikel"

        // Null when there is no article, so the tracking info then carries no page.
        val page = article?.let { a ->
            PageTrackingInfo(a.documentData.headline, a.getSharingURL())
        }

        return Option(ScreenTrackingInfo("Article", section, ARTICLE_AD_UNIT, page))
    }

    override fun context(): Context? {
        return context
    }

    private fun initHeader() {
        applyInsets()

        // Tapping the title scrolls the list back to its first row.
        detailBinding.toolbarTitle?.setOnClickListener { detailBinding.recyclerView?.smoothScrollToPosition(0) }

        // Only TEXT headers keep the image header and its collapsing behaviour; every other type
        // is collapsed at once.
        when (headerType) {
            HeaderType.TEXT -> {
                initHeaderText()
            }
            else -> {
                collapseHeader()
            }
        }

        // The cast assumes the host activity is MainActivity.
        detailBinding.backButton?.setOnClickListener {
            (activity as MainActivity).removeDetailFragment()
        }
        detailBinding.shareButton?.setOnClickListener {
            setShareIntent()
        }
    }

    private fun applyInsets() {
        // A status bar height of 0 is taken to mean it has not been measured yet, so the inset
        // work waits 200 ms before reading it.
        val delay = if(MainActivity.statusBarHeight == 0) 200L else 0L
        Handler(Looper.getMainLooper()).postDelayed({
            detailBinding.toolbar?.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = MainActivity.statusBarHeight
                // Reassigning the same params object makes the view request a layout with the
                // changed margin.
                layoutParams = layoutParams
            }
        }, delay)

        // On phones the scrim appears once the visible height drops to the action bar height plus
        // the status bar height plus 1. Example: 144 plus 63 plus 1 gives a trigger of 208 px.
        // Tablets use 1, so the scrim appears only when the bar is fully collapsed.
        if (!isTablet()) {
            Handler(Looper.getMainLooper()).postDelayed({
                val tv = TypedValue()
                // The delayed task can run after the fragment has lost its context, so it exits
                // then.
                val ctx = context ?: return@postDelayed
                if (ctx.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    val actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, ctx.resources.displayMetrics)
                    detailBinding.toolbarLayout?.scrimVisibleHeightTrigger = actionBarHeight + MainActivity.statusBarHeight + 1
                }
            }, delay)
        } else {
            detailBinding.toolbarLayout?.scrimVisibleHeightTrigger = 1
        }
    }

    /**
     * Rebuilds all rows in this order: header rows, kicker, lead and subheadline each followed by
     * a divider, an optional disclaimer, a top ad, images with their paragraphs, the paragraphs
     * after the first, a center ad, the teaser block, then the bottom ads. The list and the
     * current ad screen are then passed to the adapter. Nothing happens without an article.
     */
    private fun initContent() {
        val mArticle = article
        val adsEnabled = contentPermissions.showAdvertisements
        if (mArticle != null) {
            contentLists = mutableListOf()
            when {
                headerType == HeaderType.TEXT -> {
                    // For TEXT headers, tablets put the header content into rows: an image row in
                    // landscape or the image credit in portrait, then label, headline and date.
                    // Phones add only the image credit caption, because initHeaderText loads the
                    // image into the app bar.
                    if (isTablet()) {
                        if (isLandscape) {
                            contentLists.add(
                                NewsContentModel(
                                    ContentType.PARAGRAPH_IMAGE,
                                    mArticle.getImageUrl(systemUtils.getImageWidth()),
                                    mArticle.getImageCredit()
                                )
                            )
                        } else {
                            contentLists.add(NewsContentModel(ContentType.CAPTION, mArticle.getImageCredit()))
                        }
                        contentLists.add(NewsContentModel(ContentType.LABEL, mArticle.labelBorder.toString()))
                        contentLists.add(NewsContentModel(ContentType.HEADLINE, mArticle.documentData.headline))
                        contentLists.add(NewsContentModel(ContentType.CAPTION, mArticle.getPublicationDate()))
                    } else {
                        contentLists.add(NewsContentModel(ContentType.CAPTION, mArticle.getImageCredit()))
                    }
                }
                else -> {
                    if (headerType == HeaderType.VIDEO) {
                        // The video becomes a row on phones and landscape tablets. On portrait
                        // tablets embedUtils places the player into videoContainer, with a fixed
                        // page URL when contentUrl is null.
                        if (!isTablet() or (isTablet() and isLandscape)) {
                            contentLists.add(
                                NewsContentModel(
                                    ContentType.PARAGRAPH_VIDEO,
                                    mArticle.documentData.paragraphs[0].video?.videoId ?: ""
                                )
                            )
                        } else {
                            embedUtils.setBDUPlayer(
                                contentPermissions,
                                detailBinding.videoContainer!!,
                                mArticle.documentData.paragraphs[0].video?.videoId ?: "",
                                mArticle.contentUrl() ?: "https://www.publisher.example"
                            )
                        }
                    }
                    contentLists.add(NewsContentModel(ContentType.LABEL, mArticle.labelBorder.toString()))
                    contentLists.add(NewsContentModel(ContentType.HEADLINE, mArticle.documentData.headline))
                    contentLists.add(NewsContentModel(ContentType.CAPTION, mArticle.getPublicationDate()))
                }
            }

            mArticle.documentData.kicker?.let {
                contentLists.add(NewsContentModel(ContentType.PARAGRAPH_KICKER, it))
                contentLists.add(NewsContentModel(ContentType.DIVIDER, ""))
            }

            mArticle.documentData.lead?.let {
                contentLists.add(NewsContentModel(ContentType.PARAGRAPH_KICKER, it))
                contentLists.add(NewsContentModel(ContentType.DIVIDER, ""))
            }

            mArticle.documentData.subHeadline?.let {
                contentLists.add(NewsContentModel(ContentType.PARAGRAPH_KICKER, it))
                contentLists.add(NewsContentModel(ContentType.DIVIDER, ""))
            }

            // Checks only top-level paragraphs, so sponsored links inside image paragraphs do not
            // add the disclaimer.
            if (needAffiliateDisclaimer(mArticle.documentData.paragraphs)) {
                contentLists.add(NewsContentModel(ContentType.AFFILIATE_DISCLAIMER, ""))
            }

            if (adsEnabled && loaded) {
                contentLists.add(NewsContentModel(ContentType.AD_TOP, ""))
            }

            mArticle.documentData.images.ifNotEmpty {
                addImages(it)
            }

            mArticle.documentData.paragraphs.ifNotEmpty {
                // The first top-level paragraph is always skipped here, whatever the header type;
                // for VIDEO headers it supplies the header video.
                addParagraphs(it.toMutableList(), true)
            }

            if (adsEnabled && loaded) {
                contentLists.add(NewsContentModel(ContentType.AD_CENTER, ""))
            }

            // The teaser block is a divider, a headline row and one row per teaser id, and it is
            // left out when there are no teasers.
            if (additionalTeaser.isNotEmpty()) {
                contentLists.add(NewsContentModel(ContentType.DIVIDER, ""))
                contentLists.add(NewsContentModel(ContentType.HEADLINE, "Weitere Artikel"))
                additionalTeaser.forEach {
                    contentLists.add(NewsContentModel(ContentType.TEASERS_ADDITIONAL, it.id))
                }
            }

            if (adsEnabled && loaded) {
                contentLists.add(NewsContentModel(ContentType.AD_TABOOLA, "taboola"))
                contentLists.add(NewsContentModel(ContentType.AD_BOTTOM, ""))
            }

            // mAdScreen is null when ads are refused; the adapter receives it together with the
            // list.
            viewAdapter.setContent(contentLists, mAdScreen)
        }
    }

    /**
     * Each image row is followed by that image's own paragraphs, none skipped; a missing image id
     * or credit is passed on as null.
     */
    private fun addImages(images: List<Image>) {
        images.forEach { image ->
            contentLists.add(
                NewsContentModel(
                    ContentType.PARAGRAPH_IMAGE,
                    ImageUtils.getNewsImageUrl(image.image?.imageId),
                    image.image?.imageCredit
                )
            )
            image.paragraphs?.let { addParagraphs(it.toMutableList()) }
        }
    }

    private fun containsSponsoredLink(content: String?): Boolean {
        return if(content == null) {
            false
        } else {
            // find() searches the whole string, so a match anywhere in the html counts; null
            // content is false.
            sponsoredLinkPattern.matcher(content).find()
        }
    }

    /**
     * Returns at the first text, interline or embed paragraph whose content matches; other
     * paragraph types are never checked.
     */
    private fun needAffiliateDisclaimer(paragraphs: List<Paragraph>): Boolean {
        paragraphs.forEach {
            when (it.paragraphType) {
                "text" -> {
                    if (containsSponsoredLink(it.text?.html)) return true
                }
                "interline" -> {
                    if (containsSponsoredLink(it.interline?.text)) return true
                }
                "embed" -> {
                    if (containsSponsoredLink(it.embed?.raw)) return true
                }
            }
        }
        return false
    }

    private fun addParagraphs(paragraphs: MutableList<Paragraph>, skipFirst: Boolean = false) {
        var startIndex = 0
        // The isNotEmpty guard keeps startIndex at 0 for an empty list, so subList(0, 0) is empty
        // rather than the invalid range 1 to 0.
        if (skipFirst && paragraphs.isNotEmpty()) {
            startIndex = 1
        }

        paragraphs.subList(startIndex, paragraphs.size).forEach { paragraph ->
            when (paragraph.paragraphType) {
                "text" -> {
                    contentLists.add(
                        NewsContentModel(
                            ContentType.PARAGRAPH_LEADTEXT,
                            paragraph.text?.html ?: ""
                        )
                    )
                }
                "interline" -> {
                    contentLists.add(
                        NewsContentModel(
                            ContentType.PARAGRAPH_INTERLINE,
                            paragraph.interline?.text ?: ""
                        )
                    )
                }
                "image" -> {
                    contentLists.add(
                        NewsContentModel(
                            ContentType.PARAGRAPH_IMAGE,
                            ImageUtils.getNewsImageUrl(paragraph.image?.imageId),
                            paragraph.image?.imageTitle
                        )
                    )
                }
                "video" -> {
                    contentLists.add(
                        NewsContentModel(
                            ContentType.PARAGRAPH_VIDEO,
                            paragraph.video?.videoId ?: ""
                        )
                    )
                }
                "teaser" -> {
                    // A teaser row is always framed by a divider above and below.
                    contentLists.add(NewsContentModel(ContentType.DIVIDER, ""))
                    contentLists.add(
                        NewsContentModel(
                            ContentType.PARAGRAPH_TEASER,
                            paragraph.teaser?.assetId ?: ""
                        )
                    )
                    contentLists.add(NewsContentModel(ContentType.DIVIDER, ""))
                }
                "embed" -> {
                    // An embed adds a row only when extractEmbedString returns a value; its
                    // embedType goes along as the third field.
                    paragraph.embed?.extractEmbedString()?.let {
                        contentLists.add(
                            NewsContentModel(ContentType.PARAGRAPH_EMBED, it, paragraph.embed.embedType)
                        )
                    }
                }
            }
        }
    }

    private fun initHeaderText() {
        // The header image is optional in the binding; Glide shows a placeholder while loading and
        // an error drawable on failure.
        detailBinding.headerImage?.let {
            Glide.with(requireContext())
                .load(article?.getImageUrl(systemUtils.getImageWidth()) ?: "")
                .centerCrop()
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_image_fail)
                .into(it)
        }

        // On phones the toolbar switches between a light style over the image and a dark, titled
        // style as the app bar collapses; tablets get the titled style once.
        if (!isTablet()) {
            detailBinding.appBar?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                    detailBinding.run {
                        when (state) {
                            State.COLLAPSED -> {
                                (activity as MainActivity).setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.paleGrey))
                                shareButton?.setImageResource(R.drawable.ic_share)
                                backButton?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_blue, 0, 0, 0)
                                toolbarTitle?.visibility = View.VISIBLE
                                toolbar?.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_bottom_line_dark)
                            }
                            State.EXPANDED -> {
                                requireActivity().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.paleGrey))
                                shareButton?.setImageResource(R.drawable.ic_share_white)
                                backButton?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_white, 0, 0, 0)
                                toolbarTitle?.visibility = View.GONE
                                toolbar?.background = ContextCompat.getDrawable(requireContext(), R.color.transparent)
                            }
                            else -> {
                            }
                        }
                    }
                }
            })
        } else {
            (activity as MainActivity).setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.paleGrey))
            detailBinding.toolbarTitle?.visibility = View.VISIBLE
        }

    }

    /**
     * Hides the image container on phones and landscape tablets. Portrait tablets keep it, except
     * for GALLERY headers. The toolbar then gets the collapsed style.
     */
    private fun collapseHeader() {
        if (!isTablet() or (isTablet() and isLandscape)) {
            detailBinding.imageContainer?.visibility = View.GONE
        } else {
            if (headerType == HeaderType.GALLERY) {
                detailBinding.imageContainer?.visibility = View.GONE
            }
        }

        (activity as MainActivity).setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.paleGrey))
        detailBinding.toolbar?.background = ContextCompat.getDrawable(requireContext(), R.color.white)
        detailBinding.shareButton?.setImageResource(R.drawable.ic_share)
        detailBinding.backButton?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_blue, 0, 0, 0)
        detailBinding.toolbarTitle?.visibility = View.VISIBLE
        detailBinding.toolbar?.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_bottom_line_dark)
    }

    /**
     * Shares the article's sharing URL, or empty text when there is none, as plain text through a
     * system chooser.
     */
    private fun setShareIntent() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, article?.getSharingURL() ?: "")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Das musst Du Dir anschauen")
        shareIntent.type = "text/plain"
        requireContext().startActivity(Intent.createChooser(shareIntent, requireContext().resources.getText(R.string.share)))
    }

    override fun showPrivacyManager() = requireMainActivity().showPrivacyManager()

    override fun setEmbedPermissions(vendor: EmbedPermissions.Vendor, allow: Boolean) {
        // Stores the vendor choice on the IO dispatcher without waiting for the result.
        mEmbedPermissionsRepository.update(vendor, allow).fireAndForgetOnIo()
    }

    override fun showLoadError(error: String) {

    }

    /**
     * Turns raw offset callbacks into state changes and calls onStateChanged only when the state
     * actually changes.
     */
    abstract inner class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

        /**
         * Starts as IDLE, so the first offset callback always reports either EXPANDED or
         * COLLAPSED.
         */
        private var mCurrentState = State.IDLE

        /**
         * Read once when the listener is created, so it uses the toolbar height at that moment.
         */
        private var offset = detailBinding.toolbar!!.height
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            mCurrentState =
                if (abs(verticalOffset) >= appBarLayout!!.totalScrollRange - offset) {
                    if (mCurrentState != State.COLLAPSED) {
                        onStateChanged(appBarLayout, State.COLLAPSED)
                    }
                    State.COLLAPSED
                } else {
                    if (mCurrentState != State.EXPANDED) {
                        onStateChanged(appBarLayout, State.EXPANDED)
                    }
                    State.EXPANDED
                }
        }

        abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State)
    }

    /**
     * IDLE is only the listener's starting value; onOffsetChanged only sets COLLAPSED or EXPANDED.
     */
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    companion object {
        private const val ARTICLE = "article"
        /**
         * Stores the article under the same key that onCreateView reads, so fragments should be
         * created here.
         */
        fun newInstance(article: Article): DetailNewsFragment {
            val overlayContentFragment = DetailNewsFragment()
            overlayContentFragment.arguments = Bundle().apply {
                putSerializable(ARTICLE, article)
            }
            return overlayContentFragment
        }
    }

}
