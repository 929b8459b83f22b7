/*
 * Shows bookmarked broadcasts as swipeable cards, with a German date header above each card whose
 * start falls in a different hour from the card before it. Cards can be deleted in two ways: a
 * swipe from end to start removes the card at once and hands its id to the presenter, or delete
 * mode lets taps toggle adapter positions in selectedToDeleteList, which getDeleteList later turns
 * into broadcasts. setData and channelSnapshot supply the rows and the channel logos.
 * boundViewHolders lets setDeleteMode update the cards already on screen without a full rebind.
 * Building the adapter needs MainActivity.instance() to be set and to contain
 * favorite_scroll_container, the scroll view that is locked while a card is dragged.
 */
package com.cyrolio.tvmovie.ui.bookmark

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.databinding.CardBroadcastFavoriteBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.domain.logoFor
import com.cyrolio.tvmovie.domain.showIn
import com.cyrolio.tvmovie.extensions.loadImage
import com.cyrolio.tvmovie.timeline.isSameHour
import com.cyrolio.tvmovie.tracking.GA4Tracker
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.ImageUtils
import com.cyrolio.tvmovie.utils.SystemUtils
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.common.collect.ImmutableList
import common.LockableNestedScrollView
import common.SwipeDismissBehavior2
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import org.koin.java.KoinJavaComponent.inject

class BookmarkAdapter(private val presenter: BookmarkPresenter) : RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>() {

    private val systemUtils: SystemUtils by inject(SystemUtils::class.java)
    private val ga4Tracker: GA4Tracker by inject(GA4Tracker::class.java)

    /**
     * The adapter's own copy of the rows, so later changes to the caller's list do not reach it.
     * Swipe deletion edits it directly.
     */
    private val dataSet: MutableList<Broadcast> = mutableListOf()
    private var deleteVisibility:Int = GONE
    private var isDeleteMode:Boolean = false

    val selectedToDeleteList = mutableListOf<Int>()
    /**
     * The holders are held weakly, so one dropped without onViewRecycled still leaves the set once
     * it is garbage-collected.
     */
    private val boundViewHolders: MutableSet<BookmarkAdapter.BookmarkViewHolder> =
        Collections.newSetFromMap(WeakHashMap<BookmarkAdapter.BookmarkViewHolder, Boolean>())
    var scrollView: LockableNestedScrollView

    private var mChannelSnapshot: ChannelSnapshot = ChannelSnapshot.empty

    init {
        // The !! throws if no MainActivity instance exists, so the adapter may only be created
        // while the activity is alive.
        val activity = MainActivity.instance()!!
        scrollView = activity.findViewById(R.id.favorite_scroll_container)
    }

    /**
     * Channel data used to look up the logo shown for each broadcast's channel.
     */
    var channelSnapshot: ChannelSnapshot
        get() = mChannelSnapshot
        set(channelSnapshot) {
            // Equality decides this, so assigning an equal snapshot causes no rebind.
            if (channelSnapshot != mChannelSnapshot) {
                this.mChannelSnapshot = channelSnapshot
                notifyDataSetChanged()
            }
        }

