/*
 * Binds the fragment_settings_adfree layout to its LinearLayout root and three required children:
 * one RecyclerView and two TextViews. inflate builds the hierarchy and calls bind. bind throws,
 * naming the first view it cannot find.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class FragmentSettingsAdfreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView containerProducts;

  @NonNull
  public final TextView faqText;

  @NonNull
  public final TextView txtAdfreeStatus;

  /**
   * Private; reached only from bind, once all three views have been found.
   */
  private FragmentSettingsAdfreeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView containerProducts, @NonNull TextView faqText,
      @NonNull TextView txtAdfreeStatus) {
    this.rootView = rootView;
    this.containerProducts = containerProducts;
    this.faqText = faqText;
    this.txtAdfreeStatus = txtAdfreeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAdfreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAdfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the root is not attached yet.
    View root = inflater.inflate(R.layout.fragment_settings_adfree, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order container_products, faq_text, txt_adfree_status. id always holds the
   * current one, so a break reports the first absent view; for example, a missing faq_text is
   * reported even if txt_adfree_status is also gone.
   */
  @NonNull
  public static FragmentSettingsAdfreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_products;
      RecyclerView containerProducts = ViewBindings.findChildViewById(rootView, id);
      if (containerProducts == null) {
        break missingId;
      }

      id = R.id.faq_text;
      TextView faqText = ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      id = R.id.txt_adfree_status;
      TextView txtAdfreeStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAdfreeStatus == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FragmentSettingsAdfreeBinding((LinearLayout) rootView, containerProducts, faqText,
          txtAdfreeStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
