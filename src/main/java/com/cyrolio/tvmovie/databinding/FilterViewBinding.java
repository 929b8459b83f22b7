/*
 * Binds the filter_view layout, a ConstraintLayout with one removal image and two text views.
 * inflate creates the view tree, optionally attaches it, and passes it to bind, which resolves the
 * three children by id or throws.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class FilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRemoveFilter;

  @NonNull
  public final TextView txtFilter;

  @NonNull
  public final TextView txtFilterPlaceholder;

  private FilterViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnRemoveFilter,
      @NonNull TextView txtFilter, @NonNull TextView txtFilterPlaceholder) {
    this.rootView = rootView;
    this.btnRemoveFilter = btnRemoveFilter;
    this.txtFilter = txtFilter;
    this.txtFilterPlaceholder = txtFilterPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false for attaching gives the view layout parameters derived from the
    // parent; attaching happens next, and only when asked. inflate(inflater) passes a null parent,
    // so no layout parameters are derived.
    View root = inflater.inflate(R.layout.filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_remove_filter, txt_filter, then txt_filter_placeholder. If the first two
    // are both absent, the error names btn_remove_filter, because the block exits at the first
    // null.
    missingId: {
      id = R.id.btn_remove_filter;
      ImageView btnRemoveFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFilter == null) {
        break missingId;
      }

      id = R.id.txt_filter;
      TextView txtFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtFilter == null) {
        break missingId;
      }

      id = R.id.txt_filter_placeholder;
      TextView txtFilterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterPlaceholder == null) {
        break missingId;
      }

      return new FilterViewBinding((ConstraintLayout) rootView, btnRemoveFilter, txtFilter,
          txtFilterPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
