/*
 * Wraps a layout whose root is a RecyclerView and exposes no child views. bind only rejects a null
 * root and casts it, and both inflate methods go through bind.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrolio.tvmovie.R;

public final class ItemEpgRowBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemEpgRowBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate addView, which throws when
    // parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.item_epg_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgRowBinding bind(@NonNull View rootView) {
    // Rejects a null root with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView makes this cast throw.
    return new ItemEpgRowBinding((RecyclerView) rootView);
  }
}
