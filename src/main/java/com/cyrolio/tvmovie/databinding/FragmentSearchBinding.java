/*
 * Binds the fragment_search layout, whose root is a LinearLayout, to nine typed fields, each of
 * them required. inflate builds the hierarchy and hands its root to bind. bind stops at the first
 * missing view and throws with its resource name; otherwise it constructs the binding, whose final
 * fields are set once.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeFilter;

  /**
   * Typed only as View, like scrim below, so widget-specific calls on either need a cast.
   */
  @NonNull
  public final View btnCancel;

  @NonNull
  public final AppCompatButton btnFilter;

  /**
   * recyclerView and suggestionRecycler are two separate lists, told apart only by their IDs.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View scrim;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; code using the field
   * must work with the appcompat class.
   */
  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final RecyclerView suggestionRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtNoBroadcasts;

  /**
   * Private; only bind calls it, after each argument has been checked for null.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeFilter,
      @NonNull View btnCancel, @NonNull AppCompatButton btnFilter,
      @NonNull RecyclerView recyclerView, @NonNull View scrim, @NonNull SearchView searchBar,
      @NonNull RecyclerView suggestionRecycler, @NonNull Toolbar toolbar,
      @NonNull TextView txtNoBroadcasts) {
    this.rootView = rootView;
    this.badgeFilter = badgeFilter;
    this.btnCancel = btnCancel;
    this.btnFilter = btnFilter;
    this.recyclerView = recyclerView;
    this.scrim = scrim;
    this.searchBar = searchBar;
    this.suggestionRecycler = suggestionRecycler;
    this.toolbar = toolbar;
    this.txtNoBroadcasts = txtNoBroadcasts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets LayoutInflater take layout params from it; the root
    // is added below only on request.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves it naming the view that was missing. For example,
   * if search_bar is absent, the five lookups before it succeed and the message names search_bar.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_filter;
      ImageView badgeFilter = ViewBindings.findChildViewById(rootView, id);
      if (badgeFilter == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      View btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      AppCompatButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.suggestion_recycler;
      RecyclerView suggestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_no_broadcasts;
      TextView txtNoBroadcasts = ViewBindings.findChildViewById(rootView, id);
      if (txtNoBroadcasts == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentSearchBinding((LinearLayout) rootView, badgeFilter, btnCancel, btnFilter,
          recyclerView, scrim, searchBar, suggestionRecycler, toolbar, txtNoBroadcasts);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
