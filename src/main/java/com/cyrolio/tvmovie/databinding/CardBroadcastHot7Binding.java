/*
 * Declares the bindable state and view references for the card_broadcast_hot7 layout, along with
 * static inflate and bind helpers that return a binding typed as this class. Overloads without a
 * component pass DataBindingUtil's default component to those that take one. Every inflate path
 * ends in inflateInternal with the same layout resource. In CardBroadcastHot7BindingImpl, the two
 * abstract setters store into the protected fields that the getters return and then request a
 * rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;

public abstract class CardBroadcastHot7Binding extends ViewDataBinding {
  @Bindable
  protected Broadcast mBroadcast;

  /**
   * Primitive, so getHasTrailer returns false until setHasTrailer is called.
   */
  @Bindable
  protected boolean mHasTrailer;

  public final FrameLayout adContainer;

  public final TextView airTime;

  public final ImageView btnZattooHot7;

  public final CardView cardView;

  public final TextView channel;

  public final ImageView imgChannel;

  public final ImageView imgThumbnail;

  public final ImageView imgTime;

  public final TextView info;

  public final TextView title;

  /**
   * Each view is stored exactly as passed. A subclass supplies the views from its bindings array
   * in this parameter order, so reordering the parameters here must be matched there.
   */
  protected CardBroadcastHot7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView airTime, ImageView btnZattooHot7, CardView cardView,
      TextView channel, ImageView imgChannel, ImageView imgThumbnail, ImageView imgTime,
      TextView info, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.airTime = airTime;
    this.btnZattooHot7 = btnZattooHot7;
    this.cardView = cardView;
    this.channel = channel;
    this.imgChannel = imgChannel;
    this.imgThumbnail = imgThumbnail;
    this.imgTime = imgTime;
    this.info = info;
    this.title = title;
  }

  public abstract void setBroadcast(@Nullable Broadcast broadcast);

  @Nullable
  public Broadcast getBroadcast() {
    return mBroadcast;
  }

  public abstract void setHasTrailer(boolean hasTrailer);

  public boolean getHasTrailer() {
    return mHasTrailer;
  }

  @NonNull
  public static CardBroadcastHot7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a component set globally through DataBindingUtil is
    // applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBroadcastHot7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated card is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<CardBroadcastHot7Binding>inflateInternal(inflater, R.layout.card_broadcast_hot7, root, attachToRoot, component);
  }

  @NonNull
  public static CardBroadcastHot7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBroadcastHot7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the card's root layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<CardBroadcastHot7Binding>inflateInternal(inflater, R.layout.card_broadcast_hot7, null, false, component);
  }

  public static CardBroadcastHot7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBroadcastHot7Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated card_broadcast_hot7 layout.
    return (CardBroadcastHot7Binding)bind(component, view, R.layout.card_broadcast_hot7);
  }
}
