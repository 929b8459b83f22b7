/*
 * Backs the category checklist, with one row per Filter.Category constant in declaration order.
 * Each row's checkbox edits a mutable selection set and then calls onCheck so the host can refresh
 * its header state. Reading value returns the selection as an ImmutableSet, and writing value
 * replaces the selection and rebinds every row.
 */
package com.cyrolio.tvmovie.ui.filter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.extensions.inflate
import com.google.common.collect.ImmutableSet

class FilterAdapter(private val density:Int = 3, val onCheck:() -> Unit):RecyclerView.Adapter<FilterAdapter.ViewHolder>() {
    /**
     * The getter caches an immutable copy in mResult; every change to mSelection clears that
     * cache, so the next read copies the set again.
     */
    var value:ImmutableSet<Filter.Category>
            get() = mResult ?: ImmutableSet.copyOf(mSelection).also { mResult = it }
            set(value) {
                mSelection.clear()
                mSelection.addAll(value)
                mResult = null
                notifyDataSetChanged()
            }
    override fun getItemCount() = mElements.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflate(R.layout.filter_list_item))
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = mElements[position]
        holder.name.text = currentItem.displayName(holder.itemView.context)
        (holder.name.layoutParams as ViewGroup.MarginLayoutParams).marginStart = density * 8
        holder.image.visibility = View.GONE
        holder.checkbox.isChecked = currentItem in mSelection
        // The selection change and the cache reset happen before onCheck, so the callback already
        // sees the new value.
        holder.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mSelection += currentItem
                mResult = null
            }
            else {
                mSelection -= currentItem
                mResult = null
            }
            onCheck()
        }
    }

    private val mElements = Filter.Category.values().toList()
    private val mSelection = hashSetOf<Filter.Category>()
    private var mResult:ImmutableSet<Filter.Category>? = null

    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
        val name:TextView = itemView.findViewById<TextView>(R.id.tv_filter_list_item)
        val image:ImageView = itemView.findViewById<ImageView>(R.id.iv_filter_list_item)
        val checkbox:CheckBox = itemView.findViewById<CheckBox>(R.id.checkbox_filter_list_item)
    }
}
