/*
 * Gives typed access to the views of R.layout.layout_detail_label_bar: a root LinearLayout and
 * four ImageView children. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child once by id and either returns a binding holding all of them or throws naming
 * the first id it could not find. The root view also fills labelContainer, so those two references
 * point to the same object.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class LayoutDetailLabelBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final ImageView labelLive;

  @NonNull
  public final ImageView labelNew;

  @NonNull
  public final ImageView labelTagestipp;

  @NonNull
  public final ImageView labelTipp;

  private LayoutDetailLabelBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout labelContainer, @NonNull ImageView labelLive,
      @NonNull ImageView labelNew, @NonNull ImageView labelTagestipp,
      @NonNull ImageView labelTipp) {
    this.rootView = rootView;
    this.labelContainer = labelContainer;
    this.labelLive = labelLive;
    this.labelNew = labelNew;
    this.labelTagestipp = labelTagestipp;
    this.labelTipp = labelTipp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailLabelBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailLabelBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can use the parent's layout
    // params; attaching, when asked for, happens separately through addView below.
    View root = inflater.inflate(R.layout.layout_detail_label_bar, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but when attachToParent is true it must be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailLabelBarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and reaches the
    // shared throw below. Lookups run in the order live, new, tagestipp, tipp, so if both
    // label_live and label_tipp are absent, the message names label_live.
    missingId: {
      // The cast runs before any child lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout labelContainer = (LinearLayout) rootView;

      id = R.id.label_live;
      ImageView labelLive = ViewBindings.findChildViewById(rootView, id);
      if (labelLive == null) {
        break missingId;
      }

      id = R.id.label_new;
      ImageView labelNew = ViewBindings.findChildViewById(rootView, id);
      if (labelNew == null) {
        break missingId;
      }

      id = R.id.label_tagestipp;
      ImageView labelTagestipp = ViewBindings.findChildViewById(rootView, id);
      if (labelTagestipp == null) {
        break missingId;
      }

      id = R.id.label_tipp;
      ImageView labelTipp = ViewBindings.findChildViewById(rootView, id);
      if (labelTipp == null) {
        break missingId;
      }

      return new LayoutDetailLabelBarBinding((LinearLayout) rootView, labelContainer, labelLive,
          labelNew, labelTagestipp, labelTipp);
    }
    // getResourceName converts the int id held at the break into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
