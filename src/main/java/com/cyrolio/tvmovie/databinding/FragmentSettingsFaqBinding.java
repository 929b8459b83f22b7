/*
 * Ties R.layout.fragment_settings_faq to typed fields. inflate builds the tree and passes its root
 * to bind. bind requires faq_text and the included include2 view, wraps the include in a
 * ToolbarSettingsBinding and stores the root a second time as linearLayout4. A missing required
 * view makes bind throw a NullPointerException naming its id.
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

public final class FragmentSettingsFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faqText;

  /**
   * Holds the include's own binding, so the toolbar's children are reached through this field
   * rather than through lookups on the root.
   */
  @NonNull
  public final ToolbarSettingsBinding include2;

  /**
   * Same object as rootView, assigned from the root cast in bind, not from a lookup.
   */
  @NonNull
  public final LinearLayout linearLayout4;

  private FragmentSettingsFaqBinding(@NonNull LinearLayout rootView, @NonNull TextView faqText,
      @NonNull ToolbarSettingsBinding include2, @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.faqText = faqText;
    this.include2 = include2;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_faq, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFaqBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // faq_text is checked before include2, so it is named first when both are absent.
      id = R.id.faq_text;
      TextView faqText = ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Only reached when include2 was found, so bind is never passed null.
      ToolbarSettingsBinding binding_include2 = ToolbarSettingsBinding.bind(include2);

      // Both this and the constructor's first argument require the root to be a LinearLayout.
      LinearLayout linearLayout4 = (LinearLayout) rootView;

      return new FragmentSettingsFaqBinding((LinearLayout) rootView, faqText, binding_include2,
          linearLayout4);
    }
    // Turns the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
