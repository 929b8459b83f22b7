/*
 * Fills one "what's new" page from five parallel resource arrays (image, title, description,
 * deeplink value, link text), all indexed by the position argument. A missing argument defaults to
 * -1 and skips all filling. Any array that is too short, or has an empty entry, leaves that view
 * as the layout defines it. The link line is shown only when the deeplink value and its text are
 * both non-empty and DeeplinkUtils resolves the value. Clicking it opens the deeplink from the
 * hosting activity.
 */
package com.cyrolio.tvmovie.app;

import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.DeeplinkUtils;

public class WhatsNewFragment extends Fragment {

    private static final String TAG = WhatsNewFragment.class.getName();
    /**
     * -1 marks a missing position argument, and only values of 0 or more are used.
     */
    private static final int POSITION_DEFAULT_VALUE = -1;
    /**
     * -1 means no image for a position and is never passed to setImageResource.
     */
    private static final int IMAGE_RESOURCE_DEFAULT_VALUE = -1;



    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public WhatsNewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.whats_new_fragment, container, false);

        final ImageView contentImageView = (ImageView) rootView.findViewById(R.id.whats_new_content_iv);

        final TextView titleTextView = (TextView) rootView.findViewById(R.id.whats_new_title_tv);

        final TextView descriptionTextView = (TextView) rootView.findViewById(R.id.whats_new_description_tv);

        Bundle args = getArguments();
        if (args != null) {
            int position = args.getInt(WhatsNewActivity.KEY_WHATS_NEW_FRAGMENT_POSITION,
                    POSITION_DEFAULT_VALUE);
            if (position >= 0) {
                // Each getter is called twice and obtains and recycles its array on every call.
                if (getImageResourceForPosition(position) != IMAGE_RESOURCE_DEFAULT_VALUE) {
                    contentImageView.setImageResource(getImageResourceForPosition(position));
                }

                // android.text.TextUtils.isEmpty treats both null and "" as empty, covering
                // entries that getString returns as null.
                if (!TextUtils.isEmpty(getTitleForPosition(position))) {
                    titleTextView.setText(getTitleForPosition(position));
                }

                if (!TextUtils.isEmpty(getDescriptionForPosition(position))) {
                    descriptionTextView.setText(getDescriptionForPosition(position));
                }

                final String deeplinkString = getDeeplinkForPosition(position);

                final String deeplinkText = getDeeplinkStringForPosition(position);

                if(!TextUtils.isEmpty(deeplinkString) && !TextUtils.isEmpty(deeplinkText)) {
                    // Check if deeplink is valid

                    final DeeplinkUtils.Deeplink deeplink = DeeplinkUtils.getDeeplinkFromDeeplinkValue(deeplinkString);
                    // If the value does not resolve, the link view keeps its layout visibility.
                    if(deeplink != null) {
                        final TextView deeplinkTextView = (TextView) rootView.findViewById(R.id.whats_new_deeplink_tv);
                        deeplinkTextView.setVisibility(View.VISIBLE);
                        deeplinkTextView.setText(deeplinkText);
                        // This sets underline as the only paint flag on the view.
                        deeplinkTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                        deeplinkTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The activity is looked up at click time, not when the view is
                                // created.
                                DeeplinkUtils.openDeeplinkFromWhatsNew(WhatsNewFragment.this.getActivity(), deeplink);
                            }
                        });
                    }
                }
            }
        }
        return rootView;
    }

    /**
     * Returns the resource id at position, or -1 when the array has no entry there or the entry
     * has no resource. For example, an array of length 1 with position 1 gives -1.
     */
    private int getImageResourceForPosition(int position) {
        final TypedArray imageResourceTypedArray = getResources().obtainTypedArray(R.array.whats_new_image_resource_id_array);
        if(imageResourceTypedArray != null) {
            try {
                // Only the upper bound is checked, because the caller passes only positions of 0
                // or more.
                if(position < imageResourceTypedArray.length()) {
                    return imageResourceTypedArray.getResourceId(position, IMAGE_RESOURCE_DEFAULT_VALUE);
                }
            } finally {
                // The finally block recycles the array on both the in-range and the out-of-range
                // path.
                imageResourceTypedArray.recycle();
            }
        }
        return IMAGE_RESOURCE_DEFAULT_VALUE;
    }

    /**
     * Returns the title at position, "" when the array is too short, or null for an entry that is
     * not a string.
     */
    private String getTitleForPosition(int position) {
        final TypedArray titleTypedArray = getResources().obtainTypedArray(R.array.whats_new_title_array);
        if(titleTypedArray != null) {
            try {
                if(position < titleTypedArray.length()) {
                    return titleTypedArray.getString(position);
                }
            } finally {
                titleTypedArray.recycle();
            }
        }
        return "";
    }

    /**
     * Same lookup as the title, applied to the description array.
     */
    private String getDescriptionForPosition(int position) {
        final TypedArray descriptionTypedArray = getResources().obtainTypedArray(R.array.whats_new_description_array);
        if(descriptionTypedArray != null) {
            try {
                if(position < descriptionTypedArray.length()) {
                    return descriptionTypedArray.getString(position);
                }
            } finally {
                descriptionTypedArray.recycle();
            }
        }
        return "";
    }

    /**
     * Returns the raw deeplink value that DeeplinkUtils resolves. "" means no link for that page.
     */
    private String getDeeplinkForPosition(int position) {
        final TypedArray deeplinkTypedArray = getResources().obtainTypedArray(R.array.whats_new_deeplink_array);
        if(deeplinkTypedArray != null) {
            try {
                if(position < deeplinkTypedArray.length()) {
                    return deeplinkTypedArray.getString(position);
                }
            } finally {
                deeplinkTypedArray.recycle();
            }
        }
        return "";
    }

    /**
     * Returns the visible link text. A link is shown only when this and the deeplink value are
     * both non-empty.
     */
    private String getDeeplinkStringForPosition(int position) {
        final TypedArray deeplinkStringTypedArray = getResources().obtainTypedArray(R.array.whats_new_deeplink_text_array);
        if(deeplinkStringTypedArray != null) {
            try {
                if(position < deeplinkStringTypedArray.length()) {
                    return deeplinkStringTypedArray.getString(position);
                }
            } finally {
                deeplinkStringTypedArray.recycle();
            }
        }
        return "";
    }
}
