/*
 * Wraps a favourite-series row with a remove button, title and info texts that are all required,
 * plus an optional width container. bind checks the three required views in order and throws with
 * the first missing one's resource name. It looks up the optional container without checking it,
 * so that field may be null.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class ItemFavoriteSeriesBinding implements ViewBinding {
  /**
   * Typed as a plain View, so bind accepts any root type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final TextView seriesInfo;

  @NonNull
  public final TextView seriesTitle;

  /**
   * Nullable, so callers must check this field before using it.
   */
  @Nullable
  public final FrameLayout widthContainer;

  private ItemFavoriteSeriesBinding(@NonNull View rootView, @NonNull ImageView btnRemove,
      @NonNull TextView seriesInfo, @NonNull TextView seriesTitle,
      @Nullable FrameLayout widthContainer) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.seriesInfo = seriesInfo;
    this.seriesTitle = seriesTitle;
    this.widthContainer = widthContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_favorite_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block carries the id of the first missing required view to the error code.
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.series_info;
      TextView seriesInfo = ViewBindings.findChildViewById(rootView, id);
      if (seriesInfo == null) {
        break missingId;
      }

      id = R.id.series_title;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      // Optional view, not present in every layout variant
      FrameLayout widthContainer = ViewBindings.findChildViewById(rootView, R.id.width_container);

      // The root is passed without a cast because the field is typed View.
      return new ItemFavoriteSeriesBinding(rootView, btnRemove, seriesInfo, seriesTitle,
          widthContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the three required views can produce this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
