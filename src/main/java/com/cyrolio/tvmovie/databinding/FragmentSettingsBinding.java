/*
 * Ties the views of R.layout.fragment_settings to typed fields. inflate builds the view tree,
 * optionally adds it to a parent and passes the root to bind. bind finds each child by id and
 * returns one immutable holder. A missing required view makes bind throw a NullPointerException
 * that names the first missing id, while container_rounded and guideline may be null. Callers then
 * reach the toolbar, the View fields btnAdfree through btnTerms, the fragment container and the
 * version text without further lookups.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolio.tvmovie.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to
   * ConstraintLayout, so binding a view of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final View btnAdfree;

  @NonNull
  public final View btnBehaviour;

  @NonNull
  public final View btnChannel;

  @NonNull
  public final View btnContact;

  @NonNull
  public final View btnData;

  @NonNull
  public final View btnImprint;

  @NonNull
  public final View btnPush;

  @NonNull
  public final View btnSp;

  @NonNull
  public final View btnTerms;

  /**
   * bind looks this up without a null check, so it is null whenever the bound tree has no
   * container_rounded view; check it before use.
   */
  @Nullable
  public final ConstraintLayout containerRounded;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Optional like containerRounded: null when the tree has no guideline view.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, after every required view has been found; the
   * references are stored as given.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar appBar,
      @NonNull View btnAdfree, @NonNull View btnBehaviour, @NonNull View btnChannel,
      @NonNull View btnContact, @NonNull View btnData, @NonNull View btnImprint,
      @NonNull View btnPush, @NonNull View btnSp, @NonNull View btnTerms,
      @Nullable ConstraintLayout containerRounded, @NonNull FrameLayout fragmentContainer,
      @Nullable Guideline guideline, @NonNull LinearLayout settingsContainer,
      @NonNull TextView textVersion, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAdfree = btnAdfree;
    this.btnBehaviour = btnBehaviour;
    this.btnChannel = btnChannel;
    this.btnContact = btnContact;
    this.btnData = btnData;
    this.btnImprint = btnImprint;
    this.btnPush = btnPush;
    this.btnSp = btnSp;
    this.btnTerms = btnTerms;
    this.containerRounded = containerRounded;
    this.fragmentContainer = fragmentContainer;
    this.guideline = guideline;
    this.settingsContainer = settingsContainer;
    this.textVersion = textVersion;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attachToRoot false lets the inflater build LayoutParams
   * from parent and still return the layout's own root, which bind needs; attaching is then done
   * by hand below.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true requires a non-null parent, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first required view that is absent. For
   * example, if both btn_channel and btn_terms are missing, the error names only btn_channel.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.app_bar;
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_adfree;
      View btnAdfree = ViewBindings.findChildViewById(rootView, id);
      if (btnAdfree == null) {
        break missingId;
      }

      id = R.id.btn_behaviour;
      View btnBehaviour = ViewBindings.findChildViewById(rootView, id);
      if (btnBehaviour == null) {
        break missingId;
      }

      id = R.id.btn_channel;
      View btnChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      View btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_data;
      View btnData = ViewBindings.findChildViewById(rootView, id);
      if (btnData == null) {
        break missingId;
      }

      id = R.id.btn_imprint;
      View btnImprint = ViewBindings.findChildViewById(rootView, id);
      if (btnImprint == null) {
        break missingId;
      }

      id = R.id.btn_push;
      View btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.btn_sp;
      View btnSp = ViewBindings.findChildViewById(rootView, id);
      if (btnSp == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      View btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      // Optional view: id is not updated and there is no break, so a null result is stored as is.
      ConstraintLayout containerRounded = ViewBindings.findChildViewById(rootView, R.id.container_rounded);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, appBar, btnAdfree,
          btnBehaviour, btnChannel, btnContact, btnData, btnImprint, btnPush, btnSp, btnTerms,
          containerRounded, fragmentContainer, guideline, settingsContainer, textVersion,
          toolbarTitle);
    }
    // id still holds the last id assigned, which is the one that was missing; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
