/*
 * Lets the user choose channels from a bouquet loaded from the database, shown as expandable
 * groups, and write that choice to settings. Each time the bouquet or the stored selection emits,
 * the two are paired into a Generation, and scan passes the previous Aggregate's rebase each new
 * one to build a fresh Aggregate that keeps the open group and selection where they still fit. An
 * Aggregate is both the LiveData of Snapshots and the Stage the UI calls. Its items combine those
 * snapshots with the view model's shared, normalized filter into a flat list of group and channel
 * rows.
 */
package com.cyrolio.tvmovie.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.cyrolio.tvmovie.domain.Bouquet
import com.cyrolio.tvmovie.domain.Channel
import com.cyrolio.tvmovie.domain.ChannelGroup
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.cyrolio.tvmovie.utils.Settings
import com.cyrolio.tvmovie.utils.copyToImmutableSet
import com.cyrolio.tvmovie.utils.scan
import com.cyrolio.utils.livedata.combine
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.util.Locale

class PickChannelViewModel
constructor(
    private val database: TVMovieDatabase,
    private val settings: Settings
) : ViewModel() {
    // Pairs one bouquet with one stored selection; the lazy id sets are built once and back the
    // membership checks in open, pick and rebase.
    private class Generation(
        val bouquet: Bouquet,
        val selection: Set<Long>
    ) {
        companion object {
            /**
             * Empty sentinel for the scan seed; Generation is not a data class, so rebase's ==
             * check matches only this very instance.
             */
            val initial = Generation(
                bouquet = Bouquet(Instant.MIN, ImmutableList.of()),
                selection = ImmutableSet.of())
        }

        val channels: Set<Long> by lazy {
            ImmutableSet.builder<Long>().apply {
                bouquet.groups.asSequence()
                    .flatMap { group -> group.channels.asSequence() }
                    .map { channel -> channel.id }
                    .forEach { id -> add(id) }
            }.build()
        }

        val groups: Set<Long> by lazy {
            ImmutableSet.builder<Long>().apply {
                bouquet.groups.asSequence()
                    .map { group -> group.id }
                    .forEach { id -> add(id) }
            }.build()
        }

        /**
         * Gives -1 when the bouquet has no groups, the same value that means no group is open.
         */
        val firstGroup: Long
            get() = bouquet.groups.firstOrNull()?.id ?: -1L
    }

    // Immutable copy handed to observers, so later changes to the mutable selection never alter an
    // already published value.
    private data class Snapshot(
        val bouquet: Bouquet,
        val selection: Set<Long>,
        val openGroup: Long
    )

    private inner class Aggregate(
        val generation: Generation,
        initialSelection: Collection<Long>,
        initialOpenGroup: Long
    ) : LiveData<Snapshot>(), Stage {
        val selection: MutableSet<Long> = initialSelection.toCollection(mutableSetOf())

        var openGroup: Long = initialOpenGroup

        /**
         * Recomputed whenever either this aggregate's snapshot or the filter changes.
         */
        override val items: LiveData<List<Item>> = this@Aggregate.combine(
            this@PickChannelViewModel.mFilter,
            this@PickChannelViewModel::computeItems)

        private fun publish() {
            value = Snapshot(
                bouquet = generation.bouquet,
                selection = ImmutableSet.copyOf(selection),
                openGroup = openGroup)
        }

        /**
         * Mutations publish only while observed, so publishing here delivers any change made while
         * inactive.
         */
        override fun onActive() {
            super.onActive()

            publish()
        }

        /**
         * Runs the settings write on the io scheduler.
         */
        override fun save(): Completable = settings.CHANNEL_SELECTION
            .write(selection.toList()).subscribeOn(Schedulers.io())

        override fun open(group: ChannelGroup) {
            if (openGroup != group.id) {
                // Ids outside the current bouquet are ignored.
                if (generation.groups.contains(group.id)) {
                    openGroup = group.id
                    if (hasActiveObservers()) {
                        publish()
                    }
                }
            }
        }

        override fun close(group: ChannelGroup) {
            if (openGroup == group.id) {
                openGroup = -1L
                if (hasActiveObservers()) {
                    publish()
                }
            }
        }

        override fun pick(channel: Channel) {
            // Only channels in the current bouquet can be picked; add returns false for an already
            // selected id, so nothing is republished.
            if (generation.channels.contains(channel.id)) {
                if (selection.add(channel.id)) {
                    if (hasActiveObservers()) {
                        publish()
                    }
                }
            }
        }

        override fun drop(channel: Channel) {
            // At least one channel always stays selected.
            if (selection.size > 1) {
                if (selection.remove(channel.id)) {
                    if (hasActiveObservers()) {
                        publish()
                    }
                }
            }
        }

        /**
         * Backed by the view model's mRawFilter rather than this aggregate, so the text survives
         * every rebase; the !! relies on its initial empty string.
         */
        override var filter: String
            get() = mRawFilter.value!!
            set(value) { mRawFilter.value = value }

        fun rebase(nextGeneration: Generation): Aggregate {
            // First real generation: the selection comes from settings and the first group is
            // opened.
            return if (generation == Generation.initial) {
                Aggregate(nextGeneration,
                    nextGeneration.selection,
                    nextGeneration.firstGroup)
            }
            else {
                // Keep the current state where it still fits the new bouquet.
                val nextOpenGroup =
                    if (openGroup == -1L || nextGeneration.groups.contains(openGroup)) {
                        openGroup
                    }
                    else {
                        nextGeneration.firstGroup
                    }

                // Example: selection {1, 2, 3} against new channels {2, 3, 4} keeps {2, 3}; if
                // nothing survives, the stored selection is used instead.
                val validSelection = selection.toMutableSet()
                validSelection.retainAll(nextGeneration.channels)

                Aggregate(nextGeneration,
                    validSelection.ifEmpty { nextGeneration.selection },
                    nextOpenGroup)
            }
        }
    }

    sealed interface Item

    data class GroupItem constructor(
        val group: ChannelGroup,
        val isExpanded: Boolean
    ) : Item

    data class ChannelItem constructor(
        val channel: Channel,
        val isSelected: Boolean
    ) : Item

    // Without a filter every group is listed and only the open group's channels follow it. With a
    // filter groups are left out and each channel whose label or name contains the filter appears
    // once, in bouquet order.
    private fun computeItems(snapshot: Snapshot, filter: String): List<Item> = with(ImmutableList.builder<Item>()) {
        if (filter.isEmpty()) {
            // computeIfAbsent reuses the first ChannelItem when an id repeats within the open
            // group.
            with(mutableMapOf<Long, ChannelItem>()) {
                snapshot.bouquet.groups.forEach { group ->
                    if (group.id == snapshot.openGroup) {
                        add(GroupItem(group, isExpanded = true))

                        group.channels.forEach { channel ->
                            add(computeIfAbsent(channel.id) { ChannelItem(channel, snapshot.selection.contains(channel.id)) })
                        }
                    }
                    else {
                        add(GroupItem(group, isExpanded = false))
                    }
                }
            }
        }
        else {
            with(mutableSetOf<Long>()) {
                snapshot.bouquet.groups.forEach { group ->
                    group.channels.forEach { channel ->
                        if (channel.label.lowercase(Locale.GERMANY).contains(filter) ||
                            channel.name.lowercase(Locale.GERMANY).contains(filter)
                        ) {
                            // The id set drops a channel already matched in an earlier group.
                            if (add(channel.id)) {
                                add(ChannelItem(channel, snapshot.selection.contains(channel.id)))
                            }
                        }
                    }
                }
            }
        }

        build()
    }

    private val mRawFilter = MutableLiveData<String>("")

    // Trimmed and lowercased with the same locale as the labels so contains compares like with
    // like, e.g. " ARD " becomes "ard".
    private val mFilter: LiveData<String> = mRawFilter
        .map { filter -> filter.trim().lowercase(Locale.GERMANY) }

    interface Stage {
        fun save(): Completable

        val items: LiveData<List<Item>>

        fun open(group: ChannelGroup)
        fun close(group: ChannelGroup)

        fun pick(channel: Channel)
        fun drop(channel: Channel)

        var filter: String
    }

    // Exposes only the Stage view, so the UI cannot reach the Aggregate's rebase or snapshot.
    val stage = database.bouquet.bouquet
        .combine(settings.CHANNEL_SELECTION.map { it.copyToImmutableSet() }, ::Generation)
        .scan(Aggregate(Generation.initial, ImmutableSet.of(), -1), true, Aggregate::rebase)
        .map { it as Stage  }
}
