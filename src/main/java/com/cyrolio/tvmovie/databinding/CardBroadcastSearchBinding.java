/*
 * Declares the bindable Broadcast and the view references for the card_broadcast_search layout,
 * plus static inflate and bind helpers. Overloads without a component forward to the deprecated
 * ones using DataBindingUtil's default component. Those create or find the binding for
 * R.layout.card_broadcast_search through ViewDataBinding. setBroadcast is left abstract, and
 * getBroadcast returns mBroadcast, which stays null until a subclass assigns it.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class CardBroadcastSearchBinding extends ViewDataBinding {
  /**
   * The only bindable variable of this layout, read by getBroadcast and written by the subclass's
   * setter.
   */
  @Bindable
  protected Broadcast mBroadcast;

  public final FrameLayout adContainer;

  public final TextView airTime;

  public final ConstraintLayout broadcastContainer;

  public final TextView cardHeader;

  public final CardView cardView;

  public final ImageView channelLogo;

  public final ImageView favorite;

  public final ImageView imgTime;

  public final TextView info;

  public final ImageView previewImage;

  public final TextView title;

  /**
   * Views are stored exactly as passed. A subclass supplies them from its bindings array, and any
   * slot it passes as null leaves the matching field null.
   */
  protected CardBroadcastSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView airTime, ConstraintLayout broadcastContainer,
      TextView cardHeader, CardView cardView, ImageView channelLogo, ImageView favorite,
      ImageView imgTime, TextView info, ImageView previewImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.airTime = airTime;
    this.broadcastContainer = broadcastContainer;
    this.cardHeader = cardHeader;
    this.cardView = cardView;
    this.channelLogo = channelLogo;
    this.favorite = favorite;
    this.imgTime = imgTime;
    this.info = info;
    this.previewImage = previewImage;
    this.title = title;
  }

  /**
   * Implementations are expected to store the value and request a rebind so the card's views
   * reflect it.
   */
  public abstract void setBroadcast(@Nullable Broadcast broadcast);

  @Nullable
  public Broadcast getBroadcast() {
    return mBroadcast;
  }

  @NonNull
  public static CardBroadcastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a component set globally through DataBindingUtil is
    // applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBroadcastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated card is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<CardBroadcastSearchBinding>inflateInternal(inflater, R.layout.card_broadcast_search, root, attachToRoot, component);
  }

  @NonNull
  public static CardBroadcastSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBroadcastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the card's root layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<CardBroadcastSearchBinding>inflateInternal(inflater, R.layout.card_broadcast_search, null, false, component);
  }

  public static CardBroadcastSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBroadcastSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated card_broadcast_search layout.
    return (CardBroadcastSearchBinding)bind(component, view, R.layout.card_broadcast_search);
  }
}
