/*
 * Shows search results as broadcast cards in a RecyclerView, followed by a single load-more footer
 * while endOfDataSeen is false. Callers change what is shown by assigning the items, channels,
 * bookmarkIds, adChoices, adScreen and endOfDataSeen properties, or by appending a page with
 * addItems. Most of these setters copy their input and send only the change notifications that are
 * needed. The rows at positions 0, 5, 10 and so on can carry an ad slot. Card taps go to
 * onBroadcastSelected, and footer taps go to onNextPageRequested.
 */
package com.cyrolio.tvmovie.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.advertising.AdArea
import com.cyrolio.advertising.AdManager
import com.cyrolio.advertising.AdSlotKey
import com.cyrolio.advertising.standardFrameLayoutParams
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.databinding.ButtonLoadMoreBinding
import com.cyrolio.tvmovie.databinding.CardBroadcastSearchBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.domain.logoFor
import com.cyrolio.tvmovie.domain.showIn
import com.cyrolio.tvmovie.extensions.loadImage
import com.cyrolio.tvmovie.extensions.setSingleClickListener
import com.cyrolio.tvmovie.timeline.formatEEEEDDMMHH00
import com.cyrolio.tvmovie.timeline.formatHH00
import com.cyrolio.tvmovie.timeline.isSameHour
import com.cyrolio.tvmovie.utils.convertDpToPx
import com.cyrolio.tvmovie.utils.ImageUtils
import com.cyrolio.tvmovie.utils.SystemUtils
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet

class SearchResultAdapter(val systemUtils: SystemUtils) : RecyclerView.Adapter<SearchResultAdapter.Holder>() {

    var onBroadcastSelected: ((Broadcast) -> Unit)? = null
    var onNextPageRequested: (() -> Unit)? = null

    /**
     * Starts as false, so the footer row is present until a caller reports that the last page has
     * been reached.
     */
    private var mEndOfDataSeen: Boolean = false
    /**
     * Position p hosts an ad only when p % 5 == 0, and it uses adChoices[p / 5]. For example,
     * position 10 uses adChoices[2].
     */
    private val adSpacing = 5
    private var mAdScreen: AdManager.Screen? = null
    private var mAdChoices: List<AdSlotKey> = ImmutableList.of()
    private var mChannels: ChannelSnapshot = ChannelSnapshot.empty
    private var mBookmarkIds: Set<String> = ImmutableSet.of()

    private var mItems: List<Broadcast> = ImmutableList.of()
    var items: List<Broadcast>
        get() = mItems
        set(value) {
            val oldCount = mItems.size
            // make a copy to isolate the adapter from changes to the list that we do not know about:
            mItems = ImmutableList.copyOf(value)
            val newCount = mItems.size

            // The footer sits at position mItems.size, so it moves along with the item count
            // without needing its own notification. For example, going from 3 to 7 items marks
            // rows 0 to 2 as changed and inserts rows 3 to 6.
            if (oldCount == newCount) {
                notifyItemRangeChanged(0, mItems.size)
            } else if (oldCount < newCount) {
                notifyItemRangeChanged(0, oldCount)
                notifyItemRangeInserted(oldCount, newCount - oldCount)
            } else /* oldCount > value.size */ {
                notifyItemRangeChanged(0, newCount)
                notifyItemRangeRemoved(newCount, oldCount - newCount)
            }
        }

    /**
     * Only the newly added rows are reported as inserted. Nothing is sent when the iterable is
     * empty.
     */
    fun addItems(items: Iterable<Broadcast>) {
        val oldItems = mItems
        mItems = ImmutableList.builder<Broadcast>().apply {
            addAll(mItems)
            addAll(items)
        }.build()

        if (oldItems.size < mItems.size) {
            notifyItemRangeInserted(oldItems.size, mItems.size - oldItems.size)
        }
    }

