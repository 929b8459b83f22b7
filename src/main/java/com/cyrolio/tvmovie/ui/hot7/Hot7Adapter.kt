/*
 * Shows a list of broadcasts as cards, each with a thumbnail, a channel label, a trailer flag and
 * an optional Zattoo button that opens the broadcast's link. The whole list arrives through
 * setElements. The trailers, channels and adScreen properties each change one input and rebind
 * only the rows it can affect. Each bind runs setData and then addAds on the holder. In addAds,
 * row 0 and row 5 may get a slot ad, and the last row hosts the single Taboola widget that all
 * holders share.
 */
package com.cyrolio.tvmovie.ui.hot7

import android.content.Intent
import android.net.Uri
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
import com.cyrolio.tvmovie.advertising.HOT7_AD_UNIT
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.databinding.CardBroadcastHot7Binding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.domain.labelFor
import com.cyrolio.tvmovie.ui.views.Margins
import com.cyrolio.tvmovie.ui.views.marginOverrides
import com.cyrolio.tvmovie.utils.AdUtils
import com.cyrolio.tvmovie.utils.ImageUtils
import com.bumptech.glide.Glide
import com.google.common.collect.ImmutableSet
import com.taboola.android.TaboolaWidget

class Hot7Adapter : RecyclerView.Adapter<Hot7Adapter.Hot7ViewHolder>() {
    private val dataSet = ArrayList<Broadcast>()
    private var mChannels: ChannelSnapshot = ChannelSnapshot.empty
    private var mTrailers: Set<String> = ImmutableSet.of()
    /**
     * Created on first use by the last row and moved into whichever holder binds the last row, so
     * at most one container shows it at a time.
     */
    private var taboolaWidget: TaboolaWidget? = null

    /**
     * Row 0 uses this override to drop its top margin, while every other row clears the override.
     */
    private val noTopMargin = Margins.defaults.copy(top = Margins.Pixels.zero)

    var adScreen: AdManager.Screen? = null
        set(adScreen) {
            if (adScreen !== field) {
                field = adScreen
                // Only rows 5 and 0 can carry slot ads, and the last row carries the Taboola
                // widget, so only they are rebound. Each size check matches the condition addAds
                // uses for that row.
                if (dataSet.size > 6) notifyItemChanged(5)
                if (dataSet.size > 1) notifyItemChanged(0)
                if (dataSet.isNotEmpty()) notifyItemChanged(dataSet.size - 1)
            }
        }

    var trailers: Set<String>
        get() = mTrailers
        set(value) {
            // Copying into an immutable set stops later changes to the caller's set from altering
            // rows that are already bound.
            val trailers = ImmutableSet.copyOf(value)
            val current = mTrailers

            if (current != trailers) {
                mTrailers = trailers

                // Only rows whose trailer state flips are rebound: going from {a} to {b} rebinds
                // the rows with ids a and b and leaves the rest alone.
                dataSet.forEachIndexed { i, item ->
                    if (current.contains(item.id) != trailers.contains(item.id)) {
                        notifyItemChanged(i)
                    }
                }
            }
        }

    var channels: ChannelSnapshot
        get() = mChannels
        set(value) {
            // The comparison is by identity, so a new snapshot that equals the old one still
            // rebinds every row.
            if (value !== mChannels) {
                mChannels = value
                notifyDataSetChanged()
            }
        }

    var onItemSelected: ((Broadcast) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Hot7ViewHolder {
        val binding = CardBroadcastHot7Binding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return Hot7ViewHolder(binding)
    }

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: Hot7ViewHolder, position: Int) {
        holder.setData()
        holder.addAds()
        val item = dataSet[position]

        Glide.with(holder.binding.imgThumbnail)
            .load(ImageUtils.getImageUrl(item.previewImage?.id))
            .placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_image_fail)
            .into(holder.binding.imgThumbnail)

        if (!item.zattooLink().isEmpty()) {
            holder.binding.btnZattooHot7.setOnClickListener {
                holder.itemView.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(item.zattooLink())))
            }
        }
    }

    override fun onViewRecycled(holder: Hot7ViewHolder) {
        holder.adArea.clear()
        super.onViewRecycled(holder)
    }

    fun setElements(items: List<Broadcast>, channels: ChannelSnapshot, trailers: Set<String>) {
        // These fields are set directly, not through the setters, because the full rebind below
        // already covers every row those setters would notify.
        mChannels = channels
        mTrailers = ImmutableSet.copyOf(trailers)
        // Each update holds the whole list, so it replaces the rows held before.
        dataSet.clear()
        dataSet.addAll(items)
        notifyDataSetChanged()
    }

    inner class Hot7ViewHolder(val binding: CardBroadcastHot7Binding) :
        RecyclerView.ViewHolder(binding.root) {

        val adArea = AdArea(binding.adContainer, AdArea.standardFrameLayoutParams())
        /**
         * This is the margin as inflated from the layout. addAds restores it after addTaboola has
         * zeroed it on the last row, so a recycled holder does not keep the zero margin.
         */
        private val adBottomMargin =
            (binding.adContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        init {
            binding.cardView.setOnClickListener {
                onItemSelected?.invoke(dataSet[bindingAdapterPosition])
            }
        }

        fun setData() {
            binding.root.marginOverrides = if (bindingAdapterPosition == 0) noTopMargin else null
            val broadcast = dataSet[bindingAdapterPosition]
            binding.broadcast = broadcast
            // A missing hasTrailer flag counts as false, and then only the id set decides.
            binding.hasTrailer =
                (broadcast.hasTrailer == true) || mTrailers.contains(broadcast.id)
            binding.channel.text = mChannels.labelFor(broadcast)
        }

        fun addAds() {
            (binding.adContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                adBottomMargin
            if (adScreen == null) {
                adArea.clear()
                // The widget is detached only when this container holds it, because another holder
                // may be showing it.
                if (taboolaWidget?.parent === binding.adContainer) binding.adContainer.removeView(taboolaWidget)
                return
            }
            if (bindingAdapterPosition == dataSet.size - 1) {
                addTaboola()
                return
            }
            // Each slot needs its row not to be the last: with six rows, row 5 is last and got
            // Taboola above, so slot2 is not used.
            val slot = when (bindingAdapterPosition) {
                0 -> if (dataSet.size > 1) slot1 else null
                5 -> if (dataSet.size > 6) slot2 else null
                else -> null
            }
            when (slot) {
                null -> adArea.clear()
                else -> adArea.fill(slot, adScreen!!)
            }
        }

        private fun addTaboola() {
            if (taboolaWidget == null)
                taboolaWidget = AdUtils.getTaboolaWidget(itemView.context)
            binding.adContainer.visibility = View.VISIBLE
            val params = binding.adContainer.layoutParams as ViewGroup.MarginLayoutParams
            //hide margin at list end
            params.bottomMargin = 0
            // A view can have only one parent, so the shared widget is first taken out of whatever
            // container held it before.
            if (taboolaWidget?.parent != null)
                (taboolaWidget!!.parent as ViewGroup).removeView(taboolaWidget)
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(taboolaWidget)
        }
    }

    companion object {
        private val slot1 = AdSlotKey.index(HOT7_AD_UNIT, 1, AdPlacement.TOP)
        private val slot2 = AdSlotKey.index(HOT7_AD_UNIT, 10, AdPlacement.FIRST_MIDDLE)
    }
}