    fun setData(broadcasts: List<Broadcast>, snapshot: ChannelSnapshot) {
        var shouldNotify = false
        if (snapshot != mChannelSnapshot) {
            mChannelSnapshot = snapshot
            shouldNotify = true
        }
        // List equality compares the elements, so passing the same broadcasts again skips the
        // clear and the notify unless the snapshot changed.
        if(dataSet != broadcasts) {
            dataSet.clear()
            dataSet.addAll(broadcasts)
            shouldNotify = true
        }

        if (shouldNotify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Set the visibility of the delete button.
     * @param visibility visible or gone when in delete
     */
    fun setDeleteMode(visibility:Boolean) {
        // deleteVisibility is read when a holder is bound, while updateDeleteVisibility below
        // fixes up the holders that are already bound.
        isDeleteMode = visibility
        deleteVisibility = if (visibility) VISIBLE else GONE
        updateDeleteVisibility()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        val binding = CardBroadcastFavoriteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookmarkViewHolder(binding)
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        boundViewHolders.add(holder)
        val dateTime = dataSet[position].getStartDateTime()
        holder.setData()

        // The first row always gets a header. Any later row gets one only when isSameHour says its
        // start and the previous row's start differ, so a run of rows in one hour shares one
        // header.
        if (position <= 0 || !dataSet[position - 1].getStartDateTime().isSameHour(dateTime)) {

            // The pattern gives a short weekday, a two-digit day and the full month name, in
            // German.
            holder.binding.cardHeader.text = dateTime.format(dayDateFormat)
            holder.binding.cardHeader.isVisible = true
        } else {
            holder.binding.cardHeader.isVisible = false
        }
    }

    override fun onViewRecycled(holder: BookmarkViewHolder) {
        boundViewHolders.remove(holder)
    }

    /**
     * In delete mode the swipe behaviour is detached, so a touch on the card selects it instead of
     * starting a dismiss.
     */
    private fun updateDeleteVisibility() {
        boundViewHolders.forEach {
            it.updateDeleteVisibility()
            if(isDeleteMode) it.disableBehavior() else it.enableBehavior()
        }
    }

    inner class BookmarkViewHolder(val binding: CardBroadcastFavoriteBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder owns its own behaviour instance. enableBehavior and disableBehavior attach
         * it to the card and remove it again.
         */
        private val swipeBehavior = SwipeDismissBehavior2<ConstraintLayout>().apply {
            setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START)
            setListener(object : SwipeDismissBehavior2.OnDismissListener {
                override fun onDismiss(view: View) {
                    // The position is read when the dismiss happens, not when the card was bound.
                    // Example: with 5 rows, dismissing position 2 leaves 4, and the row that was
                    // at 3 moves to 2 and is rebound so its header is checked against its new
                    // neighbour.
                    val position = bindingAdapterPosition
                    val broadcast = dataSet[position]
                    val broadcastId = broadcast.id
                    dataSet.removeAt(position)
                    notifyItemRemoved(position)
                    if (position < dataSet.size) {
                        // Rebind the item that moved up into the removed slot
                        notifyItemChanged(position)
                    }
                    // The row leaves the list before the presenter cancels the alarm and deletes
                    // the stored favorite.
                    presenter.deleteFavorite(broadcastId)
                    ga4Tracker.didRemoveBroadcastFromFavorites(broadcast.title ?: "")
                }

                // STATE_DRAGGING shows the delete background and locks the outer scroll view during
                // the drag. STATE_IDLE restores both. Any other state changes nothing.
                override fun onDragStateChanged(state: Int) {
                    if (SwipeDismissBehavior.STATE_DRAGGING == state) {
                        binding.bgDelete.visibility = VISIBLE
                        binding.txtDelete.visibility = VISIBLE
                        scrollView.setScrollingEnabled(false)
                    } else if (SwipeDismissBehavior.STATE_IDLE == state) {
                        binding.bgDelete.visibility = GONE
                        binding.txtDelete.visibility = GONE
                        scrollView.setScrollingEnabled(true)
                    }
                }
            })
        }

        init {
            // Keeps this holder out of the recycled pool, so its swipe behaviour and listeners
            // stay with this card.
            setIsRecyclable(false)

            // In delete mode a tap toggles this row's position in the selection and swaps the
            // icon. Otherwise the tap opens the broadcast through MainActivity and is tracked.
            binding.favoriteContainer.setOnClickListener {
                if (isDeleteMode){
                    val del = binding.btnSelectDelete
                    if (selectedToDeleteList.contains(adapterPosition)) {
                        // On a MutableList<Int>, remove takes an element, so this drops the stored
                        // position value and not the entry at that index.
                        selectedToDeleteList.remove(adapterPosition)
                        del.setImageDrawable(ContextCompat.getDrawable(del.context, R.drawable.ic_delete_off))
                    } else {
                        selectedToDeleteList.add(adapterPosition)
                        del.setImageDrawable(ContextCompat.getDrawable(del.context, R.drawable.ic_delete_on))
                    }
                } else {
                    val broadcast = dataSet[bindingAdapterPosition]
                    MainActivity.instance()?.onBroadcastSelected(broadcast)
                    ga4Tracker.didSelectBroadcastFromFavorites(broadcast.title ?: "")
                }
            }


            if(systemUtils.isTablet()){
                // On tablets the header, the card and the delete background all take the portrait
                // width minus 80dp. For example, a 1600px width with 80dp equal to 160px gives
                // 1440px.
                val layoutWidth = systemUtils.getTabletPortraitWidth() - systemUtils.convertDpToPx(80)
                binding.bgDelete.layoutParams.width = layoutWidth
                binding.cardHeader.layoutParams.width = layoutWidth
                binding.cardView.layoutParams.width = layoutWidth
                binding.root.requestLayout()
            }

            // Swipe-to-delete is on by default and is turned off only through setDeleteMode(true).
            enableBehavior()
        }

        fun setData(){
            val del = binding.btnSelectDelete
            // The button's visibility and icon are set on every bind so a newly bound card matches
            // the current delete mode and selection.
            del.visibility = deleteVisibility
            if (selectedToDeleteList.contains(adapterPosition))
                del.setImageDrawable(ContextCompat.getDrawable(del.context, R.drawable.ic_delete_on))
            else
                del.setImageDrawable(ContextCompat.getDrawable(del.context, R.drawable.ic_delete_off))

            val broadcast: Broadcast = dataSet[adapterPosition]
            binding.broadcast = broadcast
            // A broadcast with no channel id looks up channel 0.
            val picture = mChannelSnapshot.logoFor(broadcast.channelId?.toLong() ?: 0L)
            picture.showIn(binding.channelLogo)

            // Only layouts that have a preview view load an image. Nothing is loaded when the
            // broadcast has no preview id. The small fallback URL is passed only when it exists.
            binding.previewImage?.let { imageView ->
                Log.d("ImageLoader", "id: " + broadcast.previewImage?.id)
                broadcast.previewImage?.id?.let {
                    val maxSize = imageView.resources.getDimension(R.dimen.preview_image_size).toInt()
                    val imageUrl = ImageUtils.getImageUrl(it, maxSize)
                    broadcast.fallBackImageURLSmall?.let { fallBackImageSmall ->
                        imageView.loadImage(imageUrl, fallBackImageSmall)
                    } ?: kotlin.run {
                        imageView.loadImage(imageUrl)
                    }
                }

            }
        }

        /**
         * The icon is refreshed in both modes, so when the button shows again it already matches
         * the selection.
         */
        fun updateDeleteVisibility() {
            val del = binding.btnSelectDelete
            if (isDeleteMode) {
                del.visibility = VISIBLE
                if (selectedToDeleteList.contains(adapterPosition))
                    del.setImageDrawable(ContextCompat.getDrawable(del.context, R.drawable.ic_delete_on))
                else
                    del.setImageDrawable(ContextCompat.getDrawable(del.context, R.drawable.ic_delete_off))
            }
            else {
                del.visibility = GONE
                if (selectedToDeleteList.contains(adapterPosition))
                    del.setImageDrawable(ContextCompat.getDrawable(del.context, R.drawable.ic_delete_on))
                else
                    del.setImageDrawable(ContextCompat.getDrawable(del.context, R.drawable.ic_delete_off))
            }
        }

        /**
         * The cast assumes the card's parent is a CoordinatorLayout. Any other parent throws
         * ClassCastException.
         */
        fun disableBehavior() {
            (binding.favoriteContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
        }

        fun enableBehavior() {
            (binding.favoriteContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = swipeBehavior
        }

    }

    /**
     * Each selected value must still be a valid index into dataSet. Broadcasts come out in the
     * order they were selected, and the selection is cleared afterwards.
     */
    fun getDeleteList(): List<Broadcast> {
        val list = ImmutableList.builder<Broadcast>()
        selectedToDeleteList.forEach {
            list.add(dataSet[it])
        }
        selectedToDeleteList.clear()
        return list.build()
    }

    companion object {

        private val dayDateFormat = DateTimeFormatter.ofPattern("EE, dd. MMMM").withLocale(Locale.GERMANY)
    }

}
