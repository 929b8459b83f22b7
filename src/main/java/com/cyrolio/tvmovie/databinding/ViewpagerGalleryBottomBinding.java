/*
 * Wraps the viewpager_gallery_bottom layout, a ConstraintLayout root holding a material TabLayout
 * and a ViewPager. inflate builds the views from the resource and passes the root to bind, which
 * finds both by id and stores them in final fields. Nothing here links the tabs to the pager; the
 * binding only holds references.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyrolio.tvmovie.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Provide access to bindings
 */
public final class ViewpagerGalleryBottomBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout galleryTabLayout;

  @NonNull
  public final ViewPager galleryViewPager;

  private ViewpagerGalleryBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout galleryTabLayout, @NonNull ViewPager galleryViewPager) {
    this.rootView = rootView;
    this.galleryTabLayout = galleryTabLayout;
    this.galleryViewPager = galleryViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerGalleryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerGalleryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_gallery_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * gallery_tabLayout is checked first, so if both views are absent the exception names it; a root
   * that is not a ConstraintLayout fails at the cast.
   */
  @NonNull
  public static ViewpagerGalleryBottomBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    missingId: {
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

      return new ViewpagerGalleryBottomBinding((ConstraintLayout) rootView, galleryTabLayout,
          galleryViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
