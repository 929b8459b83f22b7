/*
 * Publishes the user's channel selection as a LiveData of State, rebuilt whenever the provider
 * emits a new channel snapshot. Each snapshot gets an OuterStateImpl, which publishes one
 * InnerStateImpl holding that snapshot's selection. Every state from one snapshot reports the same
 * generation object, so a consumer can tell when a newer snapshot has replaced the one it edits.
 * update checks a proposed list against that snapshot's selection and writes the accepted channel
 * ids to settings on the io scheduler.
 */
package com.cyrolio.tvmovie.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrolio.tvmovie.domain.Channel
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.utils.Settings
import com.google.common.collect.ImmutableList
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class ManageChannelsViewModel(
    channelsProvider: ChannelSnapshot.Provider,
    private val settings: Settings
) : ViewModel() {

    interface State {
        val channels: List<Channel>
        val generation: Any
        fun update(list: List<Channel>): Completable
    }

    /**
     * switchMap drops the previous snapshot's state LiveData as soon as a new snapshot arrives.
     */
    val state: LiveData<State> =
        channelsProvider.snapshot.switchMap { OuterStateImpl(it) }

    private inner class OuterStateImpl(
        private val mChannels: ChannelSnapshot
    ) : LiveData<State>() {

        private inner class InnerStateImpl(
            override val channels: List<Channel>
        ) : State {

            override val generation: Any
                get() = this@OuterStateImpl

            // Accepts only a non-empty subset (possibly reordered) of the current selection.
            override fun update(list: List<Channel>): Completable {
                // Compared with the selection as a List, so order matters: for selection [A,B,C],
                // [A,B,C] completes without writing, while [C,A] passes containsAll and has its
                // ids written.
                val copy = ImmutableList.copyOf(list)
                return when {
                    copy.isEmpty() ->
                        Completable.error(IllegalArgumentException())
                    copy == mChannels.selection ->
                        Completable.complete()
                    !mChannels.selection.containsAll(copy) ->
                        Completable.error(IllegalArgumentException())
                    else ->
                        settings.CHANNEL_SELECTION
                            .write(copy.map { it.id })
                            .subscribeOn(Schedulers.io())
                }
            }

        }

        init {
            // Setting value in init gives the LiveData a state as soon as switchMap starts
            // observing it.
            value = InnerStateImpl(mChannels.selection)
        }

    }

}
