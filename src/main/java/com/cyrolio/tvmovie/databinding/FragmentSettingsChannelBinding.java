/*
 * Ties the views of R.layout.fragment_settings_channel to typed fields. inflate builds the tree
 * and passes its root to bind. bind looks up the add button, container, name text, RecyclerView
 * and toolbar, and throws a NullPointerException naming the first one that is absent. back_button
 * is looked up as optional and stored as null when the layout lacks it.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class FragmentSettingsChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable because bind stores whatever the lookup returns, without a check, so code using it
   * must test for null.
   */
  @Nullable
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView fragmentName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind once every required view is present.
   */
  private FragmentSettingsChannelBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatButton backButton, @NonNull AppCompatButton btnAdd,
      @NonNull FrameLayout container, @NonNull TextView fragmentName,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnAdd = btnAdd;
    this.container = container;
    this.fragmentName = fragmentName;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attachToRoot false returns the layout root itself, so bind sees
    // the ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.fragment_settings_channel, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsChannelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Looked up before the first id assignment and never checked, so its absence cannot cause
      // the error below.
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);

      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragment_name;
      TextView fragmentName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new FragmentSettingsChannelBinding((ConstraintLayout) rootView, backButton, btnAdd,
          container, fragmentName, recyclerView, toolbar);
    }
    // Names the missing view through getResourceName on the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
