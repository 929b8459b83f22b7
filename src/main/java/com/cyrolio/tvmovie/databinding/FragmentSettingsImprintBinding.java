/*
 * Ties R.layout.fragment_settings_imprint to typed fields. inflate builds the tree and passes its
 * root to bind. bind requires a ProgressBar and a FrameLayout and throws a NullPointerException
 * naming the first missing one. The included include view is optional: when present it is wrapped
 * in a ToolbarSettingsBinding, and when absent include stays null. linearLayout refers to the root
 * itself.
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

public final class FragmentSettingsImprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound tree has no include view; otherwise the binding built from that view, so
   * test for null first.
   */
  @Nullable
  public final ToolbarSettingsBinding include;

  /**
   * Same object as rootView, set from the root cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentSettingsImprintBinding(@NonNull ConstraintLayout rootView,
      @Nullable ToolbarSettingsBinding include, @NonNull ConstraintLayout linearLayout,
      @NonNull ProgressBar loadingSpinner, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.include = include;
    this.linearLayout = linearLayout;
    this.loadingSpinner = loadingSpinner;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsImprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsImprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_imprint, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsImprintBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Optional include: no id is assigned and no break is taken, so a missing include leaves
      // binding_include null instead of raising the error.
      View include = ViewBindings.findChildViewById(rootView, R.id.include);
      ToolbarSettingsBinding binding_include;
      if (include == null) {
        binding_include = null;
      } else {
        binding_include = ToolbarSettingsBinding.bind(include);
      }

      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      // From here on, id tracks each required lookup so the error can name the one that failed.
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

      // The root must be a ConstraintLayout; any other type throws ClassCastException.
      return new FragmentSettingsImprintBinding((ConstraintLayout) rootView, binding_include,
          linearLayout, loadingSpinner, webViewContainer);
    }
    // id holds the required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
