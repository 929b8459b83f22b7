/*
 * Shows a searchable, tappable list of channels and collapsible channel groups, driven by a Stage
 * object that PickChannelViewModel publishes through LiveData. When the stage arrives, the
 * fragment keeps it and hands it to the adapter. The adapter then observes the stage's item list
 * and diffs each new list into the RecyclerView. Row taps call pick/drop or open/close on the
 * stage, search text is written to stage.filter, and the stage is saved when the fragment pauses.
 * Every access to the stage waits until the first emission.
 */
package com.cyrolio.tvmovie.ui.settings

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentSettingsItemChannelAddBinding
import com.cyrolio.tvmovie.databinding.ItemPickchannelChannelBinding
import com.cyrolio.tvmovie.databinding.ItemPickchannelGroupBinding
import com.cyrolio.tvmovie.domain.showIn
import com.google.common.collect.ImmutableList
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickChannelFragment : SettingsItemFragment() {
    private val channelsViewModel by viewModel<PickChannelViewModel>()

    /**
     * Set only when the view model's stage LiveData first emits, so the search and pause callbacks
     * check isInitialized before using it.
     */
    private lateinit var stage: PickChannelViewModel.Stage
    private lateinit var binding: FragmentSettingsItemChannelAddBinding
    private lateinit var adapter: Adapter

    override val gaName: String
        get() = "Settings_Channel_Edit"
    override val ivwCategory: String
        get() = "TVMm_Einstellungen"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        title = resources.getString(R.string.settings_item_channel_add)
        binding = FragmentSettingsItemChannelAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The owner is passed as a lambda, so the view lifecycle owner is read each time a stage
        // is assigned, not once when the adapter is built.
        adapter = Adapter { viewLifecycleOwner }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // With no item animator, DiffUtil updates are applied to the list without change
        // animations.
        binding.recyclerView.itemAnimator = null

        // Each emission replaces the stage, and the adapter's setter moves its items observer from
        // the old stage to the new one.
        channelsViewModel.stage.observe(viewLifecycleOwner) { stage ->
            this.stage = stage
            adapter.stage = stage
        }

        // Focus shows the cancel button. Losing focus hides it only when the query is empty, so a
        // typed filter keeps its cancel button.
        binding.searchBar.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.btnCancel.visibility = View.VISIBLE
            } else if (binding.searchBar.query.isNullOrEmpty()) {
                binding.btnCancel.visibility = View.GONE
            }
        }
        binding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                binding.searchBar.clearFocus()
                // Returning false leaves the submit to SearchView's default handling; clearing
                // focus only dismisses the keyboard.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (::stage.isInitialized) {
                    // A null query becomes the empty filter. Text typed before the stage arrives
                    // is not applied.
                    stage.filter = newText ?: ""
                }
                return false
            }
        })
        binding.btnCancel.setOnClickListener {
            // With submit set to true, this goes through the query listeners, so onQueryTextChange
            // resets stage.filter to "".
            binding.searchBar.setQuery("", true)
            binding.searchBar.clearFocus()
            binding.btnCancel.visibility = View.GONE
        }

        // Styling the SearchView text field
        binding.searchBar.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)?.also { tv ->
            try {
                tv.typeface = ResourcesCompat.getFont(tv.context, R.font.lato)
            } catch (e: Resources.NotFoundException) {
                // Font not found: keep the default typeface
            }
            tv.setHintTextColor(ContextCompat.getColor(tv.context, R.color.blueGrey))
            tv.textSize = 16.0F
            // Only the start padding is zeroed. Note that the right slot reuses paddingEnd.
            tv.setPadding(0, tv.paddingTop, tv.paddingEnd, tv.paddingBottom)
        }
        binding.searchBar.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)?.also { icon ->
            icon.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0,0,5,0)
                gravity = Gravity.CENTER_VERTICAL
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (::stage.isInitialized) {
            // subscribe() starts the save, and its outcome is not observed here.
            stage.save().subscribe()
        }
    }

    /**
     * Being sealed, ViewHolder covers exactly the two row kinds. The stage is passed on every bind
     * so click handlers act on the current stage.
     */
    private sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: PickChannelViewModel.Item, stage: PickChannelViewModel.Stage)
    }

    private class ChannelHolder(val binding: ItemPickchannelChannelBinding) : ViewHolder(binding.root) {
        override fun bind(item: PickChannelViewModel.Item, stage: PickChannelViewModel.Stage) {
            // The cast relies on getItemViewType mapping ChannelItem to type 1. A mismatch would
            // throw ClassCastException.
            val item = item as PickChannelViewModel.ChannelItem
            val channel = item.channel
            channel.logo.showIn(binding.channelImage)
            binding.channelName.text = channel.label
            // INVISIBLE keeps the toggle's space, so selected and unselected rows stay aligned.
            binding.toggleSelected.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            // The listener decides from isSelected as it was at bind time. The stage's next item
            // list then rebinds the row with the new state.
            binding.root.setOnClickListener {
                if (item.isSelected) {
                    stage.drop(channel)
                } else {
                    stage.pick(channel)
                }
            }
        }
    }

    private class GroupHolder(val binding: ItemPickchannelGroupBinding) : ViewHolder(binding.root) {
        override fun bind(item: PickChannelViewModel.Item, stage: PickChannelViewModel.Stage) {
            val item = item as PickChannelViewModel.GroupItem
            val group = item.group
            // An expanded group shows the up chevron, and tapping collapses it; a collapsed group
            // shows the down chevron.
            val icon = if (item.isExpanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
            binding.button.text = group.name
            binding.button.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            binding.button.setOnClickListener {
                if (item.isExpanded) {
                    stage.close(group)
                } else {
                    stage.open(group)
                }
            }
        }
    }

    private class Adapter(
        val lifecycleOwner: () -> LifecycleOwner
    ) : RecyclerView.Adapter<ViewHolder>(), Observer<List<PickChannelViewModel.Item>> {
        /**
         * Starts empty, so getItemCount is 0 until the first list arrives.
         */
        private var mItems: List<PickChannelViewModel.Item> = ImmutableList.of()
        var stage: PickChannelViewModel.Stage? = null
            set(value) {
                // Unsubscribing from the previous stage first stops its lists from overwriting
                // those of the new stage.
                field?.items?.removeObserver(this)
                field = value
                value?.items?.observe(lifecycleOwner(), this)
            }
        var items: List<PickChannelViewModel.Item>
            get() = mItems
            set(items) {
                val oldItems = mItems
                // The diff works on a snapshot that callers cannot modify afterwards. Guava's
                // copyOf throws on null elements.
                val newItems = ImmutableList.copyOf(items)
                mItems = newItems
                // Moves are not detected. For example, opening a group makes the new list contain
                // its channel rows after the group row; those show up as insertions, while matched
                // rows are rebound only when their contents differ.
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = oldItems.size

                    override fun getNewListSize(): Int = newItems.size

                    // Identity is the item kind plus its id, so a channel and a group that share
                    // an id never match.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val old = oldItems[oldItemPosition]
                        val new = newItems[newItemPosition]
                        return when (old) {
                            is PickChannelViewModel.ChannelItem ->
                                new is PickChannelViewModel.ChannelItem && old.channel.id == new.channel.id
                            is PickChannelViewModel.GroupItem ->
                                new is PickChannelViewModel.GroupItem && old.group.id == new.group.id
                        }
                    }

                    // This compares with equals, so a matched row is rebound only when its new
                    // item is not equal to the old one.
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldItems[oldItemPosition] == newItems[newItemPosition]
                }, false).dispatchUpdatesTo(this)
            }

        override fun onChanged(t: List<PickChannelViewModel.Item>) {
            items = t
        }

        override fun getItemViewType(position: Int): Int {
            // The type codes 1 and 2 must match the branches in onCreateViewHolder.
            return when (mItems[position]) {
                is PickChannelViewModel.ChannelItem -> 1
                is PickChannelViewModel.GroupItem -> 2
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Any other view type is impossible given getItemViewType, so it throws
            // AssertionError.
            return when (viewType) {
                1 -> ChannelHolder(ItemPickchannelChannelBinding.inflate(inflater, parent, false))
                2 -> GroupHolder(ItemPickchannelGroupBinding.inflate(inflater, parent, false))
                else -> throw AssertionError()
            }
        }

        override fun getItemCount(): Int = mItems.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Rows come only from a stage's items, so the stage is already set whenever a row is
            // bound.
            holder.bind(mItems[position], stage!!)
        }
    }
}
