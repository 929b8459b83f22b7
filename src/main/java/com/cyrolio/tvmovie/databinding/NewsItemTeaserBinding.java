/*
 * Gives typed access to R.layout.news_item_teaser: a ConstraintLayout root with an ImageView and a
 * TextView. The fields and the lookup order match NewsItemAdditionalTeaserBinding, but this class
 * inflates its own layout resource. bind resolves both children by id and either returns the
 * binding or throws naming the first missing one.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class NewsItemTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teaserImage;

  @NonNull
  public final TextView teaserText;

  private NewsItemTeaserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView teaserImage,
      @NonNull TextView teaserText) {
    this.rootView = rootView;
    this.teaserImage = teaserImage;
    this.teaserText = teaserText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params while leaving attachment to the addView call below.
    View root = inflater.inflate(R.layout.news_item_teaser, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemTeaserBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // On the first null lookup, control breaks out of the block with id holding that child's id.
    // Example: if teaser_image is found but teaser_text is not, the message names teaser_text.
    missingId: {
      id = R.id.teaser_image;
      ImageView teaserImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserImage == null) {
        break missingId;
      }

      id = R.id.teaser_text;
      TextView teaserText = ViewBindings.findChildViewById(rootView, id);
      if (teaserText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new NewsItemTeaserBinding((ConstraintLayout) rootView, teaserImage, teaserText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the fixed prefix joined to the resource name of the id held at the
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
