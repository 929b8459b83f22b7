package com.cyrolio.tvmovie.domain

import androidx.lifecycle.LiveData
import com.cyrolio.tvmovie.repository.CacheDefectLevel
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import io.reactivex.Single

/**
 * A utility class to quickly lookup channel references and their referring groups.
 * Keeps an ordered selection of channels to configure bouquets.
 *
 * @param index map of all available channels, mapped by [Channel.id].
 * @param selection ordered list of selected channels
 * @param selectedIds set of currently selected channel ids
 */
data class ChannelSnapshot(val index: Map<Long, Channel>, val selection: List<Channel>, val selectedIds: Set<Long>)
    : Iterable<Channel> by index.values
{
    companion object
    {
        // Shared empty snapshot; its Guava immutable collections throw on any mutation attempt.
        val empty = ChannelSnapshot(ImmutableMap.of(), ImmutableList.of(), ImmutableSet.of())
    }

    /**
     * Number of all available channels.
     */
    val size: Int
        get() = index.size

    // Size, emptiness and iteration cover every indexed channel, not just the selection.
    fun isEmpty(): Boolean = index.isEmpty()

    fun isNotEmpty(): Boolean = index.isNotEmpty()

    operator fun get(id: Long): Channel? = index[id]

    // Falls back only when the id is absent from the index.
    fun getOrDefault(id: Long, default: Channel): Channel = index.getOrDefault(id, default)

    // Callers of load get CacheDefectLevel.CURRENT unless they pass a looser level; snapshot
    // supplies later updates.
    interface Provider
    {
        /**
         * Returns channel snapshot. Async operation.
         */
        fun load(allowedDefectLevel: CacheDefectLevel = CacheDefectLevel.CURRENT): Single<ChannelSnapshot>

        /**
         * Observable live data object.
         */
        val snapshot: LiveData<ChannelSnapshot>

    }
}
