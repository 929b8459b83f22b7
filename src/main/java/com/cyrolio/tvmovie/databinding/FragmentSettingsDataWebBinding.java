/*
 * Ties R.layout.fragment_settings_data_web to typed fields. inflate builds the tree and passes its
 * root to bind. bind requires an included toolbar, a ProgressBar and a FrameLayout, and throws a
 * NullPointerException naming the first missing id. The included view is wrapped in its own
 * ToolbarSettingsBinding, so its children are reached through include3 rather than directly.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class FragmentSettingsDataWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included view, built by ToolbarSettingsBinding.bind on the view found under
   * include3.
   */
  @NonNull
  public final ToolbarSettingsBinding include3;

  /**
   * Same object as rootView and getRoot(): bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentSettingsDataWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarSettingsBinding include3, @NonNull ConstraintLayout linearLayout3,
      @NonNull ProgressBar loadingSpinner, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.include3 = include3;
    this.linearLayout3 = linearLayout3;
    this.loadingSpinner = loadingSpinner;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDataWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDataWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_data_web, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDataWebBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarSettingsBinding.bind never receives null here;
      // any exception it throws passes straight out of this method.
      ToolbarSettingsBinding binding_include3 = ToolbarSettingsBinding.bind(include3);

      // Aliases the root and is not looked up, so it can never be the missing view.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new FragmentSettingsDataWebBinding((ConstraintLayout) rootView, binding_include3,
          linearLayout3, loadingSpinner, webViewContainer);
    }
    // id holds the last id assigned before the break, the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
