/*
 * Shows news articles in a RecyclerView: each card gets its article bound, its thumbnail loaded
 * with Glide and, for users who are not ad free, an ad on some positions. Articles arrive through
 * addItems, which appends to or replaces the list and then refreshes everything; a card click
 * hands the article at the holder's current position to MainActivity. Ad placement keeps
 * adapter-wide state: adMode steps from B1 to B2 to SWITCH as ad slots are bound, and in SWITCH
 * lastBannerWasUpper alternates between top and bottom cells. onAttachedToRecyclerView must run
 * before any bind, because it sets the tablet flag and the lateinit altAdInfo.
 */
package com.cyrolio.tvmovie.ui.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.news.Article
import com.cyrolio.tvmovie.databinding.CardArticleNewsBinding
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.AdInfo
import com.cyrolio.tvmovie.utils.AdMode
import com.cyrolio.tvmovie.utils.AdUtils
import com.cyrolio.tvmovie.utils.SettingsUtils
import com.cyrolio.tvmovie.utils.SystemUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.yieldlove.adIntegration.YieldloveAdView

/**
 * Adapter used to show news articles
 */
class NewsAdapter(val systemUtils: SystemUtils, private val settingsUtils: SettingsUtils)
    : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {
    /**
     * Set only in onAttachedToRecyclerView; being lateinit, reading it in the B2 branch or setAd
     * before attachment throws.
     */
    private lateinit var altAdInfo: AdInfo
    /**
     * Swapped for a new list, not cleared in place, when addItems gets newData true.
     */
    private var dataSet: MutableList<Article> = mutableListOf()
    private var isTablet = false

    /**
     * Advances only when an ad slot is bound, so it follows bind order rather than positions;
     * SWITCH is never left, so from the third ad slot on every ad goes through setAd.
     */
    var adMode = AdMode.B1
    /**
     * Starts false, so the first setAd call uses the top cell.
     */
    private var lastBannerWasUpper = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Read once per attachment; adPosition depends on it.
        isTablet = systemUtils.isTablet()
        altAdInfo = AdUtils.getAltAdInfoNews()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = CardArticleNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding.root, binding)
    }

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.setData()
        // The image URL depends on the view's width, which is 0 on a view that has not been laid
        // out yet.
        val url = dataSet[position].getImageUrl(holder.view.width)
        // Disk cache is off, so a thumbnail not held in memory is downloaded again.
        Glide.with(holder.view.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerCrop()
            .placeholder(R.drawable.ic_image_loading)
            .error(R.drawable.ic_image_fail)
            .into(holder.view.findViewById<ImageView>(R.id.img_thumbnail))

        // Holders are reused, so any ad from an earlier binding is removed first.
        holder.view.findViewById<YieldloveAdView>(R.id.ad_container).removeAllViews()

        // add ad to every nth article - customizable by adPosition for tablet
        if (!settingsUtils.isUserAdFree()){
            // Example with AD_POSITION 5: positions 0, 5 and 10 get an ad slot; with
            // AD_POSITION_TABLET 12, positions 0, 12 and 24.
            if (position % adPosition == 0){
                holder.view.findViewById<YieldloveAdView>(R.id.ad_container).removeAllViews()
                holder.view.findViewById<YieldloveAdView>(R.id.ad_container).visibility = View.VISIBLE

                // First ad slot bound puts the news ad in the top cell; second puts it in the
                // bottom cell and requests altAdInfo's top banner; every later one alternates
                // through setAd.
                when(adMode) {
                    AdMode.B1 -> {
                        AdUtils.setAdCellTop(holder.view.findViewById(R.id.ad_container), AdUtils.getAdInfoNews())
                        adMode = AdMode.B2
                    }
                    AdMode.B2 -> {
                        AdUtils.setAdCellBottom(holder.view.findViewById(R.id.ad_container), AdUtils.getAdInfoNews())
                        // The top banner is requested with its cell reset to null and an empty
                        // callback, ahead of the first setAd call, which places altAdInfo in the
                        // top cell.
                        altAdInfo.bannerTop?.let { banner ->
                            banner.bannerCell = null
                            AdUtils.requestBanner(holder.view.context,
                                banner,
                                {
                                    // NO OP
                                },
                                null
                            )
                        }
                        adMode = AdMode.SWITCH
                    }
                    AdMode.SWITCH -> {
                        holder.setAd()
                    }
                }
            }
            else {
                // Non-ad positions hide the container so a reused view shows no ad space.
                holder.view.findViewById<YieldloveAdView>(R.id.ad_container).visibility = View.GONE
            }
        }
        else {
            holder.view.findViewById<YieldloveAdView>(R.id.ad_container).visibility = View.GONE
        }
    }

    override fun onViewRecycled(holder: NewsViewHolder) {
        super.onViewRecycled(holder)
        // Clears Glide work tied to the holder's view when RecyclerView recycles it.
        Glide.with(holder.view.context).clear(holder.view)
    }

    /**
     * Adds a list of new articles passed as parameter.
     * If newData is true the current list of articles is cleared
     */
    fun addItems(items: MutableList<Article>, newData: Boolean = false) {
        if (newData) {
            dataSet = mutableListOf()
        }
        dataSet.addAll(items)
        // The whole list is refreshed, both after appending and after replacing.
        notifyDataSetChanged()
    }

    /**
     * Returns true if no article is present in the adapter
     */
    fun isEmpty() = dataSet.isEmpty()

    /**
     * Returns the id of the first item in the list
     */
    fun getFirstItemId() = dataSet[0].id

    /**
     * Returns the position where to add an ad for banner, according to the device used
     */
    private val adPosition: Int
        get() = if (isTablet) AD_POSITION_TABLET else AD_POSITION

    /**
     * ViewHolder for NewsAdapter
     */
    inner class NewsViewHolder(
        val view: View,
        private val binding: CardArticleNewsBinding
    ) : RecyclerView.ViewHolder(view) {
        init {
            view.findViewById<View>(R.id.cardView).setOnClickListener {
                // adapterPosition is read at click time, so the click follows the item's current
                // position.
                MainActivity.instance()?.onArticleSelected(dataSet[adapterPosition])
            }
        }

        fun setData() {
            binding.article = dataSet[adapterPosition]
        }

        fun setAd() {
            // After a top-cell ad, the bottom cell gets altAdInfo and the top banner is requested
            // for the next call; otherwise the top cell gets it and the bottom banner is
            // requested.
            if (lastBannerWasUpper) {
                AdUtils.setAdCellBottom(view.findViewById(R.id.ad_container), altAdInfo)
                altAdInfo.bannerTop?.let { banner ->
                    banner.bannerCell = null
                    AdUtils.requestBanner(view.context,
                        banner,
                        {
                            // NO OP
                        },
                        null
                    )
                }
                lastBannerWasUpper = false
            } else {
                AdUtils.setAdCellTop(view.findViewById(R.id.ad_container), altAdInfo)
                altAdInfo.bannerBottom?.let { banner ->
                    banner.bannerCell = null
                    AdUtils.requestBanner(view.context,
                        banner,
                        {
                            // NO OP
                        },
                        null
                    )
                }
                lastBannerWasUpper = true
            }
        }
    }

    companion object {
        // after how many articles we place the ad on phone and tablet, respectively
        private const val AD_POSITION = 5
        /**
         * Tablet spacing, chosen through adPosition when isTablet is true.
         */
        private const val AD_POSITION_TABLET = 12

    }
}
