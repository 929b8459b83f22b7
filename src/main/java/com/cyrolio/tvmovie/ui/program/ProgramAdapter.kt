/*
 * Lays out one channel's broadcasts for a day as items whose pixel widths are proportional to
 * their airtime. setDate must set the day window before binding, because each item's duration is
 * the gap to the next broadcast's start, with the first item clipped to the day start and the last
 * one to the day end. Durations under 25 minutes get a compact holder. Longer ones get a full
 * holder that shows title, times and labels, and drops any label that does not fit. Bound holders
 * are tracked so that scroll, appearance and title-visibility changes reach only the items on
 * screen.
 */
package com.cyrolio.tvmovie.ui.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.databinding.ItemEpgBroadcastBinding
import com.cyrolio.tvmovie.databinding.ItemEpgBroadcastSmallBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.timeline.formatHHMM
import com.cyrolio.tvmovie.tracking.GA4Tracker
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.SystemUtils
import org.koin.java.KoinJavaComponent
import java.util.Calendar
import java.util.Date

/**
 * isFavorite is queried on each appearance update to choose the heart icon; the initial values
 * seed keepTitlesVisible and the channel snapshot.
 */
class ProgramAdapter(
    private val isFavorite: (id: String) -> Boolean,
    initiallyKeepTitlesVisible: Boolean,
    initialChannelSnapshot: ChannelSnapshot
) : RecyclerView.Adapter<ProgramAdapter.BaseViewHolder>() {

    private val systemUtils: SystemUtils by KoinJavaComponent.inject(SystemUtils::class.java)
    private val ga4Tracker: GA4Tracker by KoinJavaComponent.inject(GA4Tracker::class.java)
    /**
     * Broadcasts in display order; widths come from the gaps between consecutive starts, so the
     * list is expected to be sorted by start time.
     */
    private val data = mutableListOf<Broadcast>()
    /**
     * Holds holders between onBindViewHolder and onViewRecycled; as a set, binding the same holder
     * again adds no second entry.
     */
    private val boundViewHolders = HashSet<BaseViewHolder>()
    /**
     * Set only while attached; full holders receive it as their viewport when titles are kept
     * visible.
     */
    private var recycler: RecyclerView? = null

    private var mChannelSnapshot: ChannelSnapshot = initialChannelSnapshot

    /**
     * Only a real change triggers a full rebind; setData writes mChannelSnapshot directly because
     * it notifies anyway.
     */
    var channelSnapshot: ChannelSnapshot
        get() = mChannelSnapshot
        set(value) {
            if (value != mChannelSnapshot) {
                mChannelSnapshot = value
                notifyDataSetChanged()
            }
        }

    private lateinit var selectedDate: Date
    /**
     * Day window in epoch millis; both stay 0 until setDate runs.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0
    /**
     * Pixels per hour of airtime; replaced by the dimension resource on attach.
     */
    private var hourWidth: Float = 240f
    private var marginStart = 1
    private var itemPadding: Int = 0
    private var favoriteImgWidth: Int = 0
    private var liveImgWidth: Int = 0
    private var tagestippImgWidth: Int = 0
    private var tippImgWidth: Int = 0
    private var neuImgWidth: Int = 0
    private var trailerImgWidth: Int = 0

    var keepTitlesVisible: Boolean = initiallyKeepTitlesVisible
        set(value) {
            if (value != field) {
                field = value
                // Pushes the new viewport to every bound holder at once; holders bound later pick
                // it up in bind.
                boundViewHolders.forEach { it.viewport = if (value) recycler else null }
            }
        }

    fun setDate(date: Date) {
        this.selectedDate = date
        this.startDate = date.time

        val calendar = Calendar.getInstance().apply { time = selectedDate }
        // Adding a calendar day rather than 24 hours keeps the end at the same clock time on the
        // next day, so on a daylight-saving change the window is 23 or 25 hours.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        this.endDate = calendar.time.time
    }

    fun setData(list: List<Broadcast>, snapshot: ChannelSnapshot) {
        data.clear()
        data.addAll(list)
        // Assigned directly to skip the setter's own notify; the single notifyDataSetChanged below
        // covers both changes.
        this.mChannelSnapshot = snapshot
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recycler = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val context = recyclerView.context
        this.recycler = recyclerView
        this.hourWidth = context.resources.getDimension(R.dimen.epg_hour_width)
        this.marginStart = systemUtils.convertDpToPx(1)
        this.itemPadding = context.resources.getDimension(R.dimen.epg_item_padding).toInt()
        // Each label width is the icon width plus padding around it; updateLabel compares these
        // with the item's measured width.
        this.favoriteImgWidth = systemUtils.convertDpToPx(12) + (itemPadding * 2)
        this.liveImgWidth = systemUtils.convertDpToPx(25) + (itemPadding * 3)
        this.tagestippImgWidth = systemUtils.convertDpToPx(49) + (itemPadding * 3)
        this.tippImgWidth = systemUtils.convertDpToPx(24) + (itemPadding * 3)
        this.neuImgWidth = systemUtils.convertDpToPx(23) + (itemPadding * 3)
        this.trailerImgWidth = systemUtils.convertDpToPx(49) + (itemPadding * 3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == ViewType.FULL.type) {
            BroadcastViewHolder(ItemEpgBroadcastBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            SmallBroadcastViewHolder(ItemEpgBroadcastSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        val duration = getDuration(position)

        // Example: a 20-minute gap gives SMALL; a gap of exactly 25 minutes or more gives FULL.
        return if (duration < EPGUtils.SMALL_BROADCAST_MAX_DURATION) {
            ViewType.SMALL.type
        } else {
            ViewType.FULL.type
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Added before bind so that scroll and appearance calls reach this holder right away.
        boundViewHolders.add(holder)
        holder.itemView.layoutParams.apply {
            // Width comes from the same duration as the view type, so the item's pixel width
            // scales with its slot in the day.
            width = calculateWidth(getDuration(position))
            // Reassigning layoutParams requests a new layout with the changed width.
            holder.itemView.layoutParams = this
        }
        holder.bind()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Removed here so that recycled holders no longer get scroll or appearance calls; unbind
        // also resets the full holder's labels.
        boundViewHolders.remove(holder)
        holder.unbind()
        super.onViewRecycled(holder)
    }

    enum class ViewType(val type: Int) {
        FULL(0),
        SMALL(1)
    }

    private fun getDuration(position: Int): Long {
        // First item runs from the day start to the next broadcast's start, or to its own end if
        // it is alone, so a show that began before the day start is clipped. Example: startDate
        // 00:00 and a next start of 01:30 give 90 minutes.
        return if (position == 0) {
            (if (data.size > 1) data[position + 1].getStartEpochMilli() else data[position].getEndEpochMilli()) - startDate
        } else if (position == data.size -1) {
            endDate - data[position].getStartEpochMilli()
        } else {
            // Middle items last until the next start, so any gap between broadcasts is counted
            // into the earlier one.
            data[position + 1].getStartEpochMilli() - data[position].getStartEpochMilli()
        }
    }

    fun onParentScroll() {
        // Lets full holders react to scrolling of the outer view; compact holders ignore it.
        boundViewHolders.forEach { it.onParentScroll() }
    }

    fun updateAppearance() {
        // Recolours on-screen items without rebinding them, so a changed EPGUtils.selectedFilter
        // or favorite state shows up.
        boundViewHolders.forEach { it.updateAppearance() }
    }

    // Duration is truncated to whole minutes before converting to hours
    private fun calculateWidth(difference: Long): Int {
        // Example: 5,400,000 ms is 90 minutes, or 1.5 hours; with hourWidth 240 that gives 360 px,
        // and subtracting marginStart leaves a gap between neighbours.
        val hours: Float = (difference / 1000 / 60) / 60f
        return (hourWidth * hours).toInt() - marginStart
    }

    /**
     * Declared inner so that holders read the adapter's data, label widths and keepTitlesVisible
     * directly.
     */
    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind()

        abstract var viewport: View?

        abstract fun onParentScroll()

        abstract fun unbind()

        abstract fun updateAppearance()
    }

    inner class BroadcastViewHolder(val binding: ItemEpgBroadcastBinding) : BaseViewHolder(binding.root) {
        init {
            // The position is checked at click time because the holder may have been detached, or
            // the list replaced, since it was bound.
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION || position >= data.size) {
                    return@setOnClickListener
                }
                val broadcast = data[position]

                MainActivity.instance()?.onBroadcastSelected(broadcast)
                ga4Tracker.didSelectBroadcast(broadcast.title ?: "", "program")
            }
        }

        override fun onParentScroll() {
            binding.shifter.ensureChildrenVisible()
        }

        override var viewport: View?
            get() = binding.shifter.viewport
            set(value) {
                binding.shifter.viewport = value
            }

        override fun unbind() {
            binding.epgTrailer.visibility = View.GONE
            binding.epgTipp.visibility = View.GONE
            binding.epgTagestipp.visibility = View.GONE
            binding.epgNew.visibility = View.GONE
            binding.epgLive.visibility = View.GONE

        }

        override fun bind() {
            val broadcast = data[bindingAdapterPosition]

            // The viewport is reset on every bind because a recycled holder keeps its previous
            // value.
            binding.shifter.viewport = if (keepTitlesVisible) recycler else null

            binding.epgTitle.text = broadcast.title
            binding.epgAirTime.text = "${broadcast.getStartDateTime().formatHHMM()} - ${broadcast.getEndDateTime().formatHHMM()}"

            // Posted so that it runs after layout, when the measured widths of the item and the
            // air time reflect the width set in onBindViewHolder.
            itemView.post {
                updateAppearance()
            }
        }

        override fun updateAppearance() {
            // Guards against posted calls that run after the holder has lost its position or the
            // list has shrunk.
            if (adapterPosition < 0 || adapterPosition >= data.size) {
                return
            }

            val broadcast = data[adapterPosition]
            // The heart shows only for favorites, and only when the item is wider than the air
            // time plus the icon and its padding.
            binding.epgFavorite.visibility = if (isFavorite(broadcast.id) && itemView.measuredWidth > binding.epgAirTime.measuredWidth + favoriteImgWidth) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Broadcasts that fail the selected filter get the filtered backgrounds, black time
            // text and a grey heart; airing broadcasts get their own background in both cases.
            if (EPGUtils.isBroadcastFiltered(broadcast)) {
                itemView.background = if (broadcast.isAiring()) {
                    ContextCompat.getDrawable(itemView.context, R.color.epg_filtered_running)
                } else {
                    ContextCompat.getDrawable(itemView.context, R.color.epg_filtered)
                }
                binding.epgAirTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                binding.epgFavorite.setImageResource(R.drawable.ic_favorite_on_s_grey)
            } else {
                itemView.background = if (broadcast.isAiring()) {
                    ContextCompat.getDrawable(itemView.context, R.color.paleGrey)
                } else {
                    ContextCompat.getDrawable(itemView.context, R.color.white)
                }
                binding.epgAirTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.cherryRed))
                binding.epgFavorite.setImageResource(R.drawable.ic_favorite_on_s_blue)
            }

            updateLabel()

            // Runs last, after the labels have changed visibility.
            binding.shifter.ensureChildrenVisible()
        }

        private fun updateLabel() {
            val timeWidth = binding.epgAirTime.measuredWidth
            val broadcast = data[bindingAdapterPosition]
            // True when the broadcast matches the filter, which picks the coloured label icons;
            // false picks the grey variants.
            val filtered = !EPGUtils.isBroadcastFiltered(broadcast)

            // Labels are placed in the order highlight, trailer, live, new; each one must fit
            // beside the time and the labels already shown, or it is hidden.
            var occupiedWidth = 0

            // This branch does not touch epgTipp, and the next branch does not touch epgTagestipp;
            // unbind hides both when the holder is recycled.
            if (broadcast.highlightCategory == "Tages-Tipp") {
                if (itemView.measuredWidth <= timeWidth + occupiedWidth + tagestippImgWidth) {
                    binding.epgTagestipp.visibility = View.GONE
                } else {
                    binding.epgTagestipp.setImageResource(if (filtered) R.drawable.ic_label_program_tagestipp else R.drawable.ic_label_program_tagestipp_grey)
                    binding.epgTagestipp.visibility = View.VISIBLE
                    occupiedWidth += tagestippImgWidth
                }
            } else if (broadcast.highlightCategory == "Top Tipp" || broadcast.highlightCategory == "Tipp") {
                if (itemView.measuredWidth <= timeWidth + occupiedWidth + tippImgWidth) {
                    binding.epgTipp.visibility = View.GONE
                } else {
                    binding.epgTipp.setImageResource(if (filtered) R.drawable.ic_label_program_tipp else R.drawable.ic_label_program_tipp_grey)
                    binding.epgTipp.visibility = View.VISIBLE
                    occupiedWidth += tippImgWidth
                }
            } else {
                binding.epgTagestipp.visibility = View.GONE
                binding.epgTipp.visibility = View.GONE
            }

            // Example: with an item of 400 px, a time of 150 px and a shown highlight of 120 px,
            // occupiedWidth is 120; a 120 px trailer needs 390, which is below 400, so it shows
            // and occupiedWidth becomes 240.
            if (broadcast.hasTrailer == true) {
                if (itemView.measuredWidth <= timeWidth + occupiedWidth + trailerImgWidth) {
                    binding.epgTrailer.visibility = View.GONE
                } else {
                    binding.epgTrailer.setImageResource(if (filtered) R.drawable.ic_label_program_trailer else R.drawable.ic_label_program_trailer_grey)
                    binding.epgTrailer.visibility = View.VISIBLE
                    occupiedWidth += trailerImgWidth
                }
            } else {
                binding.epgTrailer.visibility = View.GONE
            }

            if (broadcast.isLive == true) {
                if (itemView.measuredWidth <= timeWidth + occupiedWidth + liveImgWidth) {
                    binding.epgLive.visibility = View.GONE
                } else {
                    binding.epgLive.setImageResource(if (filtered) R.drawable.ic_label_program_live else R.drawable.ic_label_program_live_grey)
                    binding.epgLive.visibility = View.VISIBLE
                    occupiedWidth += liveImgWidth
                }
            } else {
                binding.epgLive.visibility = View.GONE
            }

            // New is the last label, so its width is never added; it is checked against the same
            // occupiedWidth as live, so a hidden live label leaves room for it.
            if (broadcast.isNew == true) {
                if (itemView.measuredWidth <= timeWidth + occupiedWidth + neuImgWidth) {
                    binding.epgNew.visibility = View.GONE
                } else {
                    binding.epgNew.setImageResource(if (filtered) R.drawable.ic_label_program_neu else R.drawable.ic_label_program_neu_grey)
                    binding.epgNew.visibility = View.VISIBLE
                }
            } else {
                binding.epgNew.visibility = View.GONE
            }
        }
    }

    /**
     * Compact holder for short slots: it shows no times or labels, and only its background and
     * zoom icon follow the filter.
     */
    inner class SmallBroadcastViewHolder(val binding: ItemEpgBroadcastSmallBinding) : BaseViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION || position >= data.size) {
                    return@setOnClickListener
                }
                val broadcast = data[position]

                MainActivity.instance()?.onBroadcastSelected(broadcast)
                ga4Tracker.didSelectBroadcast(broadcast.title ?: "", "program")
            }
        }

        /**
         * The viewport is ignored, so keepTitlesVisible has no effect on compact items.
         */
        override var viewport: View?
            get() = null
            set(value) { }

        override fun bind() {
            // Appearance is applied at once because it depends on no measured width.
            updateAppearance()
        }

        override fun unbind() {

        }

        override fun onParentScroll() {
        }

        override fun updateAppearance() {
            val position = bindingAdapterPosition
            if (position < 0 || position >= data.size) {
                return
            }
            val broadcast = data[position]

            if (EPGUtils.isBroadcastFiltered(broadcast)) {
                binding.root.background = if (broadcast.isAiring()) {
                    ContextCompat.getDrawable(itemView.context, R.color.epg_filtered_running)
                } else {
                    ContextCompat.getDrawable(itemView.context, R.color.epg_filtered)
                }
                binding.epgZoom.setImageResource(R.drawable.ic_zoom_grey)
            } else {
                binding.root.background = if (broadcast.isAiring()) {
                    ContextCompat.getDrawable(itemView.context, R.color.paleGrey)
                } else {
                    ContextCompat.getDrawable(itemView.context, R.color.white)
                }
                binding.epgZoom.setImageResource(R.drawable.ic_zoom)
            }
        }
    }
}
