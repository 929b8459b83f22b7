/*
 * Gives typed access to R.layout.news_item_webview: a ConstraintLayout root with one LinearLayout
 * child, videoContainer. Both inflate overloads build the tree and pass it to bind, which resolves
 * that single child by id and throws naming the id if it is missing.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class NewsItemWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view under R.id.video_container in the layout must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout videoContainer;

  private NewsItemWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout videoContainer) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens below if it was requested.
    View root = inflater.inflate(R.layout.news_item_webview, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemWebviewBinding bind(@NonNull View rootView) {
    // A single lookup, so the check is inline rather than in a labeled break block.
    int id = R.id.video_container;
    LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
    if (videoContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the lookup succeeds; a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new NewsItemWebviewBinding((ConstraintLayout) rootView, videoContainer);
  }
}
