/*
 * Wraps the toolbar layout, whose root is an AppCompat Toolbar holding two image buttons, two text
 * buttons and a logo image. inflate creates the views from R.layout.toolbar and passes the root to
 * bind. bind looks up each of the five children by id in a fixed order and hands them to the
 * private constructor, which only stores them. Callers reach the views through the public final
 * fields and the root through getRoot.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Provide access to bindings
 */
public final class ToolbarBinding implements ViewBinding {

  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton btnFavorite;

  @NonNull
  public final AppCompatImageButton btnSearch;

  @NonNull
  public final AppCompatButton button2015;

  @NonNull
  public final AppCompatButton buttonNow;

  @NonNull
  public final AppCompatImageView logoImageView;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageButton btnFavorite,
      @NonNull AppCompatImageButton btnSearch, @NonNull AppCompatButton button2015,
      @NonNull AppCompatButton buttonNow, @NonNull AppCompatImageView logoImageView) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnSearch = btnSearch;
    this.button2015 = button2015;
    this.buttonNow = buttonNow;
    this.logoImageView = logoImageView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attachment happens on the next line only when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run btn_favorite, btn_search, button2015, buttonNow, logoImageView. The first one
   * absent ends the lookup and is the id named in the NullPointerException, and a root that is not
   * a Toolbar fails at the cast.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    missingId: {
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

      id = R.id.button2015;
      AppCompatButton button2015 = ViewBindings.findChildViewById(rootView, id);
      if (button2015 == null) {
        break missingId;
      }

      id = R.id.buttonNow;
      AppCompatButton buttonNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNow == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, btnFavorite, btnSearch, button2015, buttonNow,
          logoImageView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
