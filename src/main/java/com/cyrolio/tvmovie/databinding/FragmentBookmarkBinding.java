/*
 * Exposes the bookmark screen's views as eleven final fields under a LinearLayout root. They
 * include image buttons, a delete confirmation label, a pager with a dots indicator, and a
 * recycler inside a lockable scroll container. inflate builds the fragment_bookmark layout and
 * hands the root to bind. bind looks up every child in declaration order and throws if any is
 * absent, so the constructor only ever receives a full set.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrolio.tvmovie.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import common.LockableNestedScrollView;

public final class FragmentBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnAlarm;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatImageButton btnDelete;

  @NonNull
  public final TextView btnDeleteConfirm;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SpringDotsIndicator dotsIndicator;

  @NonNull
  public final LockableNestedScrollView favoriteScrollContainer;

  @NonNull
  public final RecyclerView recyclerFavorite;

  @NonNull
  public final TextView textSavedSeries;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewpagerSeries;

  /**
   * Only assigns; all checking happens in bind, which passes the eleven children in the same order
   * as these parameters.
   */
  private FragmentBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnAlarm, @NonNull ImageView btnClose,
      @NonNull AppCompatImageButton btnDelete, @NonNull TextView btnDeleteConfirm,
      @NonNull View divider, @NonNull SpringDotsIndicator dotsIndicator,
      @NonNull LockableNestedScrollView favoriteScrollContainer,
      @NonNull RecyclerView recyclerFavorite, @NonNull TextView textSavedSeries,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewpagerSeries) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnDeleteConfirm = btnDeleteConfirm;
    this.divider = divider;
    this.dotsIndicator = dotsIndicator;
    this.favoriteScrollContainer = favoriteScrollContainer;
    this.recyclerFavorite = recyclerFavorite;
    this.textSavedSeries = textSavedSeries;
    this.toolbar = toolbar;
    this.viewpagerSeries = viewpagerSeries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; the root is added to it afterwards
    // when attachToParent is true, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the view being searched, so a layout missing both btn_delete and
    // toolbar reports btn_delete, the earlier of the two lookups.
    missingId: {
      id = R.id.btn_alarm;
      AppCompatImageButton btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_confirm;
      TextView btnDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      SpringDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.favorite_scroll_container;
      LockableNestedScrollView favoriteScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteScrollContainer == null) {
        break missingId;
      }

      id = R.id.recycler_favorite;
      RecyclerView recyclerFavorite = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFavorite == null) {
        break missingId;
      }

      id = R.id.text_saved_series;
      TextView textSavedSeries = ViewBindings.findChildViewById(rootView, id);
      if (textSavedSeries == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager_series;
      ViewPager2 viewpagerSeries = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSeries == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new FragmentBookmarkBinding((LinearLayout) rootView, btnAlarm, btnClose, btnDelete,
          btnDeleteConfirm, divider, dotsIndicator, favoriteScrollContainer, recyclerFavorite,
          textSavedSeries, toolbar, viewpagerSeries);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example a
    // string ending in :id/toolbar when the toolbar is absent, and that name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
