/*
 * Wraps a channel-picker row: a FrameLayout root holding the channel image, the channel name and a
 * selection toggle image. bind looks the three children up in that order and throws with the first
 * missing one's resource name. Both inflate methods reach bind after an optional addView to the
 * parent.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class ItemPickchannelChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView toggleSelected;

  private ItemPickchannelChannelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView channelImage, @NonNull TextView channelName,
      @NonNull ImageView toggleSelected) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.channelName = channelName;
    this.toggleSelected = toggleSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickchannelChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickchannelChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the view and throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_pickchannel_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickchannelChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of the block with id still set, skipping the constructor.
    missingId: {
      id = R.id.channelImage;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // This lookup runs last, so an exception naming toggle_selected means the image and the name
      // were both found.
      id = R.id.toggle_selected;
      ImageView toggleSelected = ViewBindings.findChildViewById(rootView, id);
      if (toggleSelected == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new ItemPickchannelChannelBinding((FrameLayout) rootView, channelImage, channelName,
          toggleSelected);
    }
    // The id is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
