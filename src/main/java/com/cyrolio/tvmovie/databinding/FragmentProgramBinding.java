/*
 * Binds the views of the fragment_program layout, where some views are required and others may be
 * missing from a given layout variant. bind checks the required views in order and throws, naming
 * the first one missing. Optional views are looked up without checks and stored as null when
 * absent. Two included sub-layouts get their own bindings: appBar is always bound through
 * ToolbarBinding, and toolbar through ToolbarSecondaryBinding only when its view exists. Callers
 * must null-check every @Nullable field, because whether it is present depends on the layout that
 * was inflated.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class FragmentProgramBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot as its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerLower;

  @NonNull
  public final FrameLayout adContainerUpper;

  /**
   * Not a view but the nested binding of the included app_bar layout; reach its widgets through
   * that binding's fields.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @Nullable
  public final ImageView badgeFilter;

  @Nullable
  public final ImageButton btnFilter;

  /**
   * Typed as ImageView here, while FragmentOverviewChannelBinding types the same ID as
   * ImageButton; each binding follows the type declared in its own layout.
   */
  @Nullable
  public final ImageView btnTimePicker;

  @Nullable
  public final TextView categoryKinder;

  @Nullable
  public final TextView categoryReportage;

  @Nullable
  public final TextView categorySerien;

  @Nullable
  public final TextView categorySpielfilm;

  @Nullable
  public final TextView categorySport;

  @Nullable
  public final TextView categoryUnterhaltung;

  @Nullable
  public final HorizontalScrollView containerCategory;

  @NonNull
  public final LinearLayout containerChannel;

  @NonNull
  public final RecyclerView containerProgram;

  @NonNull
  public final NestedScrollView horizontalScroll;

  @Nullable
  public final ConstraintLayout linearLayout6;

  @NonNull
  public final LinearLayout timeBar;

  @NonNull
  public final HorizontalScrollView timeBarScroll;

  /**
   * Typed only as View, so any widget-specific call needs a cast.
   */
  @NonNull
  public final View timeLine;

  /**
   * Null whenever the inflated layout has no view with ID toolbar; otherwise it wraps that view's
   * binding.
   */
  @Nullable
  public final ToolbarSecondaryBinding toolbar;

  @Nullable
  public final TextView txtDate;

  @NonNull
  public final ScrollView verticalScroll;

  private FragmentProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerLower, @NonNull FrameLayout adContainerUpper,
      @NonNull ToolbarBinding appBar, @Nullable ImageView badgeFilter,
      @Nullable ImageButton btnFilter, @Nullable ImageView btnTimePicker,
      @Nullable TextView categoryKinder, @Nullable TextView categoryReportage,
      @Nullable TextView categorySerien, @Nullable TextView categorySpielfilm,
      @Nullable TextView categorySport, @Nullable TextView categoryUnterhaltung,
      @Nullable HorizontalScrollView containerCategory, @NonNull LinearLayout containerChannel,
      @NonNull RecyclerView containerProgram, @NonNull NestedScrollView horizontalScroll,
      @Nullable ConstraintLayout linearLayout6, @NonNull LinearLayout timeBar,
      @NonNull HorizontalScrollView timeBarScroll, @NonNull View timeLine,
      @Nullable ToolbarSecondaryBinding toolbar, @Nullable TextView txtDate,
      @NonNull ScrollView verticalScroll) {
    this.rootView = rootView;
    this.adContainerLower = adContainerLower;
    this.adContainerUpper = adContainerUpper;
    this.appBar = appBar;
    this.badgeFilter = badgeFilter;
    this.btnFilter = btnFilter;
    this.btnTimePicker = btnTimePicker;
    this.categoryKinder = categoryKinder;
    this.categoryReportage = categoryReportage;
    this.categorySerien = categorySerien;
    this.categorySpielfilm = categorySpielfilm;
    this.categorySport = categorySport;
    this.categoryUnterhaltung = categoryUnterhaltung;
    this.containerCategory = containerCategory;
    this.containerChannel = containerChannel;
    this.containerProgram = containerProgram;
    this.horizontalScroll = horizontalScroll;
    this.linearLayout6 = linearLayout6;
    this.timeBar = timeBar;
    this.timeBarScroll = timeBarScroll;
    this.timeLine = timeLine;
    this.toolbar = toolbar;
    this.txtDate = txtDate;
    this.verticalScroll = verticalScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets LayoutInflater derive layout params from it; the
    // root is added below only when asked.
    View root = inflater.inflate(R.layout.fragment_program, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required and optional lookups interleave in field order, and only the required ones assign id
   * and test for null. For example, if container_channel is missing, the optional category lookups
   * before it have already run, id equals R.id.container_channel at the break, and the exception
   * names that view.
   */
  @NonNull
  public static FragmentProgramBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes each failed required lookup straight to the error path after it,
    // skipping construction.
    missingId: {
      id = R.id.ad_container_lower;
      FrameLayout adContainerLower = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLower == null) {
        break missingId;
      }

      id = R.id.ad_container_upper;
      FrameLayout adContainerUpper = ViewBindings.findChildViewById(rootView, id);
      if (adContainerUpper == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Looked up as a plain View because the nested binding created below wraps it.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // If ToolbarBinding.bind throws, the exception propagates from here unchanged and bypasses
      // the message built at the end of this method.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      // Views missing from some layout variants are optional
      ImageView badgeFilter = ViewBindings.findChildViewById(rootView, R.id.badge_filter);

      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, R.id.btn_filter);

      ImageView btnTimePicker = ViewBindings.findChildViewById(rootView, R.id.btn_time_picker);

      TextView categoryKinder = ViewBindings.findChildViewById(rootView, R.id.category_kinder);

      TextView categoryReportage = ViewBindings.findChildViewById(rootView, R.id.category_reportage);

      TextView categorySerien = ViewBindings.findChildViewById(rootView, R.id.category_serien);

      TextView categorySpielfilm = ViewBindings.findChildViewById(rootView, R.id.category_spielfilm);

      TextView categorySport = ViewBindings.findChildViewById(rootView, R.id.category_sport);

      TextView categoryUnterhaltung = ViewBindings.findChildViewById(rootView, R.id.category_unterhaltung);

      // Optional lookups pass R.id directly and leave id untouched. That does no harm, because the
      // next required lookup reassigns id before its own check.
      HorizontalScrollView containerCategory = ViewBindings.findChildViewById(rootView,
          R.id.container_category);

      id = R.id.container_channel;
      LinearLayout containerChannel = ViewBindings.findChildViewById(rootView, id);
      if (containerChannel == null) {
        break missingId;
      }

      id = R.id.container_program;
      RecyclerView containerProgram = ViewBindings.findChildViewById(rootView, id);
      if (containerProgram == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll;
      NestedScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      // Typed as ConstraintLayout despite its name; the type comes from the layout. It stays null
      // when the view is absent.
      ConstraintLayout linearLayout6 = ViewBindings.findChildViewById(rootView, R.id.linearLayout6);

      id = R.id.time_bar;
      LinearLayout timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.time_bar_scroll;
      HorizontalScrollView timeBarScroll = ViewBindings.findChildViewById(rootView, id);
      if (timeBarScroll == null) {
        break missingId;
      }

      id = R.id.time_line;
      View timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // Looked up as a plain View first, so its absence can be detected before any binding is
      // attempted.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      ToolbarSecondaryBinding binding_toolbar;
      // Only a view that was found gets bound; when it is absent, ToolbarSecondaryBinding.bind is
      // never called and the field stays null.
      if (toolbar != null) {
        binding_toolbar = ToolbarSecondaryBinding.bind(toolbar);
      } else {
        binding_toolbar = null;
      }

      TextView txtDate = ViewBindings.findChildViewById(rootView, R.id.txt_date);

      id = R.id.vertical_scroll;
      ScrollView verticalScroll = ViewBindings.findChildViewById(rootView, id);
      if (verticalScroll == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root fails here with
      // ClassCastException.
      return new FragmentProgramBinding((ConstraintLayout) rootView, adContainerLower,
          adContainerUpper, binding_appBar, badgeFilter, btnFilter, btnTimePicker, categoryKinder,
          categoryReportage, categorySerien, categorySpielfilm, categorySport, categoryUnterhaltung,
          containerCategory, containerChannel, containerProgram, horizontalScroll, linearLayout6,
          timeBar, timeBarScroll, timeLine, binding_toolbar, txtDate, verticalScroll);
    }
    // Reached only by a break; id names the first required view that was missing, turned into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
