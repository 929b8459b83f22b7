/*
 * Binds paged news elements to article cards and places ads inside some of those cards. Each
 * Element carries its absolute list offset, its Article and an optional ad screen. Binding sets
 * the article on the data binding, loads the thumbnail with Glide and then uses the offset to
 * decide whether the card's AdArea is filled or cleared. The offset is also the item identity for
 * diffing. Clicks go to onClickHandler, which the owner sets after construction.
 */
package com.cyrolio.tvmovie.ui.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.advertising.AdArea
import com.cyrolio.advertising.AdPlacement
import com.cyrolio.advertising.AdSlotKey
import com.cyrolio.advertising.standardFrameLayoutParams
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertising.NEWS_AD_UNIT
import com.cyrolio.tvmovie.data.news.Article
import com.cyrolio.tvmovie.databinding.CardArticleNewsBinding
import com.cyrolio.tvmovie.ui.news.PagingNewsViewModel.Element
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.common.collect.ImmutableList

class PagingNewsAdapter(isTablet: Boolean) :
        PagingDataAdapter<Element, PagingNewsAdapter.ViewHolder>(comparator) {

    /**
     * Phones get an ad every 5 articles and tablets every 12. With four slots, ads appear only at
     * offsets 0, 5, 10 and 15 on phones and at 0, 12, 24 and 36 on tablets.
     */
    private val mAdSpacing = if (isTablet) AD_SPACING_LARGE else AD_SPACING_SMALL

    /**
     * Read when the click happens, not at bind time, so it can be set or replaced after cards are
     * bound. While it is null, clicks do nothing.
     */
    var onClickHandler: ((Article) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CardArticleNewsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    private fun onClick(article: Article) = View.OnClickListener {
        onClickHandler?.invoke(article)
    }

    /**
     * Clears the ad before the holder returns to the pool, so a reused card never shows the ad
     * from its previous position.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.adArea.clear()
        super.onViewRecycled(holder)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val element = getItem(position)!!

        with(holder.binding) {
            val offset = element.offset
            val article = element.article
            val adScreen = element.adScreen
            cardView.setOnClickListener(onClick(article))
            this.article = article
            Glide.with(holder.binding.imgThumbnail)
                .load(article.getImageUrl(holder.itemView.width))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_image_fail)
                .into(holder.binding.imgThumbnail)

            // An ad is shown on every mAdSpacing-th article, as long as ad slots are left
            if (adScreen == null || offset % mAdSpacing != 0L) {
                holder.adArea.clear()
                return
            }
            // Example on a phone: offset 10 gives adIndex 2, the first MIDDLE slot, and offset 20
            // gives adIndex 4, which is past the last slot, so the card is cleared. Every branch
            // either clears or refills the area, because the holder may still carry an ad from an
            // earlier bind.
            val adIndex = (offset / mAdSpacing).toInt()
            if (adIndex >= adSlots.size) {
                holder.adArea.clear()
            } else {
                holder.adArea.fill(adSlots[adIndex], adScreen)
            }

        }
    }

    class ViewHolder(val binding: CardArticleNewsBinding) : RecyclerView.ViewHolder(binding.root) {
        val adArea: AdArea = AdArea(binding.adContainer, AdArea.standardFrameLayoutParams())
    }

    companion object {
        private val adSlots = ImmutableList.of(
                AdSlotKey.index(NEWS_AD_UNIT, 1, AdPlacement.TOP),
                AdSlotKey.index(NEWS_AD_UNIT, 10, AdPlacement.FIRST_MIDDLE),
                AdSlotKey.index(NEWS_AD_UNIT, 2, AdPlacement.MIDDLE),
                AdSlotKey.index(NEWS_AD_UNIT, 3, AdPlacement.MIDDLE)
        )
        private const val AD_SPACING_LARGE = 12
        private const val AD_SPACING_SMALL = 5

        /**
         * Items match by offset alone. Contents match only if the articles are equal and the ad
         * screen is the very same object, so a new ad screen instance rebinds the card even when
         * it compares equal.
         */
        private val comparator: ItemCallback<Element> =
                object : ItemCallback<Element>() {
                    override fun areItemsTheSame(oldItem: Element, newItem: Element): Boolean {
                        return oldItem.offset == newItem.offset
                    }

                    override fun areContentsTheSame(oldItem: Element, newItem: Element): Boolean {
                        return oldItem.article == newItem.article && oldItem.adScreen.isSameObject(newItem.adScreen)
                    }
                }

        private fun Any?.isSameObject(other: Any?): Boolean {
            return this === other
        }
    }
}
