/*
 * Wraps one inflated filter list row and hands its views out as final fields: a ConstraintLayout
 * root holding two check boxes, an image and a text view. The inflate overloads build the row from
 * the filter_list_item layout and pass it to bind. bind is the only place that looks the children
 * up, so an instance either has all four views or is never created.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Holds direct view references so callers avoid repeated findViewById calls; the root stays
 * private and is reached through getRoot.
 */
public final class FilterListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxDummy;

  @NonNull
  public final CheckBox checkboxFilterListItem;

  @NonNull
  public final ImageView ivFilterListItem;

  @NonNull
  public final TextView tvFilterListItem;

  private FilterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxDummy, @NonNull CheckBox checkboxFilterListItem,
      @NonNull ImageView ivFilterListItem, @NonNull TextView tvFilterListItem) {
    this.rootView = rootView;
    this.checkboxDummy = checkboxDummy;
    this.checkboxFilterListItem = checkboxFilterListItem;
    this.ivFilterListItem = ivFilterListItem;
    this.tvFilterListItem = tvFilterListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching, so a non-null parent only
    // supplies layout parameters and addView then attaches it. With attachToParent true and a null
    // parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id at
    // the first missing child, and only that one is named in the exception.
    missingId: {
      id = R.id.checkbox_dummy;
      CheckBox checkboxDummy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDummy == null) {
        break missingId;
      }

      id = R.id.checkbox_filter_list_item;
      CheckBox checkboxFilterListItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFilterListItem == null) {
        break missingId;
      }

      id = R.id.iv_filter_list_item;
      ImageView ivFilterListItem = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterListItem == null) {
        break missingId;
      }

      id = R.id.tv_filter_list_item;
      TextView tvFilterListItem = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterListItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FilterListItemBinding((ConstraintLayout) rootView, checkboxDummy,
          checkboxFilterListItem, ivFilterListItem, tvFilterListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
