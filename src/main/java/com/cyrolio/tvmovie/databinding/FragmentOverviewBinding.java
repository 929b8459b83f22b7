/*
 * Wraps the overview screen's view tree in typed fields: the toolbar and filter panel as nested
 * bindings, the filter and time-picker buttons, the filter badge, and the optional date and
 * category views. Both inflate overloads end in bind. It checks five required ids in a fixed order
 * and throws on the first one that is absent, while it looks up the optional views without a
 * check. A caller therefore gets either a binding whose @NonNull fields are all set or an
 * exception, never a partly filled instance.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.ui.views.CustomSpinner;

/**
 * Binding for R.layout.fragment_overview. The day caption (txtDate), the day spinner and the
 * category chips are nullable because callers must allow for a layout without them. The list
 * itself (R.id.recyclerView) is looked up by the fragment, not bound.
 */
public final class FragmentOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final ImageView badgeFilter;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageButton btnTimePicker;

  @Nullable
  public final TextView categoryKinderOverview;

  @Nullable
  public final TextView categoryReportageOverview;

  @Nullable
  public final TextView categorySerienOverview;

  @Nullable
  public final TextView categorySpielfilmOverview;

  @Nullable
  public final TextView categorySportOverview;

  @Nullable
  public final TextView categoryUnterhaltungOverview;

  @Nullable
  public final CustomSpinner dateSpinner;

  @NonNull
  public final FilterViewBinding filter;

  @Nullable
  public final TextView txtDate;

  private FragmentOverviewBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appBar,
      @NonNull ImageView badgeFilter, @NonNull ImageButton btnFilter,
      @NonNull ImageButton btnTimePicker, @Nullable TextView categoryKinderOverview,
      @Nullable TextView categoryReportageOverview, @Nullable TextView categorySerienOverview,
      @Nullable TextView categorySpielfilmOverview, @Nullable TextView categorySportOverview,
      @Nullable TextView categoryUnterhaltungOverview, @Nullable CustomSpinner dateSpinner,
      @NonNull FilterViewBinding filter, @Nullable TextView txtDate) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.badgeFilter = badgeFilter;
    this.btnFilter = btnFilter;
    this.btnTimePicker = btnTimePicker;
    this.categoryKinderOverview = categoryKinderOverview;
    this.categoryReportageOverview = categoryReportageOverview;
    this.categorySerienOverview = categorySerienOverview;
    this.categorySpielfilmOverview = categorySpielfilmOverview;
    this.categorySportOverview = categorySportOverview;
    this.categoryUnterhaltungOverview = categoryUnterhaltungOverview;
    this.dateSpinner = dateSpinner;
    this.filter = filter;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, and the root is added afterwards, so bind runs on
    // the same root either way. parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // id is set before each required lookup and left unchanged by the optional ones, so after a
    // break it names the required view that was missing. For example, with app_bar present but
    // badge_filter absent, the exception message names R.id.badge_filter.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built at once, so any exception from ToolbarBinding.bind is thrown
      // before the remaining views are checked.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.badge_filter;
      ImageView badgeFilter = ViewBindings.findChildViewById(rootView, id);
      if (badgeFilter == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_time_picker;
      ImageButton btnTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePicker == null) {
        break missingId;
      }

      // Optional lookups neither set id nor break, so a layout that lacks the category chips or
      // the date spinner still binds.
      TextView categoryKinderOverview = ViewBindings.findChildViewById(rootView, R.id.category_kinder_overview);

      TextView categoryReportageOverview = ViewBindings.findChildViewById(rootView, R.id.category_reportage_overview);

      TextView categorySerienOverview = ViewBindings.findChildViewById(rootView, R.id.category_serien_overview);

      TextView categorySpielfilmOverview = ViewBindings.findChildViewById(rootView, R.id.category_spielfilm_overview);

      TextView categorySportOverview = ViewBindings.findChildViewById(rootView, R.id.category_sport_overview);

      TextView categoryUnterhaltungOverview = ViewBindings.findChildViewById(rootView, R.id.category_unterhaltung_overview);

      CustomSpinner dateSpinner = ViewBindings.findChildViewById(rootView, R.id.date_spinner);

      id = R.id.filter;
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }
      // filter is the last required view; the txt_date lookup after it is optional again.
      FilterViewBinding binding_filter = FilterViewBinding.bind(filter);

      TextView txtDate = ViewBindings.findChildViewById(rootView, R.id.txt_date);

      // The @Nullable views were looked up without a check and may be null.
      return new FragmentOverviewBinding((LinearLayout) rootView, binding_appBar, badgeFilter,
          btnFilter, btnTimePicker, categoryKinderOverview, categoryReportageOverview,
          categorySerienOverview, categorySpielfilmOverview, categorySportOverview,
          categoryUnterhaltungOverview, dateSpinner, binding_filter, txtDate);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name of
    // the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
