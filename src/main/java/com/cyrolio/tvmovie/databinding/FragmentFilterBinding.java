/*
 * Holds typed references to the fourteen views of the filter screen and supplies the static entry
 * points that create or attach a binding for that layout. The inflate and bind overloads that take
 * no component fetch the default from DataBindingUtil and hand off to the deprecated overloads,
 * which pass R.layout.fragment_filter to the library. The shown subclass,
 * FragmentFilterBindingImpl, maps the views by id and passes them to the protected constructor
 * here. Each field is final and assigned once, so a binding keeps the same views for its whole
 * life.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolio.tvmovie.R;
import com.google.android.material.slider.RangeSlider;

/**
 * Base binding for fragment_filter, the overview filter screen: the label toggles (live, new,
 * recommended), the category list with its select-all boxes, the duration slider with its two
 * range labels, and the toolbar with the save button. The layout declares no variables.
 */
public abstract class FragmentFilterBinding extends ViewDataBinding {
  /**
   * Typed as a TextView, not a button; the subclass fills it from slot 7.
   */
  public final TextView btnCategoriesFilter;

  public final ImageView btnLiveFilter;

  public final ImageView btnNewFilter;

  public final ImageView btnRecommendationFilter;

  public final AppCompatButton btnSave;

  public final CheckBox checkboxCategoriesFilter;

  /**
   * A second checkbox separate from checkboxCategoriesFilter; the subclass fills it from slot 9
   * and the other from slot 8.
   */
  public final CheckBox checkboxCategoriesFilterIndeterminate;

  public final LinearLayout containerFilter;

  public final ImageView ivCategoriesFilter;

  public final RecyclerView rvCategoriesFilter;

  /**
   * A Material RangeSlider; the subclass fills it from slot 13, between the start label in slot 12
   * and the end label in slot 14.
   */
  public final RangeSlider sliderFilter;

  public final Toolbar toolbarFilter;

  public final TextView tvEndRangeFilter;

  public final TextView tvStartRangeFilter;

  /**
   * Parameters come in alphabetical order of field name, not in slot order, and
   * FragmentFilterBindingImpl casts each slot to match. Reordering them here means reordering the
   * casts there. _localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCategoriesFilter, ImageView btnLiveFilter, ImageView btnNewFilter,
      ImageView btnRecommendationFilter, AppCompatButton btnSave, CheckBox checkboxCategoriesFilter,
      CheckBox checkboxCategoriesFilterIndeterminate, LinearLayout containerFilter,
      ImageView ivCategoriesFilter, RecyclerView rvCategoriesFilter, RangeSlider sliderFilter,
      Toolbar toolbarFilter, TextView tvEndRangeFilter, TextView tvStartRangeFilter) {
    // Java requires the super call to come first; every final field below is then assigned exactly
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCategoriesFilter = btnCategoriesFilter;
    this.btnLiveFilter = btnLiveFilter;
    this.btnNewFilter = btnNewFilter;
    this.btnRecommendationFilter = btnRecommendationFilter;
    this.btnSave = btnSave;
    this.checkboxCategoriesFilter = checkboxCategoriesFilter;
    this.checkboxCategoriesFilterIndeterminate = checkboxCategoriesFilterIndeterminate;
    this.containerFilter = containerFilter;
    this.ivCategoriesFilter = ivCategoriesFilter;
    this.rvCategoriesFilter = rvCategoriesFilter;
    this.sliderFilter = sliderFilter;
    this.toolbarFilter = toolbarFilter;
    this.tvEndRangeFilter = tvEndRangeFilter;
    this.tvStartRangeFilter = tvStartRangeFilter;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as default on DataBindingUtil, and leaves attaching the root
    // to the library according to attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A caller-supplied component replaces the default here; inflateInternal inflates
    // fragment_filter and returns it typed as this base class.
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add the root to a view tree
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, component);
  }

  public static FragmentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_filter; the layout id passed here ties
    // the binding to that layout.
    return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
  }
}
