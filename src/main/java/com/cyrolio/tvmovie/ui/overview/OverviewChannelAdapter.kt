/*
 * RecyclerView adapter that lists one channel's broadcasts as cards and puts an ad into every
 * tenth row. setElements swaps the broadcast list and channel logo and redraws everything.
 * setAdScreen redraws only the ad rows. Each bind reads the current list, logo, bookmarkIds and ad
 * screen through ViewHolder.setData, and onViewRecycled resets a card before reuse. The lookup
 * methods map ids and times to row positions for the caller, e.g. for scrolling.
 */
package com.cyrolio.tvmovie.ui.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.advertising.AdArea
import com.cyrolio.advertising.AdManager
import com.cyrolio.advertising.AdPlacement
import com.cyrolio.advertising.AdSlotKey
import com.cyrolio.advertising.standardFrameLayoutParams
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertising.OVERVIEW_AD_UNIT
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.databinding.CardBroadcastSingleBinding
import com.cyrolio.tvmovie.domain.Picture
import com.cyrolio.tvmovie.domain.showIn
import com.cyrolio.tvmovie.extensions.loadImage
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.timeline.parseAsDatabaseTimestamp
import com.cyrolio.tvmovie.timeline.rangeBelow
import com.cyrolio.tvmovie.utils.ImageUtils
import com.cyrolio.tvmovie.utils.convertDpToPx
import com.cyrolio.tvmovie.utils.isWideDisplay
import com.cyrolio.tvmovie.utils.smallerScreenAxisPixelSize
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import java.time.temporal.ChronoUnit

/**
 * An RecyclerView / Adapter implementation to show broadcast information for a single channel
 */