    var channels: ChannelSnapshot
        get() = mChannels
        set(value) {
            mChannels = value
            // Any card's channel logo may depend on the snapshot, so every row is rebound.
            notifyDataSetChanged()
        }
    var bookmarkIds: Set<String>
        get() = mBookmarkIds
        set(value) {
            val oldIds = mBookmarkIds
            val newIds = ImmutableSet.copyOf(value)
            // Rows are rebound only when their bookmark state flips. An unchanged set causes no
            // work at all.
            if (oldIds != newIds) {
                mBookmarkIds = newIds
                // this might be quite expensive for many items, but should be rather rare during an individual view instance
                for ((index, item) in mItems.withIndex()) {
                    if (oldIds.contains(item.id) != mBookmarkIds.contains(item.id)) {
                        notifyItemChanged(index)
                    }
                }
            }
        }
    var adChoices: List<AdSlotKey>
        get() = mAdChoices
        set(value) {
            val oldChoices = mAdChoices
            val newChoices = ImmutableList.copyOf(value)
            if (oldChoices != newChoices) {
                mAdChoices = newChoices
                // Both counts are passed so that rows which gain an ad and rows which lose one are
                // both rebound.
                adStatusChanged(oldChoices.size, newChoices.size)
            }
        }
    var adScreen: AdManager.Screen?
        get() = mAdScreen
        set(value) {
            if (value != mAdScreen) {
                mAdScreen = value
                // The count is unchanged, but every row that can hold an ad must redraw for the
                // new screen.
                adStatusChanged(mAdChoices.size, mAdChoices.size)
            }
        }
    var endOfDataSeen: Boolean
        get() = mEndOfDataSeen
        set(value) {
            if (value != mEndOfDataSeen) {
                mEndOfDataSeen = value
                // Hiding the footer removes position mItems.size, and showing it inserts that same
                // position.
                if (value) {
                    notifyItemRemoved(mItems.size)
                } else {
                    notifyItemInserted(mItems.size)
                }
            }
        }

    private fun adStatusChanged(oldAdChoiceCount: Int, newAdChoiceCount: Int) {
        // This visits the ad rows and stops once the ad index reaches the larger of the two
        // counts. For example, with 20 items and counts 1 and 3, positions 0, 5 and 10 are
        // notified, and the loop breaks at 15 because its index is 3.
        for (broadcastIndex in 0 until mItems.size step adSpacing) {
            val adIndex = broadcastIndex / adSpacing
            if (adIndex >= Math.max(oldAdChoiceCount, newAdChoiceCount)) {
                break
            }
            notifyItemChanged(broadcastIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultAdapter.Holder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 0 is a broadcast card. Any other type gets the load-more footer.
        return if (viewType == 0) {
            ItemHolder(CardBroadcastSearchBinding.inflate(inflater, parent, false))
        } else {
            FooterHolder(ButtonLoadMoreBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < mItems.size) {
            0
        } else if (!mEndOfDataSeen) {
            1
        } else {
            // Positions at or past mItems.size exist only while the footer is counted, so reaching
            // this branch means the position lies outside getItemCount.
            throw AssertionError()
        }
    }

    override fun getItemCount() = mItems.size + if (!mEndOfDataSeen) 1 else 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (holder is ItemHolder) {
            val binding = holder.binding
            // Only the first card gets a 16dp top margin. onViewRecycled sets it back to 0 so that
            // a reused holder does not carry the extra margin.
            if (position == 0) {
                binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        leftMargin,
                        holder.itemView.context.convertDpToPx(16),
                        rightMargin,
                        bottomMargin
                    )
                }
            }

            holder.setData()

            val time = mItems[position].getStartDateTime()
            val lastTime = if (position > 0) mItems[position - 1].getStartDateTime() else null
            // The header is hidden when this card starts in the same hour as the previous one. If
            // the hour differs but the date is the same, only the hour is shown. Otherwise the day
            // is shown too. The first card always uses the full format because lastTime is null.
            if (lastTime?.isSameHour(time) == true) {
                binding.cardHeader.visibility = View.GONE
            } else {
                binding.cardHeader.visibility = View.VISIBLE
                binding.cardHeader.text = if (lastTime != null && lastTime.toLocalDate() == time.toLocalDate()) {
                    time.formatHH00()
                } else {
                    time.formatEEEEDDMMHH00()
                }
            }

            mChannels.logoFor(mItems[position]).showIn(binding.channelLogo)

            // Skip image when we don't have any
            binding.previewImage?.let {
                // An image is requested only when the broadcast has a preview image id. The small
                // fallback URL is passed along whenever one exists.
                mItems[position].previewImage?.id?.let { id ->
                    val url = ImageUtils.getImageUrl(id, it.resources.getDimension(R.dimen.preview_image_size).toInt())
                    val fallbackUrl = mItems[position].fallBackImageURLSmall

                    if (fallbackUrl != null) {
                        it.loadImage(url, fallbackUrl)
                    } else {
                        it.loadImage(url)
                    }
                }
            }


            // This uses bindingAdapterPosition rather than position, matching how adStatusChanged
            // maps rows to ad choices.
            val adChoiceIndex = holder.bindingAdapterPosition / adSpacing
            // Rows that are not ad positions, rows with no ad screen, and rows beyond the
            // available choices all clear the area. This keeps a recycled holder from showing a
            // stale ad.
            if (mAdScreen != null && holder.bindingAdapterPosition % adSpacing == 0) {
                if (adChoiceIndex >= mAdChoices.size) {
                    holder.adArea.clear()
                } else {
                    holder.adArea.fill(mAdChoices[adChoiceIndex], mAdScreen)
                }
            } else {
                holder.adArea.clear()
            }

            // INVISIBLE keeps the icon's space, so the layout does not shift as bookmarks change.
            binding.favorite.visibility = if (mBookmarkIds.contains(mItems[position].id)) View.VISIBLE else View.INVISIBLE
        }
    }

