/*
 * Binds the views of the fragment_overview_channel layout to typed fields, so callers can skip
 * repeated lookups by ID. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up all fourteen child views, each of them required, and builds the binding through
 * the private constructor. A missing view ends the call with an exception that names its resource.
 * Every field is final and set once; getRoot returns the inflated ConstraintLayout for the caller
 * to attach or display.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentOverviewChannelBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is private and reached only through getRoot, which returns
   * the concrete ConstraintLayout type instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * appBar holds a plain Toolbar, while the field named toolbar holds the CollapsingToolbarLayout.
   * The names follow the layout IDs app_bar and toolbar, not the widget types.
   */
  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatImageButton btnAfter;

  @NonNull
  public final AppCompatImageButton btnBefore;

  @NonNull
  public final AppCompatImageButton btnSearch;

  @NonNull
  public final ImageButton btnTimePicker;

  @NonNull
  public final AppCompatButton button2015;

  @NonNull
  public final AppCompatButton buttonNow;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The AppBarLayout, mapped from the layout ID id_appbar; do not confuse it with appBar above.
   */
  @NonNull
  public final AppBarLayout idAppbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textChannelName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentOverviewChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar appBar, @NonNull AppCompatButton backButton,
      @NonNull AppCompatImageButton btnAfter, @NonNull AppCompatImageButton btnBefore,
      @NonNull AppCompatImageButton btnSearch, @NonNull ImageButton btnTimePicker,
      @NonNull AppCompatButton button2015, @NonNull AppCompatButton buttonNow,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout idAppbar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textChannelName,
      @NonNull TextView textDate, @NonNull CollapsingToolbarLayout toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.btnAfter = btnAfter;
    this.btnBefore = btnBefore;
    this.btnSearch = btnSearch;
    this.btnTimePicker = btnTimePicker;
    this.button2015 = button2015;
    this.buttonNow = buttonNow;
    this.coordinatorLayout = coordinatorLayout;
    this.idAppbar = idAppbar;
    this.recyclerView = recyclerView;
    this.textChannelName = textChannelName;
    this.textDate = textDate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentOverviewChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take the root's layout params
    // from the parent without adding the root yet. The add below happens only when requested.
    View root = inflater.inflate(R.layout.fragment_overview_channel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and stops at the first missing one. For example, if
   * back_button is absent, the app_bar lookup has already succeeded and id holds R.id.back_button
   * at the break, so the exception names that resource. findChildViewById searches inside the
   * children of rootView, so rootView itself is never matched.
   */
  @NonNull
  public static FragmentOverviewChannelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump with break to the shared error path below,
    // skipping construction.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still identifies the view
      // that was not found.
      id = R.id.app_bar;
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_after;
      AppCompatImageButton btnAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnAfter == null) {
        break missingId;
      }

      id = R.id.btn_before;
      AppCompatImageButton btnBefore = ViewBindings.findChildViewById(rootView, id);
      if (btnBefore == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_time_picker;
      ImageButton btnTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePicker == null) {
        break missingId;
      }

      id = R.id.button2015;
      AppCompatButton button2015 = ViewBindings.findChildViewById(rootView, id);
      if (button2015 == null) {
        break missingId;
      }

      id = R.id.buttonNow;
      AppCompatButton buttonNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNow == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.id_appbar;
      AppBarLayout idAppbar = ViewBindings.findChildViewById(rootView, id);
      if (idAppbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_channel_name;
      TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentOverviewChannelBinding((ConstraintLayout) rootView, appBar, backButton,
          btnAfter, btnBefore, btnSearch, btnTimePicker, button2015, buttonNow, coordinatorLayout,
          idAppbar, recyclerView, textChannelName, textDate, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, to signal that a
    // required non-null field could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
