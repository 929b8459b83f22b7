/*
 * Renders an article's content list in a RecyclerView by mapping each NewsContentModel's
 * contentType to a view type and a holder that binds text, labels, images, teasers, ads, embeds or
 * videos. The list is an immutable snapshot that setContent replaces through a DiffUtil pass, and
 * addHeader/removeHeader change it only at index 0; holders read it by their own adapter position
 * at bind time. The contentPermissions decide whether embeds and videos render or show a consent
 * placeholder, and its buttons report choices through setEmbedPermission. Per-item state such as a
 * created WebView or the expanded flag is kept on the model through annotation keys, so it
 * outlives view recycling, and one Taboola widget is cached between ad holders.
 */
package com.cyrolio.tvmovie.ui.detail

import android.content.res.Resources
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cyrolio.advertising.AdArea
import com.cyrolio.advertising.AdManager
import com.cyrolio.advertising.AdPlacement
import com.cyrolio.advertising.AdSlotKey
import com.cyrolio.advertising.standardFrameLayoutParams
import com.cyrolio.pur.ContentPermissions
import com.cyrolio.pur.EmbedPermissions
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertising.ARTICLE_AD_UNIT
import com.cyrolio.tvmovie.data.embed.TwitterPost
import com.cyrolio.tvmovie.databinding.EmbedPlaceholderBinding
import com.cyrolio.tvmovie.databinding.NewsItemImageBinding
import com.cyrolio.tvmovie.databinding.NewsItemLabelBinding
import com.cyrolio.tvmovie.databinding.NewsItemTeaserBinding
import com.cyrolio.tvmovie.databinding.NewsItemTextBinding
import com.cyrolio.tvmovie.databinding.NewsItemWebviewBinding
import com.cyrolio.tvmovie.extensions.handleUrlClicks
import com.cyrolio.tvmovie.extensions.inflate
import com.cyrolio.tvmovie.extensions.trimTrailingWhiteSpace
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.AdUtils
import com.cyrolio.tvmovie.utils.ConsentUtils
import com.cyrolio.tvmovie.utils.DataBindingAdapters
import com.cyrolio.tvmovie.utils.EmbedUtils
import com.cyrolio.tvmovie.utils.SystemUtils
import com.cyrolio.tvmovie.utils.convertDpToPx
import com.cyrolio.tvmovie.utils.parseHtmlCoCoAware
import com.cyrolio.utils.Annotations
import com.bumptech.glide.Glide
import com.google.common.collect.ImmutableList
import com.taboola.android.TaboolaWidget

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The showPrivacyDialog callback runs when a placeholder link targets "#open_pm". The
 * setEmbedPermission callback receives true from consent buttons and false from deactivate
 * buttons. Rows only re-render for a new permission state once contentPermissions is assigned a
 * different value.
 */
