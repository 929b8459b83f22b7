/*
 * Gives typed access to the views of R.layout.news_item_affiliate_disclaimer: a ConstraintLayout
 * root holding two TextViews and two divider views. Both inflate overloads build the tree and pass
 * it to bind. bind resolves the four children by id and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class NewsItemAffiliateDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class placed under this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Also a plain View, like bottomDivider, so its class in the layout is not checked.
   */
  @NonNull
  public final View topDivider;

  private NewsItemAffiliateDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView description, @NonNull TextView title,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.description = description;
    this.title = title;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemAffiliateDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemAffiliateDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false; addView below does the actual
    // attaching.
    View root = inflater.inflate(R.layout.news_item_affiliate_disclaimer, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemAffiliateDisclaimerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Checks run in the order bottom_divider, description, title, top_divider, and the first null
    // breaks out with id still set to that child. Example: if only title is absent, the message
    // ends with the resource name for R.id.title.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of the wrong type is reported only after
      // all four children are found.
      return new NewsItemAffiliateDisclaimerBinding((ConstraintLayout) rootView, bottomDivider,
          description, title, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name returned by
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
