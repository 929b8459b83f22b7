/*
 * Gives typed access to R.layout.news_item_label: a ConstraintLayout root with one ImageView
 * child. Both inflate overloads create the tree and pass it to bind, which looks up the child once
 * and fails fast if it is absent.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class NewsItemLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView label;

  private NewsItemLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches when requested.
    View root = inflater.inflate(R.layout.news_item_label, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemLabelBinding bind(@NonNull View rootView) {
    // There is only one child to find, so a direct check replaces the labeled break block used
    // when several children are looked up.
    int id = R.id.label;
    ImageView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The ConstraintLayout cast happens after the lookup, so a wrong root type throws
    // ClassCastException only when the label child exists.
    return new NewsItemLabelBinding((ConstraintLayout) rootView, label);
  }
}
