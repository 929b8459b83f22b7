/*
 * Shows a vertical list of categories, each card holding a horizontal, snapping carousel of
 * broadcasts. setData replaces the categories and the channel snapshot together with one full
 * refresh. Setting channelSnapshot alone refreshes only when the new value differs. Each category
 * bind builds a new inner CategoryAdapter with the current snapshot. That adapter gives each item
 * a placement that sets its edge margins, then loads a thumbnail sized to the card's measured
 * width once the card has been laid out.
 */
package com.cyrolio.tvmovie.ui.highlights

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.Category
import com.cyrolio.tvmovie.databinding.CardHighlightsBinding
import com.cyrolio.tvmovie.databinding.ItemBroadcastHighlightBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.domain.labelFor
import com.cyrolio.tvmovie.extensions.loadImage
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.convertDpToPx
import com.cyrolio.tvmovie.utils.ImageUtils

import common.ItemSnapHelper

class HighlightsAdapter : RecyclerView.Adapter<HighlightsAdapter.ViewHolder>() {

    private val dataSet = mutableListOf<Category>()

    /**
     * Backing field that setData writes directly, so the property setter's extra notify is skipped
     * and only one refresh happens.
     */
    private var mChannelSnapshot: ChannelSnapshot = ChannelSnapshot.empty

    var channelSnapshot: ChannelSnapshot
        get() = mChannelSnapshot
        set(value) {
            // The equality check skips a full rebind of every category card when the snapshot is
            // unchanged.
            if (value != mChannelSnapshot) {
                mChannelSnapshot = value
                notifyDataSetChanged()
            }
        }

    fun setData(categories: List<Category>, channels: ChannelSnapshot) {
        mChannelSnapshot = channels
        dataSet.clear()
        dataSet.addAll(categories)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CardHighlightsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.txtCategory.text = dataSet[position].name

        // When broadcasts is null the inner adapter is cleared, so a recycled card doesn't keep
        // showing the previous category's items.
        dataSet[position].broadcasts?.let { data ->
            val recyclerView = holder.binding.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            // The snapshot is captured at bind time, so a later snapshot change reaches the
            // carousels only through notifyDataSetChanged rebinding every card.
            recyclerView.adapter = CategoryAdapter(data, mChannelSnapshot)
        } ?: run { holder.binding.recyclerView.adapter = null }
    }

    private inner class CategoryAdapter(
        private val dataSet: List<Broadcast>,
        private val channels: ChannelSnapshot
    ) : RecyclerView.Adapter<CategoryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val binding = ItemBroadcastHighlightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CategoryViewHolder(binding)
        }

        override fun getItemCount() = dataSet.size

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            // ONLY is checked first, so a single item gets both outer margins. With three items,
            // positions 0, 1 and 2 become FIRST, MIDDLE and LAST.
            val placement = if (dataSet.size == 1) {
                Placement.ONLY
            } else if (position == 0) {
                Placement.FIRST
            } else if (position == dataSet.size - 1) {
                Placement.LAST
            } else {
                Placement.MIDDLE
            }
            holder.setData(dataSet[position], placement, channels)
        }

    }

    private class CategoryViewHolder(val binding: ItemBroadcastHighlightBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setData(item: Broadcast, placement: Placement, channels: ChannelSnapshot) {
            val context = binding.root.context

            // The listener is replaced on every bind, so a recycled view opens its current
            // broadcast. Nothing happens if instance() returns null.
            binding.container.setOnClickListener {
                MainActivity.instance()?.onBroadcastSelected(item)
            }

            val layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
            // Outer edges of the row get 20dp. Every item after the first gets a 16dp gap before
            // it, and only the last gets an end margin.
            when (placement) {
                Placement.ONLY -> {
                    layoutParams.marginStart = context.convertDpToPx(20)
                    layoutParams.marginEnd = context.convertDpToPx(20)
                }

                Placement.FIRST -> {
                    layoutParams.marginStart = context.convertDpToPx(20)
                    layoutParams.marginEnd = context.convertDpToPx(0)
                }

                Placement.LAST -> {
                    layoutParams.marginStart = context.convertDpToPx(16)
                    layoutParams.marginEnd = context.convertDpToPx(20)
                }

                Placement.MIDDLE -> {
                    layoutParams.marginStart = context.convertDpToPx(16)
                    layoutParams.marginEnd = context.convertDpToPx(0)
                }
            }

            // Assigning the params back asks the view to lay itself out again with the new
            // margins.
            binding.root.layoutParams = layoutParams

            binding.broadcast = item
            binding.channel.text = channels.labelFor(item)

            // Deferring with post lets layout run first, so measuredWidth can be used to request
            // an image that matches the card width.
            binding.root.post {
                val cardContentWidth = binding.root.measuredWidth
                // The fallback URL is passed only when it is non-empty. The non-null assertion
                // below depends on this check.
                if (item.fallBackImageURLBig.isNullOrEmpty()) {
                    binding.imgThumbnail.loadImage(
                        ImageUtils.getImageUrl(item.previewImage?.id,cardContentWidth)
                    )
                } else {
                    binding.imgThumbnail.loadImage(
                        ImageUtils.getImageUrl(item.previewImage?.id,cardContentWidth),
                        item.fallBackImageURLBig!!
                    )
                }
            }
        }

    }

    /**
     * Where an item sits in its carousel, which decides its start and end margins.
     */
    private enum class Placement { ONLY, FIRST, MIDDLE, LAST }

    class ViewHolder(val binding: CardHighlightsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The snap helper is attached once when the holder is created, not on each bind.
         */
        init {
            ItemSnapHelper().attachToRecyclerView(binding.recyclerView)
        }
    }
}
