/*
 * Wraps the scrollable_program layout. inflate turns the layout resource into views and hands the
 * root to bind, which looks up two RecyclerViews and a LinearLayout by id and stores them, with
 * the LinearLayout root, in final fields. Both inflate overloads end in bind, so every instance
 * has passed the same lookups. The private constructor leaves the static methods as the only way
 * to build one.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Provide access to bindings
 */
public final class ScrollableProgramBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView containerBroadcasts;

  @NonNull
  public final RecyclerView containerChannel;

  @NonNull
  public final LinearLayout containerTime;

  private ScrollableProgramBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView containerBroadcasts, @NonNull RecyclerView containerChannel,
      @NonNull LinearLayout containerTime) {
    this.rootView = rootView;
    this.containerBroadcasts = containerBroadcasts;
    this.containerChannel = containerChannel;
    this.containerTime = containerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no container layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollableProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the root is added by
    // hand below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.scrollable_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view, so the exception names only
   * that one id. The root must also be a LinearLayout, or the cast in the return throws
   * ClassCastException.
   */
  @NonNull
  public static ScrollableProgramBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.container_broadcasts;
      RecyclerView containerBroadcasts = ViewBindings.findChildViewById(rootView, id);
      if (containerBroadcasts == null) {
        break missingId;
      }

      id = R.id.container_channel;
      RecyclerView containerChannel = ViewBindings.findChildViewById(rootView, id);
      if (containerChannel == null) {
        break missingId;
      }

      id = R.id.container_time;
      LinearLayout containerTime = ViewBindings.findChildViewById(rootView, id);
      if (containerTime == null) {
        break missingId;
      }

      return new ScrollableProgramBinding((LinearLayout) rootView, containerBroadcasts,
          containerChannel, containerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
