/*
 * Gives typed access to the views of R.layout.news_item_image: a ConstraintLayout root with an
 * ImageView and a TextView caption. Both inflate overloads create the tree and pass it to bind.
 * bind looks up both children by id and either returns the binding or throws naming the missing
 * id.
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

public final class NewsItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imageText;

  private NewsItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView imageText) {
    this.rootView = rootView;
    this.image = image;
    this.imageText = imageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; attachment is a separate step.
    View root = inflater.inflate(R.layout.news_item_image, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemImageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // image is checked before image_text, so the exception names image when both are missing.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_text;
      TextView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // the children are found.
      return new NewsItemImageBinding((ConstraintLayout) rootView, image, imageText);
    }
    // Turns the numeric id left over from the failed lookup into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
