/*
 * A settings screen where the user picks the channels to keep, grouped by package in collapsible
 * sections, with a search box that swaps in a flat list of matching channels. The outer Adapter
 * makes one collapsible row per Package in BroadcastRepository.bouquet, and each row holds its own
 * PackageAdapter of channel toggles. The fragment-level filterAdapter shows search results
 * instead. Every channel row reads and writes the shared channels list, and each real change sends
 * the whole list to BroadcastRepository.updateChannelListInt. Clearing the query puts the grouped
 * adapter back.
 */
package com.cyrolio.tvmovie.ui.settings

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.Channel
import com.cyrolio.tvmovie.data.bouquet.Package
import com.cyrolio.tvmovie.extensions.inflate
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.collapsing_layout_channel.view.*
import kotlinx.android.synthetic.main.collapsing_layout_item_channel.view.*
import kotlinx.android.synthetic.main.fragment_settings_item_channel_add.*
import java.util.Locale
import kotlin.concurrent.thread

class ChannelAddFragment : SettingsItemFragment() {

    override val gaName: String = "Settings_Channel_Edit"
    override val ivwCategory: String = "TVMm_Einstellungen"

    private val filterAdapter: PackageAdapter = PackageAdapter()
    /**
     * Copied from savedChannel when the fragment is constructed and shared by every
     * PackageAdapter, so a toggle made in search results shows in the grouped view once it
     * rebinds.
     */
    var channels: MutableList<Int> = BroadcastRepository.savedChannel.toMutableList()
    lateinit var adapter: Adapter

