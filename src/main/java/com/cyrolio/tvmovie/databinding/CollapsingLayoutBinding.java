/*
 * Gives typed access to a LinearLayout root that holds a Button and a LinearLayout named
 * container. Every path runs the same way: the view is inflated unattached, optionally added to
 * the parent, and then bind resolves both children and throws at once if either is absent.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Binding for R.layout.collapsing_layout, a detail section whose button shows or hides the rows
 * added to container.
 */
public final class CollapsingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout container;

  private CollapsingLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout attributes with no parent to turn them into
    // layout params, so the caller must add it somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collapsing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, even though both lookups succeeded.
      return new CollapsingLayoutBinding((LinearLayout) rootView, button, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
