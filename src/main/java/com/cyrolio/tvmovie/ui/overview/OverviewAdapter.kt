/*
 * Feeds a RecyclerView of broadcasts. Each row shows an hour header, a progress bar, a bookmark
 * mark and, when an ad screen is set, an ad slot every 20 positions. Callers push state through
 * setElements, setChannels, setNow and setAdScreen. Each of these stores the value and then uses
 * DiffUtil or notifyDataSetChanged to rebind the affected rows. ViewHolder.setData reads these
 * shared fields at bind time. bookmarkIds is a plain field, so changing it triggers no rebind by
 * itself.
 */
package com.cyrolio.tvmovie.ui.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.advertising.AdArea
import com.cyrolio.advertising.AdManager
import com.cyrolio.advertising.AdPlacement
import com.cyrolio.advertising.AdSlotKey
import com.cyrolio.advertising.standardFrameLayoutParams
import com.cyrolio.tvmovie.advertising.OVERVIEW_AD_UNIT
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.databinding.ItemBroadcastBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.timeline.formatEEEEDDMM
import com.cyrolio.tvmovie.timeline.formatHHMM
import com.cyrolio.tvmovie.timeline.isSameHour
import com.cyrolio.utils.Option
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import java.time.Instant
import java.time.LocalDateTime