class OverviewChannelAdapter(
    val onBroadcastSelected: (Broadcast) -> Unit
) : RecyclerView.Adapter<OverviewChannelAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CardBroadcastSingleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One ad area per holder, wrapped around the card's ad container, and reused across binds.
         */
        val adArea: AdArea = AdArea(
            binding.adContainer,
            AdArea.standardFrameLayoutParams()
        )

        init {
            val context = binding.root.context
            if (context.isWideDisplay()) {
                // keep card view a fixed width (based on smaller screen axis length) on wide displays
                val cardView = binding.cardView
                val params = cardView.layoutParams
                // The width is the shorter screen side minus 80 dp converted to pixels, so the
                // card width does not change between portrait and landscape.
                params.width = context.smallerScreenAxisPixelSize() - context.convertDpToPx(80)
                cardView.layoutParams = params
            }
        }

        fun setData() {
            // The broadcast is read at bind time from bindingAdapterPosition. The click listener
            // below captures it, so each bind replaces the listener with one for the current row.
            val broadcast = dataSet[bindingAdapterPosition]
            binding.broadcastContainer.setOnClickListener {
                onBroadcastSelected(broadcast)
            }

            // Only row 0 gets the blue background. onViewRecycled sets it back to GONE.
            binding.backgroundBlue.visibility =
                if (bindingAdapterPosition == 0) View.VISIBLE else View.GONE
            logo.showIn(binding.channelLogo)
            binding.previewImage?.let {
                // When the broadcast has no preview image id, no load call is made for this bind.
                broadcast.previewImage?.id?.let { id ->
                    val maxSize = it.resources.getDimension(R.dimen.preview_image_size).toInt()
                    val imgUrl = ImageUtils.getImageUrl(id, maxSize)
                    val fallbackUrl = broadcast.fallBackImageURLSmall
                    if (fallbackUrl != null) {
                        it.loadImage(imgUrl, fallbackUrl)
                    } else {
                        it.loadImage(imgUrl)
                    }
                }
            }

            binding.broadcast = broadcast
            binding.favorite.visibility =
                if (bookmarkIds.contains(broadcast.id)) View.VISIBLE else View.INVISIBLE
            // Rows 0, 10, 20 … get an ad. The slot is (position / 10) % 4, so row 30 uses the
            // fourth slot and row 40 wraps back to the first.
            if (bindingAdapterPosition % AD_SPACING == 0) {
                // show ad at every AD_SPACING-th entry, starting with the first one
                adArea.fill(
                    adSlots[(bindingAdapterPosition / AD_SPACING) % adSlots.size],
                    mAdScreen
                )
            } else {
                // Holders are reused, so a non-ad row must drop any ad left from an earlier bind.
                adArea.clear()
            }
        }
    }

    private var mAdScreen: AdManager.Screen? = null

    /**
     * Sets the screen used for loading ads and refreshes the entries showing an ad
     */
    fun setAdScreen(screen: AdManager.Screen?) {
        // Only a changed screen triggers work, and then only rows 0, 10, 20 … are rebound, since
        // only those rows use it.
        if (screen != mAdScreen) {
            mAdScreen = screen
            dataSet.indices
                .filter { it % AD_SPACING == 0 }
                .forEach { notifyItemChanged(it) }
        }
    }

    private var dataSet: List<Broadcast> = emptyList()
    var bookmarkIds: Set<String> = ImmutableSet.of()

    fun setElements(items: List<Broadcast>, logo: Picture) {
        dataSet = items
        mLogo = logo
        // Both list and logo change here, so every row is redrawn.
        notifyDataSetChanged()
    }

    /**
     * Returns the element index of the element with the given [id]
     */
    fun getIndexById(id: String): Int =
        dataSet.indexOfFirst { it.id == id }

    /**
     * Returns the time (air time) of a given element index
     */
    fun getTime(pos: Int) = dataSet[pos].airTime.orEmpty()

    /**
     * Returns the position of the first broadcast that comes after the given [time]
     */
    fun getNearestStartPosition(time: String) =
        time.parseAsDatabaseTimestamp().map { Now.epg.atEpgZone(it).toInstant() }
            .map {
                // Window runs from 10 seconds before the given time to two hours after it. The
                // result is the first broadcast whose startInstant lies in it, or the last index
                // if none does.
                it.minusSeconds(10).rangeBelow(it.plus(2, ChronoUnit.HOURS))
            }.fold(
                {
                    // Used when the timestamp does not parse. It compares air-time strings
                    // lexicographically, with a null air time treated as an empty string. With an
                    // empty list, both branches return -1.
                    dataSet.find { (it.airTime ?: "") > time }.let {
                        if (it == null) dataSet.size - 1 else dataSet.indexOf(it)
                    }
                },
                { r ->
                    dataSet.indexOfFirst { r.contains(it.startInstant) }
                        .let { if (it == -1) dataSet.size - 1 else it }
                }
            )

    /**
     * Stays at Picture.missing until setElements or logo supplies a real one.
     */
    private var mLogo: Picture = Picture.missing

    var logo: Picture
        get() = mLogo
        set(value) {
            // Assigning an equal logo skips the full redraw.
            if (value != mLogo) {
                mLogo = value
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CardBroadcastSingleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clears the ad, texts and background so a reused card shows nothing from its previous row
        // before setData runs again.
        holder.adArea.clear()
        holder.binding.title.text = ""
        holder.binding.info.text = ""
        holder.binding.airTime.text = ""
        holder.binding.backgroundBlue.visibility = View.GONE
    }

    /**
     * The ad slot list holds four keys that rows cycle through in order. The fourth uses index 10,
     * not 4.
     */
    companion object {
        // ads should be fetched every X items
        private const val AD_SPACING = 10

        /**
         * [AdSlotKey] elements that should be used for loading an ad on a channel view page
         */
        private val adSlots: List<AdSlotKey> = ImmutableList.of(
            AdSlotKey.index(OVERVIEW_AD_UNIT, 1, AdPlacement.MIDDLE),
            AdSlotKey.index(OVERVIEW_AD_UNIT, 2, AdPlacement.MIDDLE),
            AdSlotKey.index(OVERVIEW_AD_UNIT, 3, AdPlacement.MIDDLE),
            AdSlotKey.index(OVERVIEW_AD_UNIT, 10, AdPlacement.MIDDLE)
        )
    }
}
