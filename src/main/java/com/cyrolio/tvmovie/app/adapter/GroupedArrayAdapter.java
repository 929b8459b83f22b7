package com.cyrolio.tvmovie.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyrolio.tvmovie.R;

import java.util.List;

/**
 * Rows are either headers or items. Headers are rendered and built separately, and they are never
 * enabled.
 */
public abstract class GroupedArrayAdapter extends ArrayAdapter<ListViewItem> {
    private static final String TAG = GroupedArrayAdapter.class.getName();

    public GroupedArrayAdapter(Context context, List<ListViewItem> items) {
        // Resource id 0 is passed because getView is overridden, so ArrayAdapter never inflates a
        // row itself.
        super(context, 0, items);
    }

    /**
     * Tells whether the item at the given position is a header.
     * For rows which are not recognized as headers, the getItemView() will be called.
     */
    protected abstract boolean isHeader(int position, ListViewItem item);

    /**
     * Implementations have to define how a header has to be reflected in a view of the list
     *
     * @param position position of the item in the list
     * @param activity current activity
     * @param holder view holder, may be null
     * @return a view that can be used as a list item of the list view.
     */
    protected abstract View getHeaderView(int position, Activity activity, Object holder);

    /**
     * Implementations have to define how a list item has to be reflected in a view of the list
     *
     * @param position position of the item in the list
     * @param activity current activity
     * @param holder view holder, may be null
     * @return a view that can be used as a list item of the list view.
     */
    protected abstract View getItemView(int position, Activity activity, Object holder);

    protected abstract void buildHeaderItem(View headerView, ListViewItem entry, Object viewHolder);

    protected abstract void buildListItem(View listItemView, ListViewItem entry, Object viewHolder);

    /**
     * With the default false, convertView is never reused, and every call builds a new view.
     */
    protected boolean supportsViewHolder() {
        return false;
    }

    protected Object getHeaderViewHolder() {
        return null;
    }

    protected Object getItemViewHolder() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewItem item = getItem(position);
        boolean isHeader = isHeader(position, item);
        int tag = isHeader ? R.id.tag_viewholder_header : R.id.tag_viewholder_item;
        // Holders are stored under different tags for headers and items. A recycled view of the
        // other kind yields null, so a matching view is built.
        Object viewHolder = convertView != null && supportsViewHolder() ? convertView.getTag(tag) : null;
        if(viewHolder == null) {
            // The adapter's context must be an Activity, or this cast fails.
            Activity activity = (Activity) getContext();
            if(isHeader) {
                viewHolder = getHeaderViewHolder();
                convertView = getHeaderView(position, activity, viewHolder);
            } else {
                viewHolder = getItemViewHolder();
                convertView = getItemView(position, activity, viewHolder);
            }
            // A null holder is not stored, so that view is rebuilt the next time it is recycled.
            if(viewHolder != null) {
                convertView.setTag(tag, viewHolder);
            }
        }
        if(isHeader) {
            buildHeaderItem(convertView, item, viewHolder);
        } else {
            buildListItem(convertView, item, viewHolder);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers cannot be clicked or selected.
        return super.isEnabled(position) && !isHeader(position, getItem(position));
    }
}
