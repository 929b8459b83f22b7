/*
 * Wraps the small EPG cell: a FrameLayout root with one required child, epg_zoom. Inflating goes
 * through bind, which throws with the resource name when that child is missing and otherwise casts
 * the root.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class ItemEpgBroadcastSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView epgZoom;

  private ItemEpgBroadcastSmallBinding(@NonNull FrameLayout rootView, @NonNull ImageView epgZoom) {
    this.rootView = rootView;
    this.epgZoom = epgZoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgBroadcastSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgBroadcastSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the view and throws if parent
    // is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_epg_broadcast_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgBroadcastSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label lets a failed lookup skip the constructor and reach the error code with id set.
    missingId: {
      id = R.id.epg_zoom;
      ImageView epgZoom = ViewBindings.findChildViewById(rootView, id);
      if (epgZoom == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemEpgBroadcastSmallBinding((FrameLayout) rootView, epgZoom);
    }
    // The id is turned into its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
