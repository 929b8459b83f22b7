/*
 * Binds a LinearLayout root that holds an AppCompatButton, an ImageView and a TextView. bind
 * resolves consent_btn, placeholder_image and placeholder_text in that order and throws
 * NullPointerException naming the first one that is missing. Otherwise the three views become
 * public final fields, reached alongside getRoot.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

/**
 * Binding for R.layout.embed_placeholder, shown instead of an embed until the user consents: the
 * vendor image, the consent text and the button that grants it.
 */
public final class EmbedPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No listener or content is set here; the binding only exposes the button, image and text for
   * the caller to configure.
   */
  @NonNull
  public final AppCompatButton consentBtn;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView placeholderText;

  private EmbedPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton consentBtn, @NonNull ImageView placeholderImage,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.consentBtn = consentBtn;
    this.placeholderImage = placeholderImage;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbedPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbedPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.embed_placeholder, parent, false);
    // With attachToParent true the root is added to parent here and also returned through getRoot,
    // so the caller must not add it again; adding a view that already has a parent throws
    // IllegalStateException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbedPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.consent_btn;
      AppCompatButton consentBtn = ViewBindings.findChildViewById(rootView, id);
      if (consentBtn == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.placeholder_text;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      return new EmbedPlaceholderBinding((LinearLayout) rootView, consentBtn, placeholderImage,
          placeholderText);
    }
    // The message carries the resource name, such as one ending in ":id/placeholder_image" when
    // only the image is missing, so the failing id can be read from the crash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
