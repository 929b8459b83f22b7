/*
 * Wraps a layout whose root is a RecyclerView and exposes that same view again as epgRow. bind
 * only rejects a null root and casts it, and both inflate methods end there.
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

public final class ItemProgramRowBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView epgRow;

  private ItemProgramRowBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView epgRow) {
    this.rootView = rootView;
    this.epgRow = epgRow;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the view and throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_program_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramRowBinding bind(@NonNull View rootView) {
    // Rejects a null root with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws if the root is not a RecyclerView; the same object is then stored in both
    // fields.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemProgramRowBinding((RecyclerView) rootView, recyclerView);
  }
}
