/*
 * Wraps a news-screen view tree in typed fields for the date text and the toolbar. Both inflate
 * overloads end in bind, which looks up each required id in a fixed order and then either builds
 * the binding or throws, naming the first id it could not find.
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
 * Binding for R.layout.fragment_news_screen, the phone news tab. The news list itself is the
 * fragment tag news_frame and is not bound here.
 */
public final class FragmentNewsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeDate;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, after every required view was found.
   */
  private FragmentNewsScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView homeDate,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.homeDate = homeDate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout params, and the view
    // is added afterwards by hand. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_news_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsScreenBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view. If
    // home_date is found but toolbar is not, the message carries the resource name of
    // R.id.toolbar.
    int id;
    missingId: {
      id = R.id.home_date;
      TextView homeDate = ViewBindings.findChildViewById(rootView, id);
      if (homeDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the root of the layout to be a LinearLayout.
      return new FragmentNewsScreenBinding((LinearLayout) rootView, homeDate, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
