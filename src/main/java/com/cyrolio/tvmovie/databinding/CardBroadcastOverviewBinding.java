/*
 * Declares the binding for the card_broadcast_overview layout. It holds typed references to the
 * card's views and two bindable Broadcast variables, one for the current broadcast and one for the
 * next. The setters are abstract, so the concrete binding decides how a change is recorded and
 * when the views refresh; the getters simply return the stored values, which may be null. The
 * static inflate and bind methods create a binding for this layout or attach one to an existing
 * view, using the default binding component unless one is passed.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;
import com.yieldlove.adIntegration.YieldloveAdView;

public abstract class CardBroadcastOverviewBinding extends ViewDataBinding {
  /**
   * Holds the ad view shown inside the card.
   */
  @NonNull
  public final YieldloveAdView adContainer;

  @NonNull
  public final TextView airTime;

  /**
   * Each field ending in Next mirrors the matching current-broadcast view for the following
   * broadcast.
   */
  @NonNull
  public final TextView airTimeNext;

  @NonNull
  public final ConstraintLayout broadcastContainer;

  @NonNull
  public final ConstraintLayout broadcastNextContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View channelClickArea;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView favoriteNext;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ImageView imgTimeNext;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView infoNext;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView previewImageNext;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleNext;

  /**
   * Holds the following broadcast. It is written through setBroadcastNext so that the change is
   * flagged for rebinding.
   */
  @Bindable
  protected Broadcast mBroadcastNext;

  /**
   * Holds the current broadcast. It may be null, and readers must handle that.
   */
  @Bindable
  protected Broadcast mBroadcast;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. Every view argument is
   * stored as passed, so the subclass decides which ones may be null.
   */
  protected CardBroadcastOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YieldloveAdView adContainer, TextView airTime, TextView airTimeNext,
      ConstraintLayout broadcastContainer, ConstraintLayout broadcastNextContainer,
      CardView cardView, View channelClickArea, ImageView channelLogo, View divider2,
      ImageView favorite, ImageView favoriteNext, ImageView imgTime, ImageView imgTimeNext,
      TextView info, TextView infoNext, View line, ImageView previewImage,
      ImageView previewImageNext, ProgressBar progress, TextView title, TextView titleNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.airTime = airTime;
    this.airTimeNext = airTimeNext;
    this.broadcastContainer = broadcastContainer;
    this.broadcastNextContainer = broadcastNextContainer;
    this.cardView = cardView;
    this.channelClickArea = channelClickArea;
    this.channelLogo = channelLogo;
    this.divider2 = divider2;
    this.favorite = favorite;
    this.favoriteNext = favoriteNext;
    this.imgTime = imgTime;
    this.imgTimeNext = imgTimeNext;
    this.info = info;
    this.infoNext = infoNext;
    this.line = line;
    this.previewImage = previewImage;
    this.previewImageNext = previewImageNext;
    this.progress = progress;
    this.title = title;
    this.titleNext = titleNext;
  }

  /**
   * Implementations store the value and request a rebind. Views change on the next binding pass,
   * not during this call.
   */
  public abstract void setBroadcastNext(@Nullable Broadcast broadcastNext);

  @Nullable
  public Broadcast getBroadcastNext() {
    return mBroadcastNext;
  }

  public abstract void setBroadcast(@Nullable Broadcast broadcast);

  @Nullable
  public Broadcast getBroadcast() {
    return mBroadcast;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is
   * returned unattached.
   */
  @NonNull
  public static CardBroadcastOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBroadcastOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates card_broadcast_overview; the generic type fixes the returned binding class.
    return ViewDataBinding.<CardBroadcastOverviewBinding>inflateInternal(inflater, R.layout.card_broadcast_overview, root, attachToRoot, component);
  }

  @NonNull
  public static CardBroadcastOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBroadcastOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardBroadcastOverviewBinding>inflateInternal(inflater, R.layout.card_broadcast_overview, null, false, component);
  }

  /**
   * The view must come from card_broadcast_overview, because the binding is looked up by that
   * layout id.
   */
  public static CardBroadcastOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBroadcastOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (CardBroadcastOverviewBinding)bind(component, view, R.layout.card_broadcast_overview);
  }
}
