/*
 * Wraps the EPG broadcast cell layout: a ConstraintLayout root plus ten required child views,
 * exposed as final fields. Both inflate methods inflate without attaching, optionally add the view
 * to the parent, and then call bind. bind looks up the children one by one in a fixed order and
 * stops at the first one that is missing, throwing with that view's resource name. A binding
 * object therefore exists only when all ten views were found.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.ui.views.ShiftingLayout;

public final class ItemEpgBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView epgAirTime;

  @NonNull
  public final ImageView epgFavorite;

  @NonNull
  public final LinearLayout epgLabelContainer;

  @NonNull
  public final ImageView epgLive;

  @NonNull
  public final ImageView epgNew;

  @NonNull
  public final ImageView epgTagestipp;

  @NonNull
  public final ImageView epgTipp;

  @NonNull
  public final TextView epgTitle;

  @NonNull
  public final ImageView epgTrailer;

  @NonNull
  public final ShiftingLayout shifter;

  private ItemEpgBroadcastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView epgAirTime,
      @NonNull ImageView epgFavorite, @NonNull LinearLayout epgLabelContainer,
      @NonNull ImageView epgLive, @NonNull ImageView epgNew, @NonNull ImageView epgTagestipp,
      @NonNull ImageView epgTipp, @NonNull TextView epgTitle, @NonNull ImageView epgTrailer,
      @NonNull ShiftingLayout shifter) {
    this.rootView = rootView;
    this.epgAirTime = epgAirTime;
    this.epgFavorite = epgFavorite;
    this.epgLabelContainer = epgLabelContainer;
    this.epgLive = epgLive;
    this.epgNew = epgNew;
    this.epgTagestipp = epgTagestipp;
    this.epgTipp = epgTipp;
    this.epgTitle = epgTitle;
    this.epgTrailer = epgTrailer;
    this.shifter = shifter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_epg_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgBroadcastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code while id still
    // holds that lookup's id; for example, if epg_new is absent, the first four views were found
    // and the message names epg_new.
    missingId: {
      id = R.id.epg_air_time;
      // The lookup searches inside rootView, so each child may sit at any nesting depth.
      TextView epgAirTime = ViewBindings.findChildViewById(rootView, id);
      if (epgAirTime == null) {
        break missingId;
      }

      id = R.id.epg_favorite;
      ImageView epgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (epgFavorite == null) {
        break missingId;
      }

      id = R.id.epg_label_container;
      LinearLayout epgLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgLabelContainer == null) {
        break missingId;
      }

      id = R.id.epg_live;
      ImageView epgLive = ViewBindings.findChildViewById(rootView, id);
      if (epgLive == null) {
        break missingId;
      }

      id = R.id.epg_new;
      ImageView epgNew = ViewBindings.findChildViewById(rootView, id);
      if (epgNew == null) {
        break missingId;
      }

      id = R.id.epg_tagestipp;
      ImageView epgTagestipp = ViewBindings.findChildViewById(rootView, id);
      if (epgTagestipp == null) {
        break missingId;
      }

      id = R.id.epg_tipp;
      ImageView epgTipp = ViewBindings.findChildViewById(rootView, id);
      if (epgTipp == null) {
        break missingId;
      }

      id = R.id.epg_title;
      TextView epgTitle = ViewBindings.findChildViewById(rootView, id);
      if (epgTitle == null) {
        break missingId;
      }

      id = R.id.epg_trailer;
      ImageView epgTrailer = ViewBindings.findChildViewById(rootView, id);
      if (epgTrailer == null) {
        break missingId;
      }

      id = R.id.shifter;
      ShiftingLayout shifter = ViewBindings.findChildViewById(rootView, id);
      if (shifter == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemEpgBroadcastBinding((ConstraintLayout) rootView, epgAirTime, epgFavorite,
          epgLabelContainer, epgLive, epgNew, epgTagestipp, epgTipp, epgTitle, epgTrailer, shifter);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
