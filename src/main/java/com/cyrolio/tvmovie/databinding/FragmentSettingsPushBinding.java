/*
 * Binds the push-settings layout to typed fields: its root LinearLayout and three required
 * children, btnReminder, txtPush and txtReminderTime. The inflate methods always inflate the
 * layout detached, attach it to the parent themselves when asked, and then hand the view to bind.
 * bind resolves each child by id and builds a binding only when all three are found. Otherwise it
 * throws a NullPointerException that names the missing resource.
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

public final class FragmentSettingsPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnReminder;

  @NonNull
  public final TextView txtPush;

  @NonNull
  public final TextView txtReminderTime;

  private FragmentSettingsPushBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnReminder, @NonNull TextView txtPush,
      @NonNull TextView txtReminderTime) {
    this.rootView = rootView;
    this.btnReminder = btnReminder;
    this.txtPush = txtPush;
    this.txtReminderTime = txtReminderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPushBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asked to attach, because inflate with
    // true would return the parent rather than the layout root. The parent is used here only to
    // supply layout params, and attaching happens on the next step.
    View root = inflater.inflate(R.layout.fragment_settings_push, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPushBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // When a lookup fails, control leaves this labeled block and skips the constructor, and id
    // still holds the id that was not found.
    missingId: {
      id = R.id.btn_reminder;
      LinearLayout btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.txt_push;
      TextView txtPush = ViewBindings.findChildViewById(rootView, id);
      if (txtPush == null) {
        break missingId;
      }

      id = R.id.txt_reminder_time;
      TextView txtReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new FragmentSettingsPushBinding((LinearLayout) rootView, btnReminder, txtPush,
          txtReminderTime);
    }
    // id is the last id assigned before the break, so the message names exactly the child whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