class OverviewAdapter(val onChannelClicked: (channelId: Int, skipBroadcastWithId: String?) -> Unit,
                      val onBroadcastClicked: (Broadcast) -> Unit,
                      val onZattooLinkClicked: (Broadcast) -> Unit) :
        RecyclerView.Adapter<OverviewAdapter.ViewHolder>() {

    companion object {
        /**
         * Positions 0, 20, 40 and so on carry ads. With four keys, position 0 uses the index-1
         * key, 60 uses the index-10 key, and 80 wraps back to the index-1 key.
         */
        private const val AD_SPACING = 20
        private val adSlots: List<AdSlotKey> = ImmutableList.of(AdSlotKey.index(OVERVIEW_AD_UNIT, 1, AdPlacement.MIDDLE),
                AdSlotKey.index(OVERVIEW_AD_UNIT, 2, AdPlacement.MIDDLE),
                AdSlotKey.index(OVERVIEW_AD_UNIT, 3, AdPlacement.MIDDLE),
                AdSlotKey.index(OVERVIEW_AD_UNIT, 10, AdPlacement.MIDDLE))
    }

    /**
     * Reference time for every row's progress bar, replaced only through setNow.
     */
    private var mNow = java.time.Instant.now()
    private var mAdScreen: AdManager.Screen? = null
    private var mChannels = ChannelSnapshot.empty
    private var items = listOf<Broadcast>()
    var bookmarkIds: Set<String> = ImmutableSet.of()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(ItemBroadcastBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData()
    }

    /**
     * The list is compared with itself, so every position matches only itself. Only ad positions
     * report changed contents and get rebound. Move detection is off because nothing moves.
     */
    private fun notifyItemsOnAdPositionsChanged() {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size

            override fun getNewListSize() = items.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItemPosition == newItemPosition

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItemPosition == newItemPosition
                            && adSlotKey(newItemPosition) == null
        }, false).dispatchUpdatesTo(this)
    }

    /**
     * An equal screen returns early and avoids rebinding every ad row.
     */
    fun setAdScreen(screen: AdManager.Screen?) {
        if (screen != mAdScreen) {
            mAdScreen = screen
            notifyItemsOnAdPositionsChanged()
        }
    }

    /**
     * Every row binds the channel snapshot, so all rows are refreshed.
     */
    fun setChannels(channels: ChannelSnapshot) {
        mChannels = channels
        notifyDataSetChanged()
    }

    /**
     * Rebinds only the rows whose integer percentage differs between the old and new time.
     * Example: a 100-minute broadcast gains 1% per 60,000 ms, so 59,000 ms into it both times can
     * yield 0 and that row is skipped.
     */
    fun setNow(now: Instant) {
        // Captured before mNow is overwritten, so the callbacks can compare old and new progress.
        val before = mNow.toEpochMilli()
        val after = now.toEpochMilli()
        mNow = now
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size

            override fun getNewListSize() = items.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItemPosition == newItemPosition

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItemPosition == newItemPosition
                            && items[newItemPosition].progress(before) ==
                            items[newItemPosition].progress(after)
        }, false).dispatchUpdatesTo(this)
    }

    // Every AD_SPACING-th position carries an ad slot, cycling through adSlots.
    private fun adSlotKey(position: Int): AdSlotKey? {
        // Position 0 is a multiple of AD_SPACING, so the first row also carries an ad.
        return if (position % AD_SPACING != 0) {
            null
        } else {
            // Example: position 100 gives 100 / 20 = 5, and 5 % 4 = 1, so it uses the index-2 key.
            adSlots[position / AD_SPACING % adSlots.size]
        }
    }

    fun setElements(items: List<Broadcast>) {
        // Without an ad screen, a row shifting onto or off an ad position is not treated as
        // changed, because no row shows an ad.
        val ads = mAdScreen != null
        // Inside the callbacks, items names the new list parameter and oldItems the previous list.
        val oldItems = this.items
        // Assigned before dispatching, because item count and later binds read this.items.
        this.items = items
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size

            override fun getNewListSize() = items.size

            // Identity is the broadcast id. Content equality compares the whole Broadcast with
            // equals, plus the ad slot when ads are shown.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItems[oldItemPosition].id == items[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    (!ads || adSlotKey(oldItemPosition) == adSlotKey(newItemPosition))
                            && oldItems[oldItemPosition] == items[newItemPosition]
        }).dispatchUpdatesTo(this)
    }

    fun findByTime(time: LocalDateTime): Int {
        // Returns the first broadcast in list order that starts at or after time, or -1 when none
        // does.
        return items.indices.firstOrNull { items[it].getStartDateTime() >= time } ?: -1
    }

    /**
     * Any out-of-range position, including -1 from the finders, yields null.
     */
    fun startLocalDateTimeAt(position: Int): LocalDateTime? = Option(position)
        .filter { it in items.indices }
        .map { items[it].getStartDateTime() }
        .getOrNull()

    fun findById(id: String): Int {
        return items.indices.firstOrNull { items[it].id == id } ?: -1
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Clears the ad before reuse so a recycled holder does not carry an ad into a non-ad row.
        holder.adArea.clear()
        super.onViewRecycled(holder)
    }

    inner class ViewHolder(val binding: ItemBroadcastBinding) :
            RecyclerView.ViewHolder(binding.root) {

        val adArea = AdArea(binding.adContainer, AdArea.standardFrameLayoutParams())

        fun setData() {
            // Reads the adapter's current list at bind time, so items must already hold the list
            // that DiffUtil dispatched.
            val broadcast = items[bindingAdapterPosition]
            val startTime = broadcast.getStartDateTime()
            // Listeners are reassigned on every bind because holders are reused for other
            // broadcasts.
            binding.root.setOnClickListener {
                this@OverviewAdapter.onBroadcastClicked(broadcast)
            }
            binding.channelClickArea.setOnClickListener {
                broadcast.channelId?.also { id -> this@OverviewAdapter.onChannelClicked(id, broadcast.id) }
            }
            val link = broadcast.zattooLink()
            if (link.isNotEmpty()) {
                binding.btnZattooOverview.setOnClickListener {
                    this@OverviewAdapter.onZattooLinkClicked(broadcast)
                }
            } else {
                // Without a link, the listener is removed so a reused holder stops forwarding
                // clicks for its previous broadcast.
                binding.btnZattooOverview.setOnClickListener(null)
            }
            binding.broadcast = broadcast
            binding.channels = this@OverviewAdapter.mChannels
            binding.progress.progress = broadcast.progress(this@OverviewAdapter.mNow.toEpochMilli())
            binding.textHeaderHour.text = startTime.formatHHMM()
            binding.favorite.visibility = if (broadcast.id in this@OverviewAdapter.bookmarkIds) View.VISIBLE else View.GONE
            // The header shows on the first row and whenever isSameHour fails against the previous
            // row's start. Only a shown header gets its date text set.
            if (bindingAdapterPosition > 0 && startTime.isSameHour(
                        items[bindingAdapterPosition - 1].getStartDateTime())) {
                binding.cardHeader.visibility = View.GONE
            } else {
                binding.cardHeader.visibility = View.VISIBLE
                binding.textHeaderDate.text = startTime.formatEEEEDDMM()
            }
            // Without an ad screen, every row clears its ad area, including rows at ad positions.
            if (mAdScreen == null) {
                adArea.clear()
                return
            }
            val adKey = adSlotKey(bindingAdapterPosition)
            if (adKey == null) {
                adArea.clear()
                return
            }
            adArea.fill(adKey, mAdScreen)
        }
    }
}

/**
 * Percentage of an ongoing broadcast, based on the current epoch time
 */
fun Broadcast.progress(now: Long): Int = when {
    // Before the start the result is 0, and at or after the end it is 100. When start equals end,
    // one of these cases always applies, so the division never sees zero.
    now < getStartEpochMilli() -> 0
    now >= getEndEpochMilli() -> 100
    else ->
        ((now - getStartEpochMilli()) * 100L / (getEndEpochMilli() - getStartEpochMilli())).toInt()
}
