/*
 * Declares the data-binding base for the item_broadcast layout. It exposes fourteen view fields
 * and two bindable variables, broadcast and channels, which a concrete subclass stores and turns
 * into view content. Every factory method ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_broadcast. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The getters return whatever was last set and never
 * compute anything themselves.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;
import com.cyrolio.tvmovie.domain.ChannelSnapshot;

public abstract class ItemBroadcastBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView airTime;

  @NonNull
  public final ImageView btnZattooOverview;

  @NonNull
  public final FrameLayout cardHeader;

  @NonNull
  public final TextView channel;

  @NonNull
  public final View channelClickArea;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final TextView info;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textHeaderDate;

  @NonNull
  public final TextView textHeaderHour;

  @NonNull
  public final TextView title;

  /**
   * Paired with the broadcast's channel id to fill the channel label and logo, so changing only
   * this variable refreshes just those two views.
   */
  @Bindable
  protected ChannelSnapshot mChannels;

  /**
   * Source of the title, air time, info text and icon visibility in the item.
   */
  @Bindable
  protected Broadcast mBroadcast;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete subclass
   * passes 0.
   */
  protected ItemBroadcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView airTime, ImageView btnZattooOverview,
      FrameLayout cardHeader, TextView channel, View channelClickArea, ImageView channelLogo,
      ImageView favorite, TextView info, View line, ProgressBar progress, TextView textHeaderDate,
      TextView textHeaderHour, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.airTime = airTime;
    this.btnZattooOverview = btnZattooOverview;
    this.cardHeader = cardHeader;
    this.channel = channel;
    this.channelClickArea = channelClickArea;
    this.channelLogo = channelLogo;
    this.favorite = favorite;
    this.info = info;
    this.line = line;
    this.progress = progress;
    this.textHeaderDate = textHeaderDate;
    this.textHeaderHour = textHeaderHour;
    this.title = title;
  }

  @Nullable
  public ChannelSnapshot getChannels() {
    return mChannels;
  }

  @Nullable
  public Broadcast getBroadcast() {
    return mBroadcast;
  }

  /**
   * The implementation only stores the value, marks it dirty and requests a rebind, so the views
   * change on the next binding pass rather than inside this call.
   */
  public abstract void setBroadcast(@Nullable Broadcast broadcast);

  public abstract void setChannels(@Nullable ChannelSnapshot channels);

  @NonNull
  public static ItemBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding class is resolved by data binding from the layout id, and the result is typed as
    // ItemBroadcastBinding through the generic call.
    return ViewDataBinding.<ItemBroadcastBinding>inflateInternal(inflater, R.layout.item_broadcast, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's layout_ attributes are not turned into layout params, so
    // a list adapter usually calls the three-argument overload instead.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view is created unattached.
    return ViewDataBinding.<ItemBroadcastBinding>inflateInternal(inflater, R.layout.item_broadcast, null, false, component);
  }

  @NonNull
  public static ItemBroadcastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBroadcastBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already have been inflated from item_broadcast; the cast assumes the binding
    // resolved for that layout id is an ItemBroadcastBinding.
    return (ItemBroadcastBinding)bind(component, view, R.layout.item_broadcast);
  }
}
