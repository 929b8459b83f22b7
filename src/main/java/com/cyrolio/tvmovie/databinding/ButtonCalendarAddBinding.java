/*
 * Gives code a typed handle on the LinearLayout root of an inflated button_calendar_add view. Both
 * inflate overloads end in bind, which only casts the root.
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
 * Binding for R.layout.button_calendar_add, the "add to calendar" button that fragment_detail
 * includes. The whole root is the click target, so it binds no child views.
 */
public final class ButtonCalendarAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ButtonCalendarAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCalendarAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonCalendarAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added afterwards, so the parent supplies layout
    // params without an early attach. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.button_calendar_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonCalendarAddBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here.
    return new ButtonCalendarAddBinding((LinearLayout) rootView);
  }
}
