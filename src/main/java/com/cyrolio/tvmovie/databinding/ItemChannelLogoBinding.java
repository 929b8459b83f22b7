/*
 * Wraps a layout whose root is itself the channel ImageView, so rootView and channelImg hold the
 * same object. Both inflate methods end in bind, which only checks the root for null and casts it.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolio.tvmovie.R;

public final class ItemChannelLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView channelImg;

  private ItemChannelLogoBinding(@NonNull ImageView rootView, @NonNull ImageView channelImg) {
    this.rootView = rootView;
    this.channelImg = channelImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching is done by addView
    // below, and that call throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_channel_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelLogoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    ImageView channelImg = (ImageView) rootView;

    return new ItemChannelLogoBinding((ImageView) rootView, channelImg);
  }
}
