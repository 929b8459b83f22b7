/*
 * Binds a LinearLayout row that holds a divider View and two TextViews, left and right. bind
 * checks item_divider, text_left and then text_right, in that fixed order, and reports only the
 * first that is absent, so callers get a binding back only when all three exist.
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

/**
 * Binding for R.layout.collapsing_layout_item, one row of a collapsing detail section: a label,
 * its value and the divider below them.
 */
public final class CollapsingLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setVisibility apply to it without a cast.
   */
  @NonNull
  public final View itemDivider;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  private CollapsingLayoutItemBinding(@NonNull LinearLayout rootView, @NonNull View itemDivider,
      @NonNull TextView textLeft, @NonNull TextView textRight) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collapsing_layout_item, parent, false);
    // addView puts the row after any children the parent already has, so rows added in a loop keep
    // the order of the calls.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      return new CollapsingLayoutItemBinding((LinearLayout) rootView, itemDivider, textLeft,
          textRight);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
