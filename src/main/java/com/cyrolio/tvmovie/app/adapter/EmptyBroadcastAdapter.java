/*
 * Supplies a list with exactly one row: a placeholder view, inflated once from the given layout,
 * that shows the empty-text resource under a visible date header with the time group hidden. The
 * view is cached in rootView and returned on every getView call, so convertView is never reused.
 * setDate refreshes the date header in place once the view exists. The footer with previous and
 * next buttons is inflated into the same root view through PrevNextBtnHelper.
 */
package com.cyrolio.tvmovie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrolio.tvmovie.R;

import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Implementation of ListAdapter which returns a single placeholder view.
 */
public class EmptyBroadcastAdapter extends BaseAdapter {

    private ViewGroup rootView;
    private Context context;
    private int layoutResource;
    private int emptyTextResId;
    /**
     * Millisecond instant for the date header; Long.MIN_VALUE means no date and renders as empty
     * text.
     */
    private long date;
    private TextView dateGroupView;
    private PrevNextBtnHelper prevNextBtnHelper;
    private View footerView;

    public EmptyBroadcastAdapter(Context context, DateTime prevDateTime, DateTime nextDateTime,
                                 int layoutResource, int emptyTextResId,
                                 PrevNextBtnHelper.PrevNextButtonListener listener, long date) {
        this.context = context;
        this.layoutResource = layoutResource;
        this.emptyTextResId = emptyTextResId;
        this.date = date;

        this.prevNextBtnHelper = new PrevNextBtnHelper(prevDateTime, nextDateTime, listener);
    }

    public EmptyBroadcastAdapter(Context context, int layoutResource, int emptyTextResId, long date) {
        // Passes null dates and a null listener, but the PrevNextBtnHelper is still created.
        this(context, null, null, layoutResource, emptyTextResId, null, date);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Before getView has built the view, renewDateGroupView does nothing, and the stored date is
     * applied when the view is first built.
     */
    public void setDate(long date){
        this.date = date;
        renewDateGroupView();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view is built once, so later calls return it even for a different parent.
        if(rootView == null){
            // using the given layoutResource and not convertView
            rootView = (ViewGroup) LayoutInflater.from(context).inflate(layoutResource, parent, false);
            View airTimeHeader = rootView.findViewById(R.id.air_time_header);
            TextView airTimeView = (TextView) rootView.findViewById(R.id.time_group);
            TextView textView = (TextView) rootView.findViewById(android.R.id.text1);

            airTimeHeader.setVisibility(View.VISIBLE);
            airTimeView.setVisibility(View.GONE);
            textView.setText(emptyTextResId);

            renewDateGroupView();

            // a click listener which does nothing, so clicks on the placeholder are consumed
            rootView.setClickable(false);
            rootView.setSoundEffectsEnabled(false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            fillFooter(context, position);
        }

        return rootView;
    }

    private void fillFooter(Context context, int position) {
        if(prevNextBtnHelper!=null){
            if(footerView == null){
                // Inflating with rootView as parent attaches the footer and returns rootView, so
                // root_view is looked up inside it.
                footerView = LayoutInflater.from(context).inflate(R.layout.tv_list_footer, rootView).findViewById(R.id.root_view);
            }
            // getCount() is always 1 here.
            prevNextBtnHelper.fillFooter(context, footerView, getCount(), position);

        }
    }

    private void renewDateGroupView(){
        if (rootView != null) {
            if (dateGroupView == null) {
                // Looked up lazily because the header exists only after getView has inflated
                // rootView.
                dateGroupView = (TextView) rootView.findViewById(R.id.date_group);
            }
            if (dateGroupView != null) {
                // With a date, the shared formatter prints it and the result is uppercased in the
                // default locale.
                String time = (date == Long.MIN_VALUE) ? "" : GroupedCursorBroadcastAdapter.getDateFormat().print(date).toUpperCase(Locale.getDefault());
                dateGroupView.setText(time);
            }
        }
    }


}
