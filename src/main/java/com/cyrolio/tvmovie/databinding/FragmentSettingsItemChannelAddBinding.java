/*
 * Ties R.layout.fragment_settings_item_channel_add to typed fields: a cancel button, a
 * RecyclerView and a SearchView under a LinearLayout root. inflate builds the tree and passes its
 * root to bind. bind finds the three views by id in that order and returns the holder, or throws a
 * NullPointerException naming the first one that is absent. None of the views is optional.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class FragmentSettingsItemChannelAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three child fields is non-null once construction succeeds, since bind breaks out
   * before the constructor if any lookup returns null.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchBar;

  /**
   * Private, so only bind creates instances, after every lookup succeeded.
   */
  private FragmentSettingsItemChannelAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsItemChannelAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsItemChannelAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, which is what bind expects;
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_settings_item_channel_add, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsItemChannelAddBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked in the order btn_cancel, recyclerView, search_bar; if recyclerView and search_bar
      // are both missing, only recyclerView is reported.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new FragmentSettingsItemChannelAddBinding((LinearLayout) rootView, btnCancel,
          recyclerView, searchBar);
    }
    // getResourceName turns the failing numeric id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
