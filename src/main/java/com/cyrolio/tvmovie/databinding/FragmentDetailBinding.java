/*
 * Describes the detail screen as a data-binding layout. Final fields reference its views, and
 * included layouts appear as nested bindings. Four @Bindable variables carry the broadcast,
 * trailer flag, content permissions and consent string that layout expressions read. Because the
 * setters are abstract, every instance is a concrete subclass, obtained through ViewDataBinding.
 * The getters return the stored values. inflate goes through ViewDataBinding.inflateInternal with
 * fragment_detail, and bind works on an already inflated view, each with either the default
 * binding component or a given one.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyrolio.pur.ContentPermissions;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps no root field of its own; the root view is held by ViewDataBinding and reached through its
 * inherited getRoot.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
  /**
   * Like galleryContainerBottom, labelContainer, loadingProgressbar and ratingBox, this is typed
   * as a nested binding rather than a View, so the included layout's own views are reached through
   * it.
   */
  @NonNull
  public final ButtonCalendarAddBinding addToCalendar;

  @NonNull
  public final TextView airDate;

  @NonNull
  public final TextView airTime;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatImageButton bookmarkButton;

  @NonNull
  public final TextView broadcastLeadText;

  @NonNull
  public final View broadcastLeadTextDivider;

  @NonNull
  public final TextView broadcastText;

  @NonNull
  public final View broadcastTextDivider;

  @NonNull
  public final ImageView btnZattooDetail;

  @NonNull
  public final TextView channel;

  @NonNull
  public final TextView conclusion;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final View divider1;

  @NonNull
  public final ConstraintLayout galleryContainer;

  @NonNull
  public final ViewpagerGalleryBottomBinding galleryContainerBottom;

  @NonNull
  public final TabLayout galleryTabLayout;

  @NonNull
  public final ViewPager galleryViewPager;

  @NonNull
  public final TextView genre;

  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final LayoutDetailLabelBarBinding labelContainer;

  @NonNull
  public final ProgressSpinnerBinding loadingProgressbar;

  @NonNull
  public final FrameLayout lowerAdContainer;

  @NonNull
  public final View overlay;

  @NonNull
  public final RatingBoxBinding ratingBox;

  @NonNull
  public final View ratingBoxDivider;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final FrameLayout sidebar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout taboolaContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final FrameLayout upperAdContainer;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final FrameLayout videoFullscreen;

  @Bindable
  protected Broadcast mBroadcast;

  /**
   * A boxed Boolean has three states: null before a value is set, then true or false. Code reading
   * it must check for null before unboxing.
   */
  @Bindable
  protected Boolean mHasTrailer;

  @Bindable
  protected ContentPermissions mContentPermissions;

  @Bindable
  protected String mConsentString;

  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonCalendarAddBinding addToCalendar, TextView airDate, TextView airTime,
      AppBarLayout appBar, AppCompatButton backButton, AppCompatImageButton bookmarkButton,
      TextView broadcastLeadText, View broadcastLeadTextDivider, TextView broadcastText,
      View broadcastTextDivider, ImageView btnZattooDetail, TextView channel, TextView conclusion,
      CoordinatorLayout coordinatorLayout, LinearLayout detailContainer, View divider1,
      ConstraintLayout galleryContainer, ViewpagerGalleryBottomBinding galleryContainerBottom,
      TabLayout galleryTabLayout, ViewPager galleryViewPager, TextView genre, ImageView imgChannel,
      ImageView imgTime, LayoutDetailLabelBarBinding labelContainer,
      ProgressSpinnerBinding loadingProgressbar, FrameLayout lowerAdContainer, View overlay,
      RatingBoxBinding ratingBox, View ratingBoxDivider, NestedScrollView scroll,
      AppCompatImageButton shareButton, FrameLayout sidebar, TextView subtitle,
      FrameLayout taboolaContainer, TextView title, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, FrameLayout upperAdContainer,
      FrameLayout videoContainer, FrameLayout videoFullscreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCalendar = addToCalendar;
    this.airDate = airDate;
    this.airTime = airTime;
    this.appBar = appBar;
    this.backButton = backButton;
    this.bookmarkButton = bookmarkButton;
    this.broadcastLeadText = broadcastLeadText;
    this.broadcastLeadTextDivider = broadcastLeadTextDivider;
    this.broadcastText = broadcastText;
    this.broadcastTextDivider = broadcastTextDivider;
    this.btnZattooDetail = btnZattooDetail;
    this.channel = channel;
    this.conclusion = conclusion;
    this.coordinatorLayout = coordinatorLayout;
    this.detailContainer = detailContainer;
    this.divider1 = divider1;
    this.galleryContainer = galleryContainer;
    this.galleryContainerBottom = galleryContainerBottom;
    this.galleryTabLayout = galleryTabLayout;
    this.galleryViewPager = galleryViewPager;
    this.genre = genre;
    this.imgChannel = imgChannel;
    this.imgTime = imgTime;
    this.labelContainer = labelContainer;
    this.loadingProgressbar = loadingProgressbar;
    this.lowerAdContainer = lowerAdContainer;
    this.overlay = overlay;
    this.ratingBox = ratingBox;
    this.ratingBoxDivider = ratingBoxDivider;
    this.scroll = scroll;
    this.shareButton = shareButton;
    this.sidebar = sidebar;
    this.subtitle = subtitle;
    this.taboolaContainer = taboolaContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.upperAdContainer = upperAdContainer;
    this.videoContainer = videoContainer;
    this.videoFullscreen = videoFullscreen;
  }

  /**
   * Left abstract, so the concrete subclass decides how the new value is stored and how bound
   * views are refreshed.
   */
  public abstract void setBroadcast(@Nullable Broadcast broadcast);

  /**
   * Returns whatever mBroadcast currently holds, which is null until a broadcast has been stored.
   */
  @Nullable
  public Broadcast getBroadcast() {
    return mBroadcast;
  }

  public abstract void setHasTrailer(@Nullable Boolean hasTrailer);

  @Nullable
  public Boolean getHasTrailer() {
    return mHasTrailer;
  }

  public abstract void setContentPermissions(@Nullable ContentPermissions contentPermissions);

  @Nullable
  public ContentPermissions getContentPermissions() {
    return mContentPermissions;
  }

  public abstract void setConsentString(@Nullable String consentString);

  @Nullable
  public String getConsentString() {
    return mConsentString;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent, so binding adapters come from whatever component is
   * set for the whole application.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflating and binding fragment_detail to ViewDataBinding.inflateInternal, which
    // attaches to root only when attachToRoot is true. The type argument spares a cast.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and no attaching, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating one, using the default component like
   * the inflate overloads.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with the fragment_detail id, so the view
    // must come from that layout, and the cast relies on that call returning this layout's binding
    // type.
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
