/*
 * Declares the views and the broadcast variable shared by both card_broadcast_single bindings,
 * plus static factories that inflate the layout or bind an existing view. A concrete subclass
 * fills the view fields through the constructor and writes mBroadcast in setBroadcast. inflate and
 * bind go through ViewDataBinding with the layout id, so the caller receives whichever subclass
 * matches the layout variant the resources resolved to, seen only as this type.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.yieldlove.adIntegration.YieldloveAdView;

/**
 * Base binding for card_broadcast_single, one broadcast card in the day list of a single channel.
 * Only the sw600dp layout shows a preview image, so previewImage is null on phones.
 */
public abstract class CardBroadcastSingleBinding extends ViewDataBinding {
  /**
   * Written by setBroadcast in the subclasses; getBroadcast returns it unchanged, which is null
   * until a broadcast is set.
   */
  @Bindable
  protected Broadcast mBroadcast;

  public final YieldloveAdView adContainer;

  public final TextView airTime;

  public final View backgroundBlue;

  public final ConstraintLayout broadcastContainer;

  public final CardView cardView;

  public final ImageView channelLogo;

  public final ImageView favorite;

  public final ImageView imgTime;

  public final TextView info;

  public final ImageView previewImage;

  public final TextView title;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; both subclasses
   * shown pass 0. Each view is stored once here and is final afterwards.
   */
  protected CardBroadcastSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YieldloveAdView adContainer, TextView airTime, View backgroundBlue,
      ConstraintLayout broadcastContainer, CardView cardView, ImageView channelLogo,
      ImageView favorite, ImageView imgTime, TextView info, ImageView previewImage,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.airTime = airTime;
    this.backgroundBlue = backgroundBlue;
    this.broadcastContainer = broadcastContainer;
    this.cardView = cardView;
    this.channelLogo = channelLogo;
    this.favorite = favorite;
    this.imgTime = imgTime;
    this.info = info;
    this.previewImage = previewImage;
    this.title = title;
  }

  /**
   * Implementations store the value, mark the binding dirty and request a rebind; the views change
   * only on the later executeBindings.
   */
  public abstract void setBroadcast(@Nullable Broadcast broadcast);

  @Nullable
  public Broadcast getBroadcast() {
    return mBroadcast;
  }

  /**
   * Uses the default DataBindingComponent, which is null unless one has been set for the app.
   */
  @NonNull
  public static CardBroadcastSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBroadcastSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding. With attachToRoot false, a non-null root still supplies
    // layout parameters for the inflated card.
    return ViewDataBinding.<CardBroadcastSingleBinding>inflateInternal(inflater, R.layout.card_broadcast_single, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the card is detached and has no parent layout parameters.
   */
  @NonNull
  public static CardBroadcastSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBroadcastSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardBroadcastSingleBinding>inflateInternal(inflater, R.layout.card_broadcast_single, null, false, component);
  }

  /**
   * For a view already inflated from card_broadcast_single; the cast below relies on that layout
   * id.
   */
  public static CardBroadcastSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBroadcastSingleBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardBroadcastSingleBinding)bind(component, view, R.layout.card_broadcast_single);
  }
}
