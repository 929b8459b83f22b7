/*
 * Shows the channel list from ManageChannelsViewModel's state and writes each edit back through
 * State.update. The adapter keeps its own working copy of the list: every state emission replaces
 * it, and every write sends a snapshot of it. A swipe writes at once, while a drag only sets the
 * adapter's moved flag, and clearView writes once when the gesture ends. A write the view model
 * refuses restores the adapter from the State that the write went through.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentSettingsChannelBinding
import com.cyrolio.tvmovie.databinding.ItemPickchannelChannelBinding
import com.cyrolio.tvmovie.domain.Channel
import com.cyrolio.tvmovie.domain.showIn
import com.google.common.collect.ImmutableList
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's channel selection in its order. Rows are dragged to reorder and swiped away to
 * remove; the add button opens PickChannelFragment in the container that holds this fragment.
 */
class ManageChannelsFragment : SettingsItemFragment() {
    override val gaName: String = "Settings_Channel"
    override val ivwCategory: String = "TVMm_Einstellungen"

    private val channelsViewModel by viewModel<ManageChannelsViewModel>()
    private lateinit var binding: FragmentSettingsChannelBinding
    /**
     * Latest State emitted by the view model. Until the first emission it is null, so gestures
     * change only the adapter and nothing is written.
     */
    private var state: ManageChannelsViewModel.State? = null
    /**
     * Belongs to the fragment, not to its view, so the same adapter is reattached to each new
     * RecyclerView in onViewCreated.
     */
    private val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        title = resources.getString(R.string.settings_item_channel_add)
        binding = FragmentSettingsChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // touchHelper is declared further down but is initialised when the fragment is
        // constructed, so it already exists by the time the view is created.
        touchHelper.attachToRecyclerView(binding.recyclerView)

        channelsViewModel.state.observe(viewLifecycleOwner) { state ->
            this.state = state
            // Replacing the whole list calls notifyDataSetChanged, which also drops any order
            // shown on screen that was not yet written.
            adapter.items = state.channels
        }

        binding.btnAdd.setOnClickListener {
            activity?.apply {
                // Adding to the back stack lets Back return to this list from the picker.
                supportFragmentManager
                    .beginTransaction()
                    .replace(this@ManageChannelsFragment.id, PickChannelFragment())
                    .addToBackStack("SettingsItem")
                    .commit()
            }
        }
    }

    /**
     * Writes the order shown in the list. A refused update (e.g. the last channel swiped away)
     * puts the list of the current state back.
     */
    private fun commit() {
        val state = state ?: return
        // adapter.items is an immutable copy, so later gestures cannot change the list that is
        // being written.
        state.update(adapter.items)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                // Restores from the State captured when commit ran, which may be older than the
                // latest emission.
                adapter.items = state.channels
            })
    }

    /**
     * Rows drag vertically and swipe away in either horizontal direction.
     */
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        ItemTouchHelper.START or ItemTouchHelper.END
    ) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Called once for each row the dragged row passes, so a drag from 0 to 3 arrives as
            // moves 0→1, 1→2 and 2→3. Each one sets moved.
            adapter.move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The row is removed from the adapter first, so the write sends the list without it.
            adapter.remove(viewHolder.bindingAdapterPosition)
            commit()
        }

        // Called when a drag or swipe ends; the new order is written once per drag, not per step.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // remove does not set moved, so the clearView that follows a swipe writes nothing a
            // second time.
            if (adapter.moved) {
                adapter.moved = false
                commit()
            }
        }
    })

    private class Holder(val binding: ItemPickchannelChannelBinding) : RecyclerView.ViewHolder(binding.root)

    private class Adapter : RecyclerView.Adapter<Holder>() {
        private val mItems: MutableList<Channel> = mutableListOf()
        // True from the first move of a drag until clearView consumes it.
        var moved = false

        var items: List<Channel>
            get() = ImmutableList.copyOf(mItems)
            set(value) {
                mItems.clear()
                mItems.addAll(value)
                notifyDataSetChanged()
            }

        fun move(from: Int, to: Int) {
            // Take the row out and insert it at the target. With [A,B,C], move(0,2) removes A to
            // give [B,C], then inserts it at 2 to give [B,C,A].
            mItems.add(to, mItems.removeAt(from))
            moved = true
            notifyItemMoved(from, to)
        }

        fun remove(position: Int) {
            mItems.removeAt(position)
            notifyItemRemoved(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemPickchannelChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = mItems.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val channel = mItems[position]
            channel.logo.showIn(holder.binding.channelImage)
            holder.binding.channelName.text = channel.label
            // Set on every bind, so each row shows the toggle whatever state its reused view was
            // in.
            holder.binding.toggleSelected.visibility = View.VISIBLE
        }
    }
}
