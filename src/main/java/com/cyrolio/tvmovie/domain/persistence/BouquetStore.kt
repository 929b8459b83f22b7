/*
 * Stores one bouquet across four Room tables and rebuilds it from them. saveSynchronously clears
 * every table and reinserts groups, channels and links in one transaction, then returns the
 * summaries from before and after the save. loadSynchronously walks one ordered join cursor and
 * regroups its rows into ChannelGroups. The Single methods only wrap these synchronous calls.
 */
package com.cyrolio.tvmovie.domain.persistence

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import com.cyrolio.tvmovie.domain.Bouquet
import com.cyrolio.tvmovie.domain.Channel
import com.cyrolio.tvmovie.domain.ChannelGroup
import com.cyrolio.tvmovie.domain.Picture
import com.google.common.collect.ImmutableList
import io.reactivex.Single
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Storage for bouquets.
 */
@Dao
abstract class BouquetStore(
    private val database: RoomDatabase
) {

    /**
     * Returned when no bouquet row exists: the earliest Instant and zero channels.
     */
    private val emptyBouquetSummary = BouquetSummary(Instant.MIN, 0)

    /** Tracking live data. */
    val bouquet: LiveData<Bouquet> by lazy {

        // Created lazily, once per store, with the four tables that a save rewrites and
        // loadSynchronously as its loader.
        TrackingLiveData(
            database, this::loadSynchronously,
            "v2_channel", "v2_bouquet", "v2_channel_group", "v2_channel_group_link"
        )

    }

    /** Load the current bouquet. */
    fun load(): Single<Bouquet> {

        return Single.fromCallable { loadSynchronously() }

    }

    /**
     * Save the given bouquet.
     *
     * Upon completion only the last loaded time and the number of channels will be given.
     *
     * @param bouquet new bouquet to save.
     * @return previous and new bouquet summaries
     */
    fun save(bouquet: Bouquet): Single<Pair<BouquetSummary, BouquetSummary>> {

        // The map runs saveSynchronously only when the Single is subscribed, not when save is
        // called.
        return Single.just(bouquet).map { saveSynchronously(it) }

    }

    /** Read summary of the bouquet. */
    fun readSummary(): Single<BouquetSummary> {

        return Single.fromCallable { readSummarySynchronously() }

    }

    /** Synchronously read summary of the bouquet. */
    @Transaction
    open fun readSummarySynchronously(): BouquetSummary {

        val bouquet = doGetBouquet()

        return if (bouquet == null) emptyBouquetSummary
        else BouquetSummary(bouquet.loaded, bouquet.channels)

    }

    /**
     * Synchronously save the given bouquet.
     *
     * This replaces all channel data and the bouquet data in the database.
     *
     * @param bouquet new bouquet.
     * @return pair of the previous and the newly saved bouquet summary.
     * @see BouquetStore.save
     */
    @Transaction
    open fun saveSynchronously(bouquet: Bouquet): Pair<BouquetSummary, BouquetSummary> {

        // Only the returned summary uses this truncated instant; a fraction of .123456 seconds
        // becomes .123.
        val saved = bouquet.loaded.truncatedTo(ChronoUnit.MILLIS)

        // Read before the deletes below; otherwise it would always be the empty summary.
        val previous = doGetBouquet()
            ?.let { BouquetSummary(it.loaded, it.channels) }
            ?: emptyBouquetSummary

        // Links are removed before the groups and channels they point to, and the single bouquet
        // row is removed last.
        deleteAllLinks()
        deleteAllGroups()
        deleteAllChannels()
        deleteBouquet()

        // Ids of channels already inserted. A channel listed in several groups gets one channel
        // row but one link per group.
        val channels = mutableSetOf<Long>()

        bouquet.groups.forEachIndexed { groupIdx, group ->

            if (group.channels.isNotEmpty()) {

                // The position is the index in bouquet.groups, and skipped empty groups still
                // count, so groups [A, empty B, C] are stored at 0 and 2.
                val groupRecord = ChannelGroupRecord(group.id, group.name, groupIdx)

                doInsert(groupRecord)

                group.channels.forEachIndexed { index, channel ->

                    if (channels.add(channel.id)) {

                        val channelRecord = ChannelRecord(channel.id, channel.label, channel.name, channel.logo)

                        doInsert(channelRecord)

                    }

                    // The index is the channel's place within this group, which the load query
                    // uses to restore the order.
                    val linkRecord = ChannelGroupLinkRecord(group.id, index, channel.id)

                    doInsert(linkRecord)

                }

            }

        }

        doInsert(BouquetRecord(loaded = bouquet.loaded, channels = channels.count()))

        // Counts distinct channels: groups [1, 2] and [2, 3] give 3.
        val current = BouquetSummary(saved, channels.count())

        return previous to current

    }

    /** Synchronously load the current bouquet. */
    open fun loadSynchronously(): Bouquet {

        val groups = ImmutableList.Builder<ChannelGroup>()

        val channels = mutableMapOf<Long, Channel>()

        // Marks that no group is open yet. Because channelsCounter starts at 0, the first change
        // of group emits nothing.
        var groupId: Long = -1
        var groupName: String = ""
        var channelsBuilder = ImmutableList.Builder<Channel>()
        var channelsCounter = 0

        // Rows arrive sorted by group position, group id and link position, so each group's rows
        // are contiguous and a new group id closes the previous group.
        doListGroupsAndChannels().use {

            while (it.moveToNext()) {

                val iGroupId = it.getLong(0)

                if (iGroupId != groupId) {

                    if (channelsCounter > 0) {

                        val group = ChannelGroup(groupId, groupName, channelsBuilder.build())

                        groups.add(group)

                    }

                    groupId = iGroupId
                    groupName = it.getString(1)
                    channelsBuilder = ImmutableList.Builder()
                    channelsCounter = 0

                }

                val channelId = it.getLong(2)
                // Reuses the Channel already built for this id, so a channel that is in several
                // groups is the same object.
                val channel = channels[channelId]

                if (channel != null) {

                    channelsBuilder.add(channel)

                } else {

                    val channelName = it.getString(3)
                    val channelLabel = it.getString(4)
                    val channelLogo = it.getString(5)

                    // Throws if Picture.decode rejects the stored logo text, for example text
                    // without a url: or resource: prefix.
                    val newChannel = Channel(channelId, channelName, channelLabel, Picture.decode(channelLogo)!!)

                    channels[channelId] = newChannel

                    channelsBuilder.add(newChannel)

                }

                channelsCounter++

            }

            // Emits the last group, because no later change of group id closes it.
            if (channelsCounter > 0) {

                val group = ChannelGroup(groupId, groupName, channelsBuilder.build())

                groups.add(group)

            }

        }

        val bouquet = doGetBouquet()
        // With no bouquet row the load time is Instant.MIN, the same as in the empty summary.
        val loaded = bouquet?.loaded ?: Instant.MIN

        return Bouquet(loaded, groups.build())
    }

    @Insert
    protected abstract fun doInsert(bouquet: BouquetRecord)

    /**
     * A save deletes this table before inserting, so it holds at most one row.
     */
    @Query("SELECT * from v2_bouquet")
    protected abstract fun doGetBouquet(): BouquetRecord?

    @Insert
    protected abstract fun doInsert(link: ChannelGroupLinkRecord)

    @Query("DELETE FROM v2_channel_group_link")
    protected abstract fun deleteAllLinks()

    @Insert
    protected abstract fun doInsert(group: ChannelGroupRecord)

    @Query("DELETE FROM v2_channel_group")
    protected abstract fun deleteAllGroups()

    @Insert
    protected abstract fun doInsert(channel: ChannelRecord)

    @Query("DELETE FROM v2_channel")
    protected abstract fun deleteAllChannels()

    /**
     * Inner join: groups or channels without a link are not returned.
     */
    @Query(
        """
        SELECT g.id, g.name, c.id, c.name, c.label, c.logo FROM v2_channel_group g, v2_channel c, v2_channel_group_link gc
         WHERE g.id = gc.`group` AND c.id = gc.channel
         ORDER BY g.position, g.id, gc.position;
       """
    )
    protected abstract fun doListGroupsAndChannels(): Cursor

    @Query("DELETE FROM v2_bouquet")
    protected abstract fun deleteBouquet()

}
