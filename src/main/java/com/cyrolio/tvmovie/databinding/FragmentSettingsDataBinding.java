/*
 * Ties R.layout.fragment_settings_data to a holder with two required TextViews, btn_data and
 * btn_privacy_manager. inflate builds the tree and passes its root to bind. bind finds both views
 * by id or throws a NullPointerException naming the first missing one.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Immutable holder; its fields are set once in the private constructor and only bind calls that
 * constructor.
 */
public final class FragmentSettingsDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnData;

  @NonNull
  public final TextView btnPrivacyManager;

  private FragmentSettingsDataBinding(@NonNull LinearLayout rootView, @NonNull TextView btnData,
      @NonNull TextView btnPrivacyManager) {
    this.rootView = rootView;
    this.btnData = btnData;
    this.btnPrivacyManager = btnPrivacyManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_data, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDataBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // btn_data is checked first, so if both views are absent the error names btn_data.
      id = R.id.btn_data;
      TextView btnData = ViewBindings.findChildViewById(rootView, id);
      if (btnData == null) {
        break missingId;
      }

      id = R.id.btn_privacy_manager;
      TextView btnPrivacyManager = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyManager == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new FragmentSettingsDataBinding((LinearLayout) rootView, btnData, btnPrivacyManager);
    }
    // Resolves the numeric id left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
