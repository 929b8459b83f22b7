/*
 * Wraps a time header made of a LinearLayout root with a date text and a time text. bind requires
 * both children and looks them up in order, date first. If one is missing it throws with that
 * view's resource name; otherwise it casts the root and builds the binding.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class ItemEpgTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView epgDateTxt;

  @NonNull
  public final TextView epgTimeTxt;

  private ItemEpgTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView epgDateTxt,
      @NonNull TextView epgTimeTxt) {
    this.rootView = rootView;
    this.epgDateTxt = epgDateTxt;
    this.epgTimeTxt = epgTimeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below.
    View root = inflater.inflate(R.layout.item_epg_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out of the labeled block keeps the id of the failed lookup; if only epg_time_txt is
    // missing, the message names it.
    missingId: {
      id = R.id.epg_date_txt;
      TextView epgDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (epgDateTxt == null) {
        break missingId;
      }

      id = R.id.epg_time_txt;
      TextView epgTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (epgTimeTxt == null) {
        break missingId;
      }

      // The root cast throws if the layout root is not a LinearLayout.
      return new ItemEpgTimeBinding((LinearLayout) rootView, epgDateTxt, epgTimeTxt);
    }
    // The id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
