/*
 * Shows search suggestions as a list of text rows and reports which suggestion the user taps or
 * deletes, through two optional callbacks. Assigning `items` copies the new list, swaps it into
 * `mItems` and then lets DiffUtil send only the row changes to the RecyclerView. The click
 * handlers set up in each ViewHolder read the list position at tap time, so they always read the
 * current `mItems`.
 */
package com.cyrolio.tvmovie.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.tvmovie.databinding.SuggestionItemBinding
import com.cyrolio.tvmovie.extensions.setSingleClickListener
import com.google.common.collect.ImmutableList

class SearchSuggestionAdapter : RecyclerView.Adapter<SearchSuggestionAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: SuggestionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.suggestionText.setSingleClickListener {
                // The position is read when the tap happens, not when the row was bound, so a row
                // that has moved since binding still reports the right string.
                val position = bindingAdapterPosition
                // While a removal is animating, the holder can have no adapter position. Indexing
                // `mItems` with NO_POSITION (-1) would throw.
                if (position != RecyclerView.NO_POSITION) {
                    onSelect?.invoke(mItems[position])
                }
            }
            binding.deleteButton.setSingleClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onDelete?.invoke(mItems[position])
                }
            }
        }
    }

    var onSelect: ((String) -> Unit)? = null
    var onDelete: ((String) -> Unit)? = null

    private var mItems: ImmutableList<String> = ImmutableList.of()
    var items: List<String>
        get() = mItems
        set(data) {
            // The copy keeps the list stable, so a caller who later changes its own list cannot
            // leave the adapter's list out of step with the changes already sent.
            val newItems = ImmutableList.copyOf(data)
            val oldItems = mItems
            // The new list is stored before the update is sent, so `getItemCount` and
            // `onBindViewHolder` see the new items while the diff is applied.
            mItems = newItems
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldItems.size
                }

                override fun getNewListSize(): Int {
                    return newItems.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows match when their strings are equal. For example, going from ["a","b"]
                    // to ["b"] removes only position 0 and keeps the "b" row.
                    return oldItems[oldItemPosition] == newItems[newItemPosition]
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // A row shows nothing but its string, and matching rows already have equal
                    // strings, so no row needs a redraw.
                    return true
                }
            }).dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(SuggestionItemBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.suggestionText.text = mItems[position]
    }
}
