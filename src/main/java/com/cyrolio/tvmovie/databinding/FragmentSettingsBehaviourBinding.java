/*
 * Binds the fragment_settings_behaviour layout: a LinearLayout root holding a single required
 * SwitchCompat. Because only one view is required, bind checks it directly and throws without
 * using a labeled block.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class FragmentSettingsBehaviourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat keepTitlesVisible;

  private FragmentSettingsBehaviourBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat keepTitlesVisible) {
    this.rootView = rootView;
    this.keepTitlesVisible = keepTitlesVisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBehaviourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBehaviourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the root is added to it below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_settings_behaviour, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBehaviourBinding bind(@NonNull View rootView) {
    // id is kept in a local so that the same value feeds both the lookup and the error message.
    int id = R.id.keep_titles_visible;
    SwitchCompat keepTitlesVisible = ViewBindings.findChildViewById(rootView, id);
    if (keepTitlesVisible == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a LinearLayout; any other root type throws
    // ClassCastException.
    return new FragmentSettingsBehaviourBinding((LinearLayout) rootView, keepTitlesVisible);
  }
}
