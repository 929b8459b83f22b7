/*
 * Holds typed references to a NumberPicker and two AppCompatButtons under a LinearLayout root.
 * Each inflate overload leads into bind, which resolves btn_cancel, btn_set and channel_picker in
 * that order. It builds the binding only when all three are found; otherwise it throws for the
 * first one that is missing.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Binding for R.layout.dialog_channel_picker: a channel wheel with confirm and cancel buttons.
 */
public final class DialogChannelPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The date dialogs' bindings look up the same btn_cancel and btn_set ids, but each binding
   * searches only its own view tree, so the shared names do not clash.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSet;

  @NonNull
  public final NumberPicker channelPicker;

  private DialogChannelPickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSet,
      @NonNull NumberPicker channelPicker) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSet = btnSet;
    this.channelPicker = channelPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_channel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Tracing a miss: if btn_set is absent, the block exits with id holding btn_set, the message
      // names it, and channel_picker is never looked up.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_set;
      AppCompatButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.channel_picker;
      NumberPicker channelPicker = ViewBindings.findChildViewById(rootView, id);
      if (channelPicker == null) {
        break missingId;
      }

      return new DialogChannelPickerBinding((LinearLayout) rootView, btnCancel, btnSet,
          channelPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
