/*
 * Lists favourite series in a RecyclerView as rows of up to three. Each row is a container view
 * that is filled at bind time with one inflated item view per series. setData replaces the list
 * and the channel snapshot together. Assigning channelSnapshot alone triggers a redraw only when
 * the snapshot differs. Each item shows the title, a channel label resolved from the current
 * snapshot, and the air time. Its remove button asks for confirmation before handing the series to
 * the presenter for deletion and reporting it to the tracker.
 */
package com.cyrolio.tvmovie.ui.bookmark

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.favorite.Series
import com.cyrolio.tvmovie.databinding.ContainerSeriesListBinding
import com.cyrolio.tvmovie.databinding.ItemFavoriteSeriesBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.domain.labelFor
import com.cyrolio.tvmovie.tracking.GA4Tracker
import com.cyrolio.tvmovie.utils.SystemUtils
import kotlin.math.min

class SeriesAdapter(private val presenter: BookmarkPresenter, private val systemUtils: SystemUtils, private val ga4Tracker: GA4Tracker) : RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder>() {

    private val dataSet: MutableList<Series> = mutableListOf()
    /**
     * setData writes this backing field directly, so a single notifyDataSetChanged covers both the
     * list and the snapshot.
     */
    private var mChannelSnapshot: ChannelSnapshot = ChannelSnapshot.empty

    var channelSnapshot: ChannelSnapshot
        get() = mChannelSnapshot
        set(value) {
            // Equal snapshots skip the full redraw.
            if (value != mChannelSnapshot) {
                mChannelSnapshot = value
                notifyDataSetChanged()
            }
        }

    companion object {
        private const val SERIES_PER_ROW = 3
    }


    fun setData(series: List<Series>, snapshot: ChannelSnapshot) {
        mChannelSnapshot = snapshot
        dataSet.clear()
        dataSet.addAll(series)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {
        return SeriesViewHolder(ContainerSeriesListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // Counts rows, not series: 7 series give ceil(7/3) = 3 rows, and an empty list gives 0.
        return kotlin.math.ceil(dataSet.size.toFloat().div(SERIES_PER_ROW)).toInt()
    }

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        // A recycled row holder still contains the previous row's item views, so they must be
        // cleared before refilling it.
        holder.binding.root.removeAllViews()

        // calculate range of series items on each row
        val fromIndex = position * SERIES_PER_ROW
        // Clamps the last row: with 7 series, row 2 covers index 6 until min(9, 7) = 7, so it
        // holds one item.
        val toIndex = min(fromIndex + SERIES_PER_ROW, dataSet.size)

        for (i in fromIndex until toIndex) {
            holder.addSeriesItemView(i)
        }
    }

    inner class SeriesViewHolder(val binding: ContainerSeriesListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun addSeriesItemView(position: Int) {
            val itemBinding = ItemFavoriteSeriesBinding.inflate(LayoutInflater.from(this.binding.root.context), this.binding.root, false)
            // The listener looks up dataSet by flat index when clicked, so it uses the list as it
            // is at that moment.
            itemBinding.btnRemove.setOnClickListener {
                deleteSeriesAndFavorites(dataSet[position])
            }
            // Only layouts that define widthContainer get an explicit width: the tablet portrait
            // width minus 80dp.
            itemBinding.widthContainer?.layoutParams?.width = (systemUtils.getTabletPortraitWidth()).minus(systemUtils.convertDpToPx(80))
            val channelLabel = mChannelSnapshot.labelFor(dataSet[position].channel.toLong())
            itemBinding.seriesTitle.text = dataSet[position].title
            itemBinding.seriesInfo.text = " (${channelLabel}, ${dataSet[position].airTime})"
            binding.root.addView(itemBinding.root)
        }

        private fun deleteSeriesAndFavorites(series: Series) {
            val alert = AlertDialog.Builder(binding.root.context)
            alert.setTitle(R.string.favorite_series_delete_title)
            val msg = String.format(binding.root.context.resources.getString(R.string.favorite_series_question_series_remove_text), series.title, mChannelSnapshot.labelFor(series.channel.toLong()), series.airTime)
            alert.setMessage(msg)
            // Deletion is delegated to the presenter; this adapter's own list is left unchanged
            // here.
            alert.setPositiveButton(R.string.btn_yes) { _, _ -> presenter.deleteSeries(series)
                ga4Tracker.didRemoveSeriesFromFavorites(series.title)
            }
            alert.setNegativeButton(R.string.btn_cancel, null)
            alert.create().show()
        }
    }
}
