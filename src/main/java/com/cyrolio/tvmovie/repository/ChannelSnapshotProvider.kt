package com.cyrolio.tvmovie.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.cyrolio.tvmovie.domain.Channel
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Joins the stored bouquet channels with the user's channel selection. The live snapshot follows
 * both the v2_channel table and the selection setting; becoming active also asks the bouquet cache
 * for a refresh, whose saved result then arrives through the table.
 */
class ChannelSnapshotProvider internal constructor(
    private val database: TVMovieDatabase,
    private val bouquetCacheManager: BouquetCacheManager,
    private val channelSelection: ChannelSelection
) : ChannelSnapshot.Provider {

    override fun load(allowedDefectLevel: CacheDefectLevel): Single<ChannelSnapshot> =
        bouquetCacheManager.channels(allowedDefectLevel)
            .zipWith(channelSelection.read(), BiFunction<List<Channel>, List<Long>, ChannelSnapshot>(::make))
            .subscribeOn(Schedulers.io())

    override val snapshot: LiveData<ChannelSnapshot> by lazy { LiveSnapshot() }

    private inner class LiveSnapshot : MediatorLiveData<ChannelSnapshot>() {
        private var channels: List<Channel>? = null
        private var selection: List<Long>? = null
        private var refreshed = false

        init {
            addSource(database.channels.getAll()) {
                channels = it
                update()
            }
            addSource(channelSelection.live) {
                selection = it
                update()
            }
        }

        // Posts only once both sources have delivered a value.
        private fun update() {
            val channels = channels ?: return
            val selection = selection ?: return
            value = make(channels, selection)
        }

        override fun onActive() {
            super.onActive()
            // One refresh per provider. Its outcome, including failure, shows only through the
            // table, so the result itself is dropped.
            if (!refreshed) {
                refreshed = true
                bouquetCacheManager.refresh()
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, {})
            }
        }
    }

    companion object {
        /**
         * Keeps the channels in bouquet order. Selected ids without a stored channel are left out
         * of both selection and selectedIds.
         */
        private fun make(channels: List<Channel>, selection: List<Long>): ChannelSnapshot {
            val index = ImmutableMap.copyOf(channels.associateBy { it.id })
            val selected = ImmutableList.copyOf(selection.distinct().mapNotNull { index[it] })
            return ChannelSnapshot(index, selected, ImmutableSet.copyOf(selected.map { it.id }))
        }
    }
}
