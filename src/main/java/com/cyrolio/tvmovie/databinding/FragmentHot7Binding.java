/*
 * Binds the Hot 7 layout. inflate builds the view tree and hands it to bind, which looks up the
 * background view and the RecyclerView by id and throws a NullPointerException naming the first
 * one missing. The returned object keeps the FrameLayout root and both views.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Binding for R.layout.fragment_hot7: the parallax background behind the list of Hot 7 cards.
 */
public final class FragmentHot7Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast. It is required here,
   * while FragmentNewsBinding treats the same id as optional.
   */
  @NonNull
  public final View backgroundBlue;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHot7Binding(@NonNull FrameLayout rootView, @NonNull View backgroundBlue,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backgroundBlue = backgroundBlue;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHot7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHot7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; a true attachToParent
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_hot7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHot7Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view; with both
      // views absent, only background_blue is reported.
      id = R.id.background_blue;
      View backgroundBlue = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlue == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHot7Binding((FrameLayout) rootView, backgroundBlue, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
