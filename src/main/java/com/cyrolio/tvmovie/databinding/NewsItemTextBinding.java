/*
 * Gives typed access to R.layout.news_item_text: a ConstraintLayout root with one TextView. Both
 * inflate overloads build the tree and pass it to bind, which finds the text view by id and throws
 * a NullPointerException naming that id if it is absent.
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

public final class NewsItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsItemText;

  private NewsItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView newsItemText) {
    this.rootView = rootView;
    this.newsItemText = newsItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching; addView handles attachment.
    View root = inflater.inflate(R.layout.news_item_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemTextBinding bind(@NonNull View rootView) {
    // With a single child, one direct null check is enough and no labeled block is needed.
    int id = R.id.news_item_text;
    TextView newsItemText = ViewBindings.findChildViewById(rootView, id);
    if (newsItemText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast to ConstraintLayout runs only after the child is found, so a wrong root type shows
    // up as ClassCastException.
    return new NewsItemTextBinding((ConstraintLayout) rootView, newsItemText);
  }
}
