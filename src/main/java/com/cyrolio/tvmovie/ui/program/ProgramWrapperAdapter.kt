/*
 * Shows a vertical list of program rows, each a horizontal RecyclerView with its own
 * ProgramAdapter, and keeps every row scrolled to the same offset. The touch listener records
 * which row the user is touching, and only that row's scroll events are copied onto the other
 * bound rows, the time bar and the time line. The set of bound holders is shared state that the
 * scroll sync, the property setters, scrollToPos and updateAppearance all walk, so it must follow
 * bind and recycle. When a row is dragged past one of its ends, EPGUtils.stackFromEnd is flipped
 * and the direction is passed to onOverScrolled.
 */
package com.cyrolio.tvmovie.ui.program

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.databinding.ItemProgramRowBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot

class ProgramWrapperAdapter(
        timeBar: HorizontalScrollView,
        timeLine: View,
        private val onOverScrolled: (direction: Int) -> Unit,
        private val isFavorite: (broadcastId: String) -> Boolean
) : RecyclerView.Adapter<ProgramWrapperAdapter.ViewHolder>() {

    // Tag (row position) of the row the user is currently interacting with
    private var touchedRVTag: Int = 0
    /**
     * One broadcast list per row, indexed by adapter position.
     */
    private val data: MutableList<List<Broadcast>> = ArrayList()
    /**
     * Filled in onBindViewHolder and emptied in onViewRecycled, so it holds only the rows
     * currently on screen.
     */
    private val boundViewHolders: HashSet<RecyclerView.ViewHolder> = HashSet()
    private var mKeepTitlesVisible: Boolean = true
    private var mChannelSnapshot: ChannelSnapshot = ChannelSnapshot.empty

    // Mirrors the horizontal scroll of the touched row to all other rows, the time bar and the time line
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The copied scrollBy calls also fire this listener on the other rows, but their tags
            // differ from touchedRVTag, so they do not scroll anything again and no loop forms.
            if (recyclerView.tag == touchedRVTag) {
                for (holder in boundViewHolders) {
                    if (holder.itemView.tag != touchedRVTag) {
                        holder.itemView.scrollBy(dx, dy)
                    }
                    ((holder.itemView as RecyclerView).adapter as? ProgramAdapter)?.onParentScroll()
                }
                timeBar.scrollBy(dx, dy)
                // The time line moves against the content: dx = 30 shifts it 30 px left.
                timeLine.x = timeLine.x + -dx
            }
        }
    }

    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // A touch on a different row stops any fling still running, so the old driver does not
            // keep scrolling while the new row takes over. Returning false lets the row handle the
            // gesture itself.
            if (rv.tag != touchedRVTag) {
                for (holder in boundViewHolders) {
                    (holder.itemView as RecyclerView).stopScroll()
                }
            }
            touchedRVTag = rv.tag as Int
            return false
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    }

    var channelSnapshot: ChannelSnapshot
        get() = mChannelSnapshot
        set(value) {
            // Only bound rows get the new value here; rows bound later read mChannelSnapshot in
            // onBindViewHolder.
            if (value != mChannelSnapshot) {
                mChannelSnapshot = value
                for (holder in boundViewHolders) {
                    val adapter = (holder.itemView as RecyclerView).adapter as? ProgramAdapter ?: continue
                    adapter.channelSnapshot = value
                }
            }
        }

    var keepTitlesVisible: Boolean
        get() = mKeepTitlesVisible
        set(value) {
            if (value != mKeepTitlesVisible) {
                mKeepTitlesVisible = value
                for (holder in boundViewHolders) {
                    val adapter = (holder.itemView as RecyclerView).adapter as? ProgramAdapter ?: continue
                    adapter.keepTitlesVisible = value
                }
            }
        }

    /**
     * The snapshot is assigned directly, without the setter, because notifyDataSetChanged rebinds
     * every row with it anyway.
     */
    fun setData(list: List<List<Broadcast>>, snapshot: ChannelSnapshot) {
        data.clear()
        data.addAll(list)
        mChannelSnapshot = snapshot
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProgramRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        boundViewHolders.add(holder)
        val context: Context = holder.itemView.context
        val binding = holder.binding
        val adapter = ProgramAdapter(isFavorite, keepTitlesVisible, mChannelSnapshot)
        val epgRow = binding.epgRow
        val layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
                // Remaining distance that could not be scrolled means the row hit one of its ends
                val overScroll = dx - scrolled
                if (overScroll > 25) {
                    EPGUtils.stackFromEnd = false
                    onOverScrolled(1)
                } else if (overScroll < -20) {
                    EPGUtils.stackFromEnd = true
                    onOverScrolled(-1)
                }
                return scrolled
            }
        }
        epgRow.overScrollMode = View.OVER_SCROLL_NEVER
        // Read at bind, so a flip caused by over-scroll only affects rows bound after it.
        layoutManager.stackFromEnd = EPGUtils.stackFromEnd
        epgRow.layoutManager = layoutManager
        epgRow.adapter = adapter
        // The scroll and touch listeners compare this position tag with touchedRVTag.
        epgRow.tag = position
        epgRow.isNestedScrollingEnabled = false
        // Removing before adding keeps a rebound row from collecting duplicate listeners.
        epgRow.removeOnItemTouchListener(touchListener)
        epgRow.addOnItemTouchListener(touchListener)
        epgRow.removeOnScrollListener(scrollListener)
        epgRow.addOnScrollListener(scrollListener)
        adapter.setDate(EPGUtils.selectedDate)
        adapter.setData(data[position], mChannelSnapshot)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        boundViewHolders.remove(holder)
        super.onViewRecycled(holder)
    }

    /**
     * Scrolls the first holder in the set, whose order is not fixed, and makes it the driver so
     * scrollListener copies the scroll to the rest. Does nothing when no row is bound.
     */
    fun scrollToPos(dx: Int, smooth: Boolean = true) {
        if (boundViewHolders.isNotEmpty()) {
            val view = boundViewHolders.first().itemView as RecyclerView
            for (holder in boundViewHolders) {
                (holder.itemView as RecyclerView).stopScroll()
            }
            touchedRVTag = view.tag as Int
            if (smooth) {
                view.smoothScrollBy(dx, 0)
            } else {
                view.scrollBy(dx, 0)
            }
        }
    }

    fun updateAppearance() {
        for (holder in boundViewHolders) {
            if (holder is ViewHolder) {
                (holder.binding.epgRow.adapter as? ProgramAdapter)?.updateAppearance()
            }
        }
    }

    inner class ViewHolder(val binding: ItemProgramRowBinding) : RecyclerView.ViewHolder(binding.root)
}
