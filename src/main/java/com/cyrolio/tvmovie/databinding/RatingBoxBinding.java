/*
 * Exposes R.layout.rating_box as a data-binding class holding five Integer and five String
 * bindable properties numbered 1 to 5. The getters only read the protected fields, while every
 * setter is abstract, so a concrete subclass decides how a set value reaches the views. The
 * inflate and bind overloads without a component fetch DataBindingUtil.getDefaultComponent and
 * delegate to the @Deprecated overloads that take one explicitly. Those overloads then hand the
 * layout id to ViewDataBinding's inflateInternal or bind, which build the binding object.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;

/**
 * Abstract, so instances come only from the inflate and bind methods below, which get them through
 * ViewDataBinding.
 */
public abstract class RatingBoxBinding extends ViewDataBinding {
  @Bindable
  protected Integer mI1;

  @Bindable
  protected Integer mI2;

  @Bindable
  protected Integer mI3;

  @Bindable
  protected Integer mI4;

  @Bindable
  protected Integer mI5;

  @Bindable
  protected String mT1;

  @Bindable
  protected String mT2;

  @Bindable
  protected String mT3;

  @Bindable
  protected String mT4;

  @Bindable
  protected String mT5;

  /**
   * The three arguments are passed unchanged to the ViewDataBinding constructor.
   */
  protected RatingBoxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Setters are abstract while getters read the fields directly, so a subclass setter must store
   * into the matching m field for the getter to see the new value.
   */
  public abstract void setT1(@Nullable String t1);

  @Nullable
  public Integer getI1() {
    return mI1;
  }

  public abstract void setI1(@Nullable Integer i1);

  @Nullable
  public String getT1() {
    return mT1;
  }

  public abstract void setT2(@Nullable String t2);

  @Nullable
  public Integer getI2() {
    return mI2;
  }

  public abstract void setI2(@Nullable Integer i2);

  @Nullable
  public String getT2() {
    return mT2;
  }

  public abstract void setT3(@Nullable String t3);

  @Nullable
  public Integer getI3() {
    return mI3;
  }

  public abstract void setI3(@Nullable Integer i3);

  @Nullable
  public String getT3() {
    return mT3;
  }

  public abstract void setT4(@Nullable String t4);

  @Nullable
  public Integer getI4() {
    return mI4;
  }

  public abstract void setI4(@Nullable Integer i4);

  @Nullable
  public String getT4() {
    return mT4;
  }

  public abstract void setT5(@Nullable String t5);

  @Nullable
  public Integer getI5() {
    return mI5;
  }

  public abstract void setI5(@Nullable Integer i5);

  @Nullable
  public String getT5() {
    return mT5;
  }

  @NonNull
  public static RatingBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default binding component and forwards to the deprecated overload that takes
    // one, using a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view gets no layout params from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.rating_box, null, false, component);
  }

  @NonNull
  public static RatingBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the two-argument form but with a parent and an attach flag; the default component is
    // filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal to RatingBoxBinding.
    return ViewDataBinding.<RatingBoxBinding>inflateInternal(inflater, R.layout.rating_box, root, attachToRoot, component);
  }

  public static RatingBoxBinding bind(@NonNull View view) {
    // Supplies the default component and forwards to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and casts the result to
    // RatingBoxBinding.
    return (RatingBoxBinding)bind(component, view, R.layout.rating_box);
  }
}
