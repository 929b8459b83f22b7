/*
 * Wraps the toolbar_secondary layout: a ConstraintLayout root with a badge ImageView, two
 * ImageButtons and a CustomSpinner from the app's own views package. inflate builds the views from
 * the resource and passes the root to bind. bind finds each child by id, fails on the first that
 * is absent, and stores all four in public final fields. getRoot returns the stored root, and the
 * private constructor leaves inflate and bind as the only ways to get an instance.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.ui.views.CustomSpinner;

/**
 * Provide access to bindings
 */
public final class ToolbarSecondaryBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeFilter;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageButton btnTimePicker;

  @NonNull
  public final CustomSpinner dateSpinner;

  private ToolbarSecondaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeFilter, @NonNull ImageButton btnFilter,
      @NonNull ImageButton btnTimePicker, @NonNull CustomSpinner dateSpinner) {
    this.rootView = rootView;
    this.badgeFilter = badgeFilter;
    this.btnFilter = btnFilter;
    this.btnTimePicker = btnTimePicker;
    this.dateSpinner = dateSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.toolbar_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order badge_filter, btn_filter, btn_time_picker, date_spinner, and
   * the first absent one is named in the exception. Each lookup is assigned to a typed local, so a
   * view with the right id but the wrong class throws ClassCastException instead.
   */
  @NonNull
  public static ToolbarSecondaryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.badge_filter;
      ImageView badgeFilter = ViewBindings.findChildViewById(rootView, id);
      if (badgeFilter == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_time_picker;
      ImageButton btnTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePicker == null) {
        break missingId;
      }

      id = R.id.date_spinner;
      CustomSpinner dateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinner == null) {
        break missingId;
      }

      return new ToolbarSecondaryBinding((ConstraintLayout) rootView, badgeFilter, btnFilter,
          btnTimePicker, dateSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
