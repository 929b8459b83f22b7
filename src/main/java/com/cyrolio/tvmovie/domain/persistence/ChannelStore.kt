/*
 * Reads channel rows through a cursor that subclasses supply and turns each row into a Channel,
 * either as a one-off list or as live data. The live list is built lazily once and reloads
 * whenever v2_channel is invalidated, so every getAll caller shares one instance.
 */
package com.cyrolio.tvmovie.domain.persistence

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.cyrolio.tvmovie.domain.Channel
import com.cyrolio.tvmovie.domain.Picture
import com.google.common.collect.ImmutableList

abstract class ChannelStore(private val database: RoomDatabase) {

    /** Returns a cursor with the columns id, label, name and encoded logo, in that order. */
    protected abstract fun doListChannels(): Cursor

    /**
     * Reads columns by position as doListChannels documents; a logo string that decodes to null
     * throws, and no rows give an empty immutable list.
     */
    protected open fun listChannels(): List<Channel> {
        val channels = ImmutableList.builder<Channel>()
        // use closes the cursor even when mapping a row throws.
        doListChannels().use {
            while (it.moveToNext()) {
                channels.add(
                        Channel(
                                id = it.getLong(0),
                                label = it.getString(1),
                                name = it.getString(2),
                                logo = Picture.decode(it.getString(3))!!
                        )
                )
            }
        }
        return channels.build()
    }

    @Suppress("unused")
    fun listAll(): List<Channel> = listChannels()

    private val liveChannelList: LiveData<List<Channel>> by lazy { TrackingLiveData(
            database, this::listChannels, "v2_channel"
    ) }

    fun getAll(): LiveData<List<Channel>> {
        return liveChannelList
    }

}
