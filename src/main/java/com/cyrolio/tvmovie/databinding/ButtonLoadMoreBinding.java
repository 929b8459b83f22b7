/*
 * Holds typed references into an inflated button_load_more layout: the FrameLayout root and, when
 * present, its child with id cardView. Both inflate overloads end in bind, where the child lookup
 * happens.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Binding for R.layout.button_load_more, the footer row of the search results. cardView is
 * nullable because callers must allow for a layout without the card; the adapter only resizes
 * it on tablets.
 */
public final class ButtonLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final CardView cardView;

  private ButtonLoadMoreBinding(@NonNull FrameLayout rootView, @Nullable CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached, using parent only for layout params, then attaches it by hand
    // when asked; attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.button_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLoadMoreBinding bind(@NonNull View rootView) {
    // Returns null instead of throwing when rootView has no child with this id, so bind still
    // succeeds on a layout without the card.
    CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ButtonLoadMoreBinding((FrameLayout) rootView, cardView);
  }
}
