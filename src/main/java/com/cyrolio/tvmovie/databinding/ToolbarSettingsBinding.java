/*
 * Wraps the toolbar_settings layout, a Toolbar root holding a back button and a TextView. inflate
 * creates the views and passes the root to bind, which finds both children by id and stores them
 * in final fields. bind throws NullPointerException naming the first absent id, so every instance
 * holds both views.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Provide access to bindings
 */
public final class ToolbarSettingsBinding implements ViewBinding {

  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final TextView fragmentName;

  private ToolbarSettingsBinding(@NonNull Toolbar rootView, @NonNull AppCompatButton backButton,
      @NonNull TextView fragmentName) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentName = fragmentName;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it only when requested, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * back_button is looked up before fragment_name, so it is the one named if both are missing; a
   * root that is not a Toolbar fails at the cast.
   */
  @NonNull
  public static ToolbarSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragment_name;
      TextView fragmentName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentName == null) {
        break missingId;
      }

      return new ToolbarSettingsBinding((Toolbar) rootView, backButton, fragmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
