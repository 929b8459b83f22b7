/*
 * Wraps a LinearLayout with nothing to look up, so binding is a single cast with no id checks.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolio.tvmovie.R;

/**
 * Binding for R.layout.container_series_list, a bare LinearLayout that the series adapter fills
 * with item_favorite_series rows. It has no child views of its own.
 */
public final class ContainerSeriesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContainerSeriesListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, because the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.container_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the bindings that look up children, this one never throws for a missing id; any View is
   * accepted, and one that is not a LinearLayout throws ClassCastException.
   */
  @NonNull
  public static ContainerSeriesListBinding bind(@NonNull View rootView) {
    return new ContainerSeriesListBinding((LinearLayout) rootView);
  }
}
