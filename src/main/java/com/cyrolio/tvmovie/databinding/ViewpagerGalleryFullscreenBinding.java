/*
 * Connects the fullscreen gallery layout to typed fields for a close button, a tab strip and a
 * view pager. The inflate overloads build the view tree from the layout resource and hand its root
 * to bind. bind looks each child up by id and wraps them with the root. If any lookup fails, bind
 * throws, so a caller gets either an object with every field set or an exception naming the
 * missing view.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyrolio.tvmovie.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewpagerGalleryFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TabLayout galleryTabLayout;

  @NonNull
  public final ViewPager galleryViewPager;

  private ViewpagerGalleryFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TabLayout galleryTabLayout,
      @NonNull ViewPager galleryViewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.galleryTabLayout = galleryTabLayout;
    this.galleryViewPager = galleryViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; the parent is passed only so the root gets matching
    // layout params. It is added explicitly below when attachToParent is true, so every path ends
    // in the same bind call.
    View root = inflater.inflate(R.layout.viewpager_gallery_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerGalleryFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // A break leaves this labelled block, skips the return and lands on the error path with id
    // still set to the lookup that failed. For example, if btn_close is found but
    // gallery_tabLayout is not, id holds R.id.gallery_tabLayout and the message names that view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.gallery_tabLayout;
      TabLayout galleryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryTabLayout == null) {
        break missingId;
      }

      id = R.id.gallery_viewPager;
      ViewPager galleryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewPager == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewpagerGalleryFullscreenBinding((ConstraintLayout) rootView, btnClose,
          galleryTabLayout, galleryViewPager);
    }
    // getResourceName turns the numeric id back into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
