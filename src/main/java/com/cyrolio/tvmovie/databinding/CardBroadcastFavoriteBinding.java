/*
 * Declares the views and the bindable Broadcast of the favorite broadcast card, plus static
 * factories that inflate or bind the card_broadcast_favorite layout. A concrete subclass passes
 * each view into the constructor and supplies setBroadcast, which stores the value in mBroadcast
 * and drives the rebind, while getBroadcast only returns that field. The inflate and bind
 * overloads without a component delegate to the deprecated ones, passing DataBindingUtil's default
 * component.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;

public abstract class CardBroadcastFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final TextView airTime;

  @NonNull
  public final View bgDelete;

  @NonNull
  public final ConstraintLayout broadcastContainer;

  @NonNull
  public final ImageView btnSelectDelete;

  @NonNull
  public final TextView cardHeader;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ConstraintLayout favoriteContainer;

  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtDelete;

  @Bindable
  protected Broadcast mBroadcast;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass shown
   * passes 0. The views arrive already resolved, and that subclass passes null for previewImage.
   */
  protected CardBroadcastFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView airTime, View bgDelete, ConstraintLayout broadcastContainer,
      ImageView btnSelectDelete, TextView cardHeader, CardView cardView, ImageView channelLogo,
      CoordinatorLayout coordinatorContainer, View divider, ImageView favorite,
      ConstraintLayout favoriteContainer, View guideline, ImageView imgTime, TextView info,
      ImageView previewImage, TextView title, TextView txtDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airTime = airTime;
    this.bgDelete = bgDelete;
    this.broadcastContainer = broadcastContainer;
    this.btnSelectDelete = btnSelectDelete;
    this.cardHeader = cardHeader;
    this.cardView = cardView;
    this.channelLogo = channelLogo;
    this.coordinatorContainer = coordinatorContainer;
    this.divider = divider;
    this.favorite = favorite;
    this.favoriteContainer = favoriteContainer;
    this.guideline = guideline;
    this.imgTime = imgTime;
    this.info = info;
    this.previewImage = previewImage;
    this.title = title;
    this.txtDelete = txtDelete;
  }

  public abstract void setBroadcast(@Nullable Broadcast broadcast);

  @Nullable
  public Broadcast getBroadcast() {
    return mBroadcast;
  }

  @NonNull
  public static CardBroadcastFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: root supplies layout parameters and becomes the parent only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBroadcastFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardBroadcastFavoriteBinding>inflateInternal(inflater, R.layout.card_broadcast_favorite, root, attachToRoot, component);
  }

  @NonNull
  public static CardBroadcastFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBroadcastFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<CardBroadcastFavoriteBinding>inflateInternal(inflater, R.layout.card_broadcast_favorite, null, false, component);
  }

  public static CardBroadcastFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBroadcastFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from card_broadcast_favorite. The cast
    // assumes the view came from that layout.
    return (CardBroadcastFavoriteBinding)bind(component, view, R.layout.card_broadcast_favorite);
  }
}
