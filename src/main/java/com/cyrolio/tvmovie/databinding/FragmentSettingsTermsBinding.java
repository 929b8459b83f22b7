/*
 * Binds the terms-settings layout: a ConstraintLayout root, an optional included toolbar, a
 * progress spinner and a FrameLayout container for a web view. inflate always inflates the layout
 * detached, attaches it to the parent only when asked, and then calls bind. bind wraps the
 * included toolbar in its own binding class when that view is present and leaves include2 null
 * when it is not. It requires the spinner and the container, and throws a NullPointerException
 * naming the first one that is missing.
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

public final class FragmentSettingsTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null whenever the layout variant in use has no include2 view, so callers must check it before
   * use.
   */
  @Nullable
  public final ToolbarSettingsBinding include2;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentSettingsTermsBinding(@NonNull ConstraintLayout rootView,
      @Nullable ToolbarSettingsBinding include2, @NonNull ConstraintLayout linearLayout,
      @NonNull ProgressBar loadingSpinner, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.include2 = include2;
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
  public static FragmentSettingsTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the layout root is returned rather than the
    // parent; a caller that passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsTermsBinding bind(@NonNull View rootView) {
    // The included toolbar is optional; the other children are required and the first
    // missing one is reported by its resource name.
    int id;
    missingId: {
      ToolbarSettingsBinding include2;
      View include2View = ViewBindings.findChildViewById(rootView, R.id.include2);
      if (include2View != null) {
        // The included view gets its own binding, so the toolbar's children are reached through
        // include2 rather than through fields on this class.
        include2 = ToolbarSettingsBinding.bind(include2View);
      } else {
        include2 = null;
      }

      // linearLayout is not looked up: it is the root view itself, so linearLayout and getRoot()
      // return the same object, and a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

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

      // Reached only after both required lookups have succeeded.
      return new FragmentSettingsTermsBinding((ConstraintLayout) rootView, include2, linearLayout,
          loadingSpinner, webViewContainer);
    }
    // id holds the id of the lookup that returned null, either the spinner or the web view
    // container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