class DetailNewsAdapter(
        private val presenter: DetailNewsPresenter,
        private val systemUtils: SystemUtils,
        private val embedUtils: EmbedUtils,
        private val showPrivacyDialog: () -> Unit,
        private val setEmbedPermission: (EmbedPermissions.Vendor, consentGiven: Boolean) -> Unit
) : RecyclerView.Adapter<DetailNewsAdapter.BaseViewHolder>() {

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder dispatches on. Several
     * content types share TEXT, and PARAGRAPH_VIDEO maps to VIDEO_SHOW or VIDEO_ASK depending on
     * the current permissions.
     */
    companion object {
        const val TEXT = 0
        const val DIVIDER = 1
        const val IMAGE = 2
        const val TEASER = 3
        const val WEBVIEW = 4
        const val VIDEO_SHOW = 5
        const val VIDEO_ASK = 6
        const val AD = 7
        const val LABEL = 8
        const val ADDITIONAL_TEASER = 9
        const val AFFILIATE_DISCLAIMER = 10

        /**
         * Stores the WebView an embed row created on the model itself, so a recycled and rebound
         * row reattaches that view instead of building the embed again.
         */
        private val WEBVIEW_KEY = Annotations.Key.of(WebView::class.java, "(anonymous)")
        private fun NewsContentModel.getWebView() = get(WEBVIEW_KEY)
        private fun NewsContentModel.setWebView(value: WebView?) = set(WEBVIEW_KEY, value)

        /**
         * Wraps a Boolean in a class so it can serve as the typed value of an annotation key; of()
         * returns one of the two constants, so no new instances are created.
         */
        private enum class Bool(val value: Boolean) {
            FALSE(false),
            TRUE(true);

            companion object {
                fun of(value: Boolean) = if (value) TRUE else FALSE
            }
        }

        private val EXPANDED_KEY = Annotations.Key.of(Bool::class.java, "(anonymous)")
        /**
         * A model that never had the flag set reads as collapsed.
         */
        private fun NewsContentModel.isExpanded() = get(EXPANDED_KEY)?.value ?: false
        private fun NewsContentModel.setExpanded(value: Boolean) = set(EXPANDED_KEY, Bool.of(value))
    }

    /**
     * Starts as ContentPermissions.empty until the owner assigns a value.
     */
    private var mContentPermissions: ContentPermissions = ContentPermissions.empty
    var contentPermissions: ContentPermissions
        get() = mContentPermissions
        set(value) {
            // Assigning an equal value does nothing. A different value triggers a full rebind,
            // which also re-runs getItemViewType, so video rows switch between VIDEO_SHOW and
            // VIDEO_ASK and embed holders re-check consent.
            if (value != mContentPermissions) {
                mContentPermissions = value
                notifyDataSetChanged()
            }
        }

    /**
     * Always replaced and never mutated in place, so the old reference captured in setContent
     * stays a stable snapshot for the diff.
     */
    private var dataSet: List<NewsContentModel> = ImmutableList.of()
    /**
     * Passed to adArea.fill for ad rows and compared in setContent to decide whether existing rows
     * must rebind.
     */
    private var mAdScreen: AdManager.Screen? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val ctx = parent.context

        return when (viewType) {
            TEXT -> {
                val binding = NewsItemTextBinding.inflate(LayoutInflater.from(ctx), parent, false)
                TextViewHolder(binding)
            }
            DIVIDER -> {
                val v = parent.inflate(R.layout.divider)
                DividerViewHolder(v)
            }
            IMAGE -> {
                val binding = NewsItemImageBinding.inflate(LayoutInflater.from(ctx), parent, false)
                ImageViewHolder(binding)
            }
            TEASER -> {
                val binding = NewsItemTeaserBinding.inflate(LayoutInflater.from(ctx), parent, false)
                // Inline teasers get 4dp above and below. Additional teasers get 0 above and 16dp
                // below. TeaserViewHolder applies these margins in setData.
                val marginTop = ctx.convertDpToPx(4)
                val marginBottom = ctx.convertDpToPx(4)
                TeaserViewHolder(binding, marginTop, marginBottom)
            }
            WEBVIEW -> {
                val binding = NewsItemWebviewBinding.inflate(LayoutInflater.from(ctx), parent, false)
                WebViewHolder(binding)
            }
            VIDEO_SHOW -> {
                val binding = NewsItemWebviewBinding.inflate(LayoutInflater.from(ctx), parent, false)
                VideoViewHolder(binding)
            }
            VIDEO_ASK -> {
                val binding = EmbedPlaceholderBinding.inflate(LayoutInflater.from(ctx), parent, false)
                VideoAskHolder(binding)
            }
            AD -> {
                // Ad rows are a plain FrameLayout with a 16dp top margin; AdViewHolder fills it
                // with ad content or a Taboola widget.
                val v = FrameLayout(ctx, null) // for LayoutParams
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.topMargin = ctx.convertDpToPx(16)
                v.layoutParams = params
                AdViewHolder(v)
            }
            LABEL -> {
                val binding = NewsItemLabelBinding.inflate(LayoutInflater.from(ctx), parent, false)
                LabelViewHolder(binding)
            }
            ADDITIONAL_TEASER -> {
                val binding = NewsItemTeaserBinding.inflate(LayoutInflater.from(ctx), parent, false)
                val marginBottom = ctx.convertDpToPx(16)
                TeaserViewHolder(binding, 0, marginBottom)
            }
            AFFILIATE_DISCLAIMER -> {
                val v = parent.inflate(R.layout.news_item_affiliate_disclaimer)
                AffiliateDisclaimerHolder(v)
            }
            else -> {
                val binding = NewsItemTextBinding.inflate(LayoutInflater.from(ctx), parent, false)
                ReplacementViewHolder(binding)

            }
        }
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * Each holder looks up its own item through its adapter position, so the position argument is
     * not passed on.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData()
    }

    /**
     * Clearing before super lets AdViewHolder empty its ad area and return its Taboola widget to
     * the cache while the holder is leaving the screen.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.clear()
        super.onViewRecycled(holder)
    }

    /**
     * The when has no else branch and is used as a value, so every ContentType must be listed;
     * adding a new content type requires a branch here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataSet[position].contentType) {
            ContentType.HEADLINE, ContentType.CAPTION, ContentType.PARAGRAPH_LEADTEXT, ContentType.PARAGRAPH_KICKER, ContentType.PARAGRAPH_INTERLINE -> DetailNewsAdapter.TEXT
            ContentType.LABEL -> DetailNewsAdapter.LABEL
            ContentType.PARAGRAPH_VIDEO -> {
                if (mContentPermissions.showLongtailPlayer) DetailNewsAdapter.VIDEO_SHOW else DetailNewsAdapter.VIDEO_ASK
            }
            ContentType.PARAGRAPH_EMBED -> DetailNewsAdapter.WEBVIEW
            ContentType.PARAGRAPH_IMAGE -> DetailNewsAdapter.IMAGE
            ContentType.PARAGRAPH_TEASER -> DetailNewsAdapter.TEASER
            ContentType.TEASERS_ADDITIONAL -> ADDITIONAL_TEASER
            ContentType.AD_TABOOLA, ContentType.AD_TOP, ContentType.AD_CENTER, ContentType.AD_BOTTOM -> DetailNewsAdapter.AD
            ContentType.DIVIDER -> DetailNewsAdapter.DIVIDER
            ContentType.AFFILIATE_DISCLAIMER -> AFFILIATE_DISCLAIMER
        }
    }

    /**
     * Builds a new list with the item in front, then reports one insertion at 0 so existing rows
     * shift down by one.
     */
    fun addHeader(item: NewsContentModel) {
        val builder = ImmutableList.builder<NewsContentModel>()
        builder.add(item)
        builder.addAll(dataSet)
        dataSet = builder.build()
        notifyItemInserted(0)
    }

    /**
     * Does nothing on an empty list. With 5 items, it copies indices 1 to 4 into a new 4-item list
     * and reports row 0 as removed.
     */
    fun removeHeader() {
        if (dataSet.isNotEmpty()) {
            dataSet = ImmutableList.copyOf(dataSet.subList(1, dataSet.size))
            notifyItemRemoved(0)
        }
    }

    /**
     * True for video and embed rows, the two content types whose holders place a web view or
     * player in videoContainer.
     */
    fun isWebView(position: Int) =
            dataSet[position].contentType == ContentType.PARAGRAPH_VIDEO || dataSet[position].contentType == ContentType.PARAGRAPH_EMBED

    fun count() = dataSet.size

    /**
     * Resets the stored WebView's height to WRAP_CONTENT. The cast requires that the view's layout
     * params are FrameLayout params. It is a no-op for rows without a stored WebView;
     * VideoViewHolder never stores one.
     */
    fun resizeLayout(position: Int) {
        val view = dataSet[position].getWebView()

        if (view != null) {
            val params = (view.layoutParams as FrameLayout.LayoutParams)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
        }
    }

    /**
     * sameScreen is computed before mAdScreen is overwritten, so it compares the new screen with
     * the previous one.
     */
    fun setContent(items: List<NewsContentModel>, adScreen: AdManager.Screen?) {
        val sameScreen = adScreen == mAdScreen

        val newItems = ImmutableList.copyOf(items)
        val oldItems = dataSet
        dataSet = newItems
        mAdScreen = adScreen

        // Items are matched by equality. Every matched pair counts as unchanged only when the ad
        // screen is the same; after a screen change, each surviving row is notified so its ads
        // refill against the new screen. For example, old [A,B,C] and new [A,C,D] with the same
        // screen yields removal of B and insertion of D, with no move detection.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItems[oldItemPosition] == newItems[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = sameScreen
        }, false).dispatchUpdatesTo(this)
    }

    /**
     * Appends a centered text button to the container whose click withdraws consent for the
     * vendor. The label is capitalized into the button text. If the bold font resource is missing,
     * the button keeps the default typeface.
     */
    internal fun addDeactivateButton(view: ViewGroup, label: String, vendor: EmbedPermissions.Vendor) {
        val deactivateBtn = TextView(view.context)
        deactivateBtn.text = "Externe Inhalte von ${label.capitalize()} deaktivieren."
        try {
            deactivateBtn.typeface = ResourcesCompat.getFont(deactivateBtn.context, R.font.lato_bold)
        } catch (e: Resources.NotFoundException) {
        }
        deactivateBtn.textSize = 16f
        deactivateBtn.setTextColor(deactivateBtn.resources.getColor(R.color.colorPrimary))
        deactivateBtn.textAlignment = View.TEXT_ALIGNMENT_CENTER
        deactivateBtn.setOnClickListener {
            setEmbedPermission(vendor, false)
        }
        view.addView(deactivateBtn)
    }

    /**
     * Parses the HTML consent text and routes link clicks: "#open_pm" opens the privacy dialog,
     * and any other link goes to MainActivity's URL handler when an instance exists.
     */
    private fun bindPlaceholderText(textView: TextView?, text: String) {
        textView?.text = textView?.context?.parseHtmlCoCoAware(text)?.trimTrailingWhiteSpace()

        textView?.handleUrlClicks {
            when (it) {
                "#open_pm" -> showPrivacyDialog()
                else -> MainActivity.instance()?.handleUrl(it)
            }
        }
    }

    /**
     * Both hooks default to no-ops, so holders override only what they need, and the divider
     * holder overrides neither.
     */
    abstract class BaseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        open fun setData() {
        }

        open fun clear() {
        }
    }

    /**
     * The text style is chosen per content type: headline, caption, or body, with interline
     * paragraphs as bold body text.
     */
    inner class TextViewHolder(val binding: NewsItemTextBinding) : BaseViewHolder(binding.root) {
        override fun setData() {
            val content = dataSet[bindingAdapterPosition]

            when (content.contentType) {
                ContentType.PARAGRAPH_INTERLINE -> {
                    binding.newsItemText.setTextAppearance(R.style.BodyText)
                    binding.newsItemText.setTypeface(binding.newsItemText.typeface, Typeface.BOLD)
                }
                ContentType.HEADLINE -> binding.newsItemText.setTextAppearance(R.style.Heading1)
                ContentType.CAPTION -> binding.newsItemText.setTextAppearance(R.style.Caption)
                else -> binding.newsItemText.setTextAppearance(R.style.BodyText)
            }

            // Non-HTML text is shown as-is. HTML text is parsed, trailing whitespace is trimmed,
            // and link clicks are forwarded to MainActivity.
            if (!content.contentType.isHtml) {
                binding.newsItemText.text = content.string1
            } else {
                binding.newsItemText.text = binding.newsItemText.context.parseHtmlCoCoAware(content.string1).trimTrailingWhiteSpace()
                binding.newsItemText.handleUrlClicks {
                    MainActivity.instance()?.handleUrl(it)
                }
            }
        }
    }

    inner class LabelViewHolder(val binding: NewsItemLabelBinding) : BaseViewHolder(binding.root) {
        override fun setData() {
            // string1 holds a number here; toInt() throws NumberFormatException if it is not
            // numeric.
            DataBindingAdapters.setLabel(binding.label, dataSet[adapterPosition].string1.toInt())

        }
    }

    inner class ImageViewHolder(val binding: NewsItemImageBinding) : BaseViewHolder(binding.root) {
        override fun setData() {
            // string2 is the caption and string1 is the image URL that Glide loads, with a loading
            // placeholder and an error image.
            binding.imageText.text = dataSet[adapterPosition].string2

            Glide.with(binding.image)
                    .load(dataSet[adapterPosition].string1)
                    .fitCenter()
                    .placeholder(R.drawable.ic_image_loading)
                    .error(R.drawable.ic_image_fail)
                    .into(binding.image)
        }
    }

    inner class TeaserViewHolder(val binding: NewsItemTeaserBinding, val marginTop: Int, val marginBottom: Int) : BaseViewHolder(binding.root) {
        /**
         * The click listener is set once per holder and reads the position at click time, so it
         * follows whatever item the holder is currently bound to.
         */
        init {
            binding.root.setOnClickListener {
                dataSet[adapterPosition].article?.let { article ->
                    MainActivity.instance()?.onArticleSelected(article)
                }
            }
        }

        override fun setData() {
            val item = dataSet[adapterPosition]

            // Margins are applied at bind time because the layout params exist only after
            // inflation against the parent; other layout param types are left untouched.
            val lp = binding.root.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.topMargin = marginTop
                lp.bottomMargin = marginBottom
                binding.root.layoutParams = lp
            }

            // Three cases. If there is no article and string1 is empty, a "not found" text is
            // shown. If there is no article but string1 has an id, the teaser info is fetched on
            // the io scheduler; the result is stored on the model and the row is rebound on the
            // main thread, so the next bind takes the article branch. If an article exists, its
            // image and headline are shown.
            if (item.article == null) {
                if (item.string1.isEmpty()) {
                    binding.teaserText.setText(R.string.teaser_not_found)
                } else {
                    presenter.loadTeaserInfo(item.string1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({

                                item.article = it
                                notifyItemChanged(adapterPosition)
                            }, { t ->
                                Log.e("Teaser", t.message, t)
                            })
                }
            } else {
                // The image URL is requested for the image view's current width.
                Glide.with(binding.teaserImage)
                    .load(item.article?.getImageUrl(binding.teaserImage.width))
                    .centerCrop()
                    .placeholder(R.drawable.ic_image_loading)
                    .error(R.drawable.ic_image_fail)
                    .into(binding.teaserImage)

                binding.teaserText.text = item.article?.documentData?.headline
            }
        }
    }

    inner class ReplacementViewHolder(val binding: NewsItemTextBinding) : BaseViewHolder(binding.root) {
        override fun setData() {
            val content = dataSet[adapterPosition]
            binding.newsItemText.text = content.contentType.toString()
        }
    }

    inner class DividerViewHolder(v: View) : BaseViewHolder(v) {
    }

    inner class AdViewHolder(val v: FrameLayout) : BaseViewHolder(v) {
        /**
         * Wraps the holder's FrameLayout so slot ads can be filled into it and cleared from it.
         */
        val adArea = AdArea(v, AdArea.standardFrameLayoutParams())
        var taboolaWidget: TaboolaWidget? = null

        /**
         * On recycle, the Taboola widget goes into the single-slot cache only if the cache is
         * empty; otherwise the holder simply drops its reference.
         */
        override fun clear() {
            adArea.clear()
            taboolaWidget?.let {
                taboolaWidget = null
                if (mCachedTaboolaWidget == null) mCachedTaboolaWidget = it
            }
        }

        override fun setData() {
            when (dataSet[bindingAdapterPosition].contentType) {
                ContentType.AD_TABOOLA -> {
                    val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                    // Takes the cached widget and empties the cache, or creates a new widget when
                    // none is cached.
                    taboolaWidget = mCachedTaboolaWidget?.also {
                        mCachedTaboolaWidget = null
                    } ?: AdUtils.getTaboolaWidget(itemView.context)
                    v.addView(taboolaWidget, lp)
                    v.visibility = View.VISIBLE
                }
                // Each ad row asks for the article ad unit slot with a fixed index and placement:
                // 1/TOP, 2/FIRST_MIDDLE and 10/BOTTOM.
                ContentType.AD_TOP -> adArea.fill(AdSlotKey.content(ARTICLE_AD_UNIT, 1, AdPlacement.TOP), mAdScreen)
                ContentType.AD_CENTER -> adArea.fill(AdSlotKey.content(ARTICLE_AD_UNIT, 2, AdPlacement.FIRST_MIDDLE), mAdScreen)
                ContentType.AD_BOTTOM -> adArea.fill(AdSlotKey.content(ARTICLE_AD_UNIT, 10, AdPlacement.BOTTOM), mAdScreen)
                else -> adArea.clear()
            }
        }
    }

    inner class WebViewHolder(val binding: NewsItemWebviewBinding) : BaseViewHolder(binding.root) {
        override fun setData() {
            val content = dataSet[adapterPosition]
            // The container is emptied first because a recycled holder may still hold views from
            // its previous item.
            binding.videoContainer.removeAllViews()
            // Maps the embed kind in string2 to its consent vendor and current permission. Kinds
            // without an entry, such as "youtube", get a null vendor and count as permitted.
            val (consentVendor, hasEmbedPermission) = when (content.string2) {
                "twitter" -> EmbedPermissions.Vendor.TWITTER to mContentPermissions.showTwitterEmbeds
                "instagram" -> EmbedPermissions.Vendor.INSTAGRAM to mContentPermissions.showInstagramEmbeds
                "facebook" -> EmbedPermissions.Vendor.FACEBOOK to mContentPermissions.showFacebookEmbeds
                else -> null to true
            }
            if (hasEmbedPermission) {
                // The first bind creates the embed and stores its WebView on the model; later
                // binds reuse the stored view.
                if (content.getWebView() == null) {
                    when (content.string2) {//ContentType.PARAGRAPH_EMBED
                        "youtube" -> {
                            content.setWebView(embedUtils.setYoutubePlayer(binding.videoContainer, content.string1!!))
                        }
                        "twitter" -> {
                            presenter.loadTwitterPost(content.string1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ twitterPost: TwitterPost ->
                                    if (dataSet.getOrNull(adapterPosition) != content || content.getWebView() != null) return@subscribe
                                    twitterPost.html?.let {
                                        content.setWebView(embedUtils.setTwitterEmbed(binding.videoContainer, content.string1!!, it))
                                    }
                                    addDeactivateButton(binding.videoContainer, content.string2!!, EmbedPermissions.Vendor.TWITTER)
                                }, {
                                    Log.e("Embeds", it.message, it)
                                })
                        }
                        "instagram" -> {
                            content.setWebView(embedUtils.setInstagramEmbed(binding.videoContainer, "", content.string1!!))
                            addDeactivateButton(binding.videoContainer, content.string2!!, EmbedPermissions.Vendor.INSTAGRAM)
                        }
                        "facebook" -> {
                            content.setWebView(embedUtils.setFacebookEmbed(binding.videoContainer, content.string1!!))
                            addDeactivateButton(binding.videoContainer, content.string2!!, EmbedPermissions.Vendor.FACEBOOK)
                        }
                    }
                } else {
                    // A View can have only one parent, so it is detached from the container of its
                    // previous holder before addView, which would otherwise throw
                    // IllegalStateException.
                    if (content.getWebView()?.parent != null) {
                        (content.getWebView()?.parent as ViewGroup).removeView(content.getWebView())
                    }

                    binding.videoContainer.addView(content.getWebView())

                    // Only vendors that need consent get a deactivate button; a null vendor adds
                    // nothing.
                    consentVendor?.let { addDeactivateButton(binding.videoContainer, content.string2!!, it) }
                }
            } else {
                // This branch is reached only when a vendor mapped to false, so the vendor is
                // non-null. embedConfigs must hold an entry for this string2, or the lookups below
                // throw.
                val externalConsentVendor = consentVendor!!
                val embedPlaceholderBinding = EmbedPlaceholderBinding.inflate(LayoutInflater.from(binding.videoContainer.context), binding.videoContainer, false)
                embedPlaceholderBinding.placeholderImage.setImageResource(ConsentUtils.embedConfigs[content.string2]!!.imageId)
                val text = itemView.context.resources.getString(R.string.generic_embed_consent_question, ConsentUtils.embedConfigs[content.string2]!!.vendorName)

                bindPlaceholderText(embedPlaceholderBinding.placeholderText, text)
                embedPlaceholderBinding.consentBtn.setOnClickListener {
                    setEmbedPermission(externalConsentVendor, true)
                }
                binding.videoContainer.addView(embedPlaceholderBinding.root)
            }
        }
    }

    inner class VideoViewHolder(val binding: NewsItemWebviewBinding) : BaseViewHolder(binding.root) {
        /**
         * Captures the top margin from inflation once, so the tablet override below can be undone
         * when the holder is rebound at another position.
         */
        private val baseTopMargin = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        override fun setData() {
            binding.videoContainer.removeAllViews()

            val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // On tablets the first row gets activity_vertical_margin as its top margin; every
            // other case restores the inflated margin.
            lp.topMargin = if (systemUtils.isTablet() && adapterPosition == 0) {
                binding.root.context.resources.getDimension(R.dimen.activity_vertical_margin).toInt()
            } else {
                baseTopMargin
            }
            binding.root.layoutParams = lp

            val content = dataSet[adapterPosition]
            // The article's content URL is passed to the player, with a fixed fallback when the
            // item has no article.
            val contentUrl = content.article?.contentUrl() ?: "https://www.news-portal.example"

            // With Longtail consent the player is set up and a deactivate button is added. Without
            // it, a placeholder is built the same way VideoAskHolder builds one.
            if (mContentPermissions.showLongtailPlayer) {
                embedUtils.setBDUPlayer(mContentPermissions, binding.videoContainer, content.string1!!, contentUrl)
                addDeactivateButton(binding.videoContainer, "Longtail Ad Solutions, Inc.", EmbedPermissions.Vendor.LONGTAIL)
            } else {
                val embedPlaceholderBinding = EmbedPlaceholderBinding.inflate(LayoutInflater.from(binding.videoContainer.context), binding.videoContainer, false)
                val text = itemView.context.resources.getString(R.string.longtail_video_consent_question)

                embedPlaceholderBinding.placeholderImage.setImageResource(ConsentUtils.embedConfigs["jw"]!!.imageId)
                bindPlaceholderText(embedPlaceholderBinding.placeholderText, text)
                embedPlaceholderBinding.consentBtn.setOnClickListener { setEmbedPermission(EmbedPermissions.Vendor.LONGTAIL, true) }
                binding.videoContainer.addView(embedPlaceholderBinding.root)
            }
        }
    }

    /**
     * Consent placeholder for video rows when the Longtail player is not permitted; the button
     * grants that consent through setEmbedPermission.
     */
    inner class VideoAskHolder(val binding: EmbedPlaceholderBinding) : BaseViewHolder(binding.root) {
        override fun setData() {
            val text = itemView.context.resources.getString(R.string.longtail_video_consent_question)

            binding.placeholderImage.setImageResource(ConsentUtils.embedConfigs["jw"]!!.imageId)
            bindPlaceholderText(binding.placeholderText, text)
            binding.consentBtn.setOnClickListener {
                setEmbedPermission(EmbedPermissions.Vendor.LONGTAIL, true)
            }
        }
    }

    inner class AffiliateDisclaimerHolder(v: View) : BaseViewHolder(v) {
        override fun setData() {
            val content = dataSet[bindingAdapterPosition]

            // The expanded state comes from the model, so it survives recycling; the title chevron
            // and the description visibility follow it.
            if (content.isExpanded()) {
                itemView.findViewById<TextView>(R.id.title).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0)
                itemView.findViewById<TextView>(R.id.description).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.title).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0)
                itemView.findViewById<TextView>(R.id.description).visibility = View.GONE
            }

            // The click flips the flag on the model and rebinds this row, which redraws it in the
            // new state.
            itemView.setOnClickListener {
                content.setExpanded(!content.isExpanded())
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }

    /**
     * Holds at most one Taboola widget, handed from a recycled ad holder to the next holder that
     * binds a Taboola row.
     */
    private var mCachedTaboolaWidget: TaboolaWidget? = null
}