    abstract class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The click listener looks up the broadcast at tap time through bindingAdapterPosition, so it
     * follows later inserts and removals. On tablets, the card and its header are narrowed to the
     * portrait width minus 80dp.
     */
    private inner class ItemHolder(val binding: CardBroadcastSearchBinding) : Holder(binding.root) {
        val adArea = AdArea(binding.adContainer, AdArea.standardFrameLayoutParams())

        init {
            binding.cardView.setOnClickListener {
                onBroadcastSelected?.invoke(items[bindingAdapterPosition])
            }

            if (systemUtils.isTablet()) {
                val width = systemUtils.getTabletPortraitWidth() - systemUtils.convertDpToPx(80)
                binding.broadcastContainer.layoutParams.width = width
                binding.cardHeader.layoutParams.width = width
                binding.root.requestLayout()
            }
        }

        fun setData() {
            binding.broadcast = items[bindingAdapterPosition]
        }
    }

    /**
     * This applies to both holder types and assumes their layout params are MarginLayoutParams. It
     * undoes the top margin that onBindViewHolder gives to the first card.
     */
    override fun onViewRecycled(holder: Holder) {
        holder.itemView.layoutParams =
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    leftMargin,
                    0,
                    rightMargin,
                    bottomMargin
                )
            }

        super.onViewRecycled(holder)
    }


    /**
     * setSingleClickListener is used here, unlike the cards' plain listener. On tablets, the
     * footer card gets the same width reduction as the broadcast cards.
     */
    inner class FooterHolder(val binding: ButtonLoadMoreBinding) : Holder(binding.root) {
        init {
            binding.root.setSingleClickListener {
                onNextPageRequested?.invoke()
            }

            if (systemUtils.isTablet()) {

                binding.cardView?.modifyLayoutParams { param: ViewGroup.LayoutParams ->
                    param.width = systemUtils.getTabletPortraitWidth() - systemUtils.convertDpToPx(80)
                    param
                }

            }
        }
    }
}
