/*
 * Binds the video layout, whose root view also serves as the container for video content. The
 * inflate overloads inflate the layout resource and pass its root to bind, which performs no child
 * lookups and wraps the root twice, once as the root and once as videoContainer.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyrolio.tvmovie.R;

public final class WebviewVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout videoContainer;

  private WebviewVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout videoContainer) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewVideoBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, so a caller that ignores the annotation gets a clear message
    // instead of failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, not a child, so videoContainer and getRoot() return
    // the same object, and bind cannot report a missing view.
    ConstraintLayout videoContainer = (ConstraintLayout) rootView;

    return new WebviewVideoBinding((ConstraintLayout) rootView, videoContainer);
  }
}
