/*
 * Declares the data-binding base for the item_broadcast_highlight layout. It exposes eight view
 * fields, including the container, thumbnail, channel image and time icon, and one bindable
 * variable, broadcast. setBroadcast is abstract and left to a concrete subclass. Each factory
 * method resolves its binding from R.layout.item_broadcast_highlight through
 * ViewDataBinding.inflateInternal or bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;

public abstract class ItemBroadcastHighlightBinding extends ViewDataBinding {
  @NonNull
  public final TextView airTime;

  @NonNull
  public final TextView channel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  /**
   * Holds the single variable of this layout; every bound view in the item is derived from it.
   */
  @Bindable
  protected Broadcast mBroadcast;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields the
   * subclass may watch.
   */
  protected ItemBroadcastHighlightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView airTime, TextView channel, ConstraintLayout container,
      ImageView imgChannel, ImageView imgThumbnail, ImageView imgTime, TextView info,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airTime = airTime;
    this.channel = channel;
    this.container = container;
    this.imgChannel = imgChannel;
    this.imgThumbnail = imgThumbnail;
    this.imgTime = imgTime;
    this.info = info;
    this.title = title;
  }

  @Nullable
  public Broadcast getBroadcast() {
    return mBroadcast;
  }

  /**
   * The concrete subclass decides how the new value reaches the views; the base class only stores
   * fields.
   */
  public abstract void setBroadcast(@Nullable Broadcast broadcast);

  @NonNull
  public static ItemBroadcastHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches what the deprecated overload would return
    // when given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBroadcastHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the binding resolved for the item_broadcast_highlight layout id,
    // typed through the generic call.
    return ViewDataBinding.<ItemBroadcastHighlightBinding>inflateInternal(inflater, R.layout.item_broadcast_highlight, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBroadcastHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBroadcastHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the root's layout_ attributes do not become
    // layout params.
    return ViewDataBinding.<ItemBroadcastHighlightBinding>inflateInternal(inflater, R.layout.item_broadcast_highlight, null, false, component);
  }

  @NonNull
  public static ItemBroadcastHighlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBroadcastHighlightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_broadcast_highlight; a view from another layout
    // does not yield this binding type.
    return (ItemBroadcastHighlightBinding)bind(component, view, R.layout.item_broadcast_highlight);
  }
}
