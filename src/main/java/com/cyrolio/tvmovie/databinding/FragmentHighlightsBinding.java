/*
 * Wraps an inflated fragment_highlights layout in one object that holds its FrameLayout root and
 * six child views. inflate creates the view tree and always finishes in bind. bind finds each
 * child by id and fails fast with a NullPointerException naming the first id it cannot find, so a
 * returned binding never holds a null view.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Binding for R.layout.fragment_highlights, the tablet highlights tab: the parallax background,
 * the header with logo, date and the favourite and search buttons, and the category list.
 */
public final class FragmentHighlightsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so a layout with another root type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundBlue;

  @NonNull
  public final AppCompatImageButton btnFavorite;

  @NonNull
  public final AppCompatImageButton btnSearch;

  @NonNull
  public final RecyclerView highlightsContainer;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final TextView txtDate;

  private FragmentHighlightsBinding(@NonNull FrameLayout rootView, @NonNull View backgroundBlue,
      @NonNull AppCompatImageButton btnFavorite, @NonNull AppCompatImageButton btnSearch,
      @NonNull RecyclerView highlightsContainer, @NonNull AppCompatImageView logoImageView,
      @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.backgroundBlue = backgroundBlue;
    this.btnFavorite = btnFavorite;
    this.btnSearch = btnSearch;
    this.highlightsContainer = highlightsContainer;
    this.logoImageView = logoImageView;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then adds the
    // root itself. When attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_highlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighlightsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that was
    // missing. The lookups run in this order, so only the first missing id is reported.
    missingId: {
      id = R.id.background_blue;
      View backgroundBlue = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlue == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      AppCompatImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.highlights_container;
      RecyclerView highlightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (highlightsContainer == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new FragmentHighlightsBinding((FrameLayout) rootView, backgroundBlue, btnFavorite,
          btnSearch, highlightsContainer, logoImageView, txtDate);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, a
    // missing search button is reported under btn_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