    inner class PackageAdapter : RecyclerView.Adapter<PackageAdapter.ViewHolder>() {

        /**
         * Stays empty until setData is called.
         */
        private var dataSet: List<Channel> = emptyList()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            init {
                view.toggle_selected.text = null
                view.toggle_selected.textOn = null
                view.toggle_selected.textOff = null
                // A null channelId maps to -1, the same fallback onBindViewHolder uses. The
                // contains guards make the callback a no-op when the state already matches, so
                // setting isChecked during binding neither re-adds nor removes anything.
                view.toggle_selected.setOnCheckedChangeListener { _, isChecked ->
                    val channelId = dataSet[adapterPosition].channelId?.toInt() ?: -1
                    when {
                        isChecked -> if (!channels.contains(channelId)) {
                            channels.add(channelId)
                            BroadcastRepository.updateChannelListInt(channels)
                            // Only adding a channel clears loadedDays; removing one leaves it.
                            BroadcastRepository.loadedDays.clear()
                        }
                        !isChecked -> if (channels.contains(channelId)) {
                            channels.remove(channelId)
                            BroadcastRepository.updateChannelListInt(channels)
                        }
                    }
                }
                // A tap anywhere on the row flips the toggle, which runs the checked listener
                // above.
                view.setOnClickListener { view.toggle_selected.toggle() }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.collapsing_layout_item_channel))
        }

        fun setData(data: List<Channel>) {
            dataSet = data
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataSet.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Glide.with(holder.itemView.context).load(dataSet[position].getImageUrl()).into(holder.itemView.channelImage)
            holder.itemView.channelName.text = dataSet[position].channelShortName
            // The checked state always comes from the shared channels list, not from the row's
            // earlier state.
            holder.itemView.toggle_selected.isChecked = channels.contains(dataSet[position].channelId?.toInt() ?: -1)
        }
    }

    inner class Adapter(private val dataSet: List<Package>) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            init {
                // Expanded or collapsed state lives only in the view's visibility. Keeping holders
                // out of recycling stops one package's open section from showing up on another
                // package's row.
                this.setIsRecyclable(false)
                view.findViewById<Button>(R.id.button).setOnClickListener {
                    // Toggles the nested list and swaps the arrow: down when collapsed, up when
                    // expanded.
                    if (view.collapsing_container.isVisible) {
                        view.collapsing_container?.visibility = View.GONE
                        view.button?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
                    } else {
                        view.collapsing_container?.visibility = View.VISIBLE
                        view.button?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.collapsing_layout_channel))
        }

        override fun getItemCount(): Int {
            return dataSet.size
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // A new PackageAdapter is built on every bind. When channels is null, the container
            // keeps whatever it had before.
            val channels = dataSet[position].channels
            channels?.let {
                val itemAdapter = PackageAdapter()
                itemAdapter.setData(channels)
                holder.itemView.collapsing_container.adapter = itemAdapter
                holder.itemView.collapsing_container.layoutManager = LinearLayoutManager(holder.itemView.collapsing_container.context)
            }

            holder.itemView.button.text = dataSet[position].packageName
        }
    }

    /**
     * Runs the layout check on a background thread, starting a new thread each time layout is
     * still being computed. It then posts a click on the first row's button to the main thread,
     * which expands it. If no holder exists at position 0 yet, the safe-call chain does nothing.
     */
    private fun expandFirstItem() {
        thread {
            if (!recyclerView.isComputingLayout) {
                Handler(Looper.getMainLooper()).post {
                    recyclerView
                        .findViewHolderForAdapterPosition(0)?.itemView?.findViewById<Button>(R.id.button)?.performClick()
                }
            } else {
                expandFirstItem()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        title = resources.getString(R.string.settings_item_channel_add)
        return container?.inflate(R.layout.fragment_settings_item_channel_add)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The package list is read once here, so later changes to bouquet reach this screen only
        // when the view is created again.
        adapter = Adapter(BroadcastRepository.bouquet)
        recyclerView.setHasFixedSize(true)
        // Lets the pool hold as many type-0 views as there are packages.
        recyclerView.recycledViewPool.setMaxRecycledViews(0, BroadcastRepository.bouquet.size)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = null
        expandFirstItem()

        search_bar
            .setOnQueryTextFocusChangeListener { _, hasFocus ->
                when {
                    // Shows cancel on focus. On losing focus, it hides cancel only when the query
                    // is empty.
                    hasFocus
                    -> btn_cancel.visibility = View.VISIBLE
                    !hasFocus
                    -> if (search_bar.query.isNullOrEmpty()) {
                        btn_cancel.visibility = View.GONE
                    }
                }
            }

        search_bar
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(p0: String?): Boolean {
                    search_bar.clearFocus()
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false
                }

                override fun onQueryTextChange(serachString: String?): Boolean {
                    // A non-empty query is lowercased with the default locale to match filter's
                    // lowercased names. An empty query restores the grouped adapter.
                    if (!serachString.isNullOrEmpty()) {
                        filter(serachString.lowercase(Locale.getDefault()))
                    } else {
                        recyclerView.adapter = adapter
                    }
                    return false
                }
            })

        btn_cancel.setOnClickListener {
            // Passing true submits the empty query, so onQueryTextChange runs and reattaches the
            // grouped adapter.
            search_bar.setQuery("", true)
            search_bar.clearFocus()
            btn_cancel.visibility = View.GONE
        }
        //Styles
        search_bar.findViewById<TextView?>(R.id.search_src_text)?.let {
            try {
                it.typeface = ResourcesCompat.getFont(it.context, R.font.lato)
            } catch (er: Resources.NotFoundException) {
                // Keep the default typeface if the font can't be loaded
            }
            it.setHintTextColor(ContextCompat.getColor(it.context, R.color.blueGrey))
            it.textSize = 16f
            // Zeroes only the left padding and reuses paddingEnd as the right padding.
            it.setPadding(0, it.paddingTop, it.paddingEnd, it.paddingBottom)
        }

        search_bar.findViewById<ImageView?>(R.id.search_mag_icon)?.let {
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A right margin of 5 pixels sits between the magnifier icon and the text.
            params.setMargins(0, 0, 5, 0)
            params.gravity = Gravity.CENTER_VERTICAL
            it.layoutParams = params
        }
    }

    /**
     * Matches the query as a substring of the short or long name, with null names treated as
     * empty. For example, "ard" matches a channel whose short name lowercases to "ard".
     */
    private fun filter(searchText: String) {
        val filteredList = ArrayList<Channel>()

        BroadcastRepository.bouquet.forEach { pack ->
            pack.channels?.let { channels ->
                val tempList = channels.filter {
                    (it.channelShortName ?: "").lowercase(Locale.getDefault()).contains(searchText) ||
                            (it.channelLongName ?: "").lowercase(Locale.getDefault()).contains(searchText)
                }
                if (tempList.isNotEmpty())
                    filteredList.addAll(tempList)
            }
        }

        // distinct() drops entries that are equal under Channel's equals, so a channel listed in
        // several packages can appear once. The list is then shown through the single shared
        // filterAdapter.
        filterAdapter.setData(filteredList.distinct())
        recyclerView.adapter = filterAdapter
    }
}
