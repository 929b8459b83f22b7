/*
 * Ties R.layout.fragment_settings_contact to a holder with a single required view, btn_email.
 * inflate builds the tree and passes its root to bind. bind throws a NullPointerException naming
 * btn_email if it is absent.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class FragmentSettingsContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnEmail;

  private FragmentSettingsContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnEmail) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_contact, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsContactBinding bind(@NonNull View rootView) {
    // With only one required view, the check throws directly and needs no labeled block.
    int id = R.id.btn_email;
    LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
    if (btnEmail == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new FragmentSettingsContactBinding((LinearLayout) rootView, btnEmail);
  }
}
