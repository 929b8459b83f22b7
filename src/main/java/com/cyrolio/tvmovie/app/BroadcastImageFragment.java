package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.ApiImageUtils;

/**
 * One page of BroadcastImageActivity: shows the image at the path in argument
 * BroadcastImageActivity.KEY_IMAGE_PATH, fitted into the page.
 */
public class BroadcastImageFragment extends Fragment {

    /**
     * The page needs nothing but its image path, which the caller sets as arguments afterwards;
     * the position is not kept.
     */
    public static BroadcastImageFragment newInstance(int position) {
        return new BroadcastImageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        Bundle args = getArguments();
        // Without a path the page stays empty.
        if (args != null && args.getString(BroadcastImageActivity.KEY_IMAGE_PATH) != null) {
            ApiImageUtils.setImageFromURL(args.getString(BroadcastImageActivity.KEY_IMAGE_PATH), imageView,
                    R.drawable.platzhalter_hot7, false, getActivity());
        }

        return imageView;
    }
}
