/*
 * Binds the news list layout. inflate builds it and passes it to bind, which requires the
 * RecyclerView and the SwipeRefreshLayout and throws a NullPointerException naming the first one
 * missing. The background view is looked up without a check. The returned binding holds the
 * FrameLayout root and the three views, and only backgroundBlue among them may be null.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Binding for R.layout.fragment_news: the swipe-to-refresh list of news cards. backgroundBlue,
 * the parallax background, is nullable because callers must allow for a layout without it.
 */
public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when no view with id background_blue is found under the root, so each use needs a null
   * check.
   */
  @Nullable
  public final View backgroundBlue;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentNewsBinding(@NonNull FrameLayout rootView, @Nullable View backgroundBlue,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.backgroundBlue = backgroundBlue;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added by hand, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up with the constant directly, not through id, so its absence neither ends the
      // block nor appears in the exception message.
      View backgroundBlue = ViewBindings.findChildViewById(rootView, R.id.background_blue);

      // From here on, id is set before each required lookup so that a break reports the view that
      // was missing; recyclerView is checked before swipe_refresh.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The @Nullable views were looked up without a check and may be null.
      return new FragmentNewsBinding((FrameLayout) rootView, backgroundBlue, recyclerView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
