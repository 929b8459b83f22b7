/*
 * Gives typed access to the views of an inflated card_article_news layout and to the Article bound
 * into it. The class is abstract, so setArticle is implemented by the subclass for each layout
 * variant, while getArticle reads mArticle here. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind, passing a binding component that is the default one
 * unless a caller supplies it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.news.Article;

/**
 * Base binding for card_article_news, one article card of the news list. The default layout
 * shows a label image (imgLabel); the sw600dp layout has none, so imgLabel is null there.
 */
public abstract class CardArticleNewsBinding extends ViewDataBinding {
  @Bindable
  protected Article mArticle;

  public final FrameLayout adContainer;

  /**
   * Typed as a plain View, so callers get no card-specific methods through it.
   */
  public final View cardView;

  public final ImageView imgLabel;

  public final ImageView imgThumbnail;

  public final TextView title;

  protected CardArticleNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, View cardView, ImageView imgLabel, ImageView imgThumbnail,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.cardView = cardView;
    this.imgLabel = imgLabel;
    this.imgThumbnail = imgThumbnail;
    this.title = title;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  @NonNull
  public static CardArticleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and delegate to
    // the deprecated ones that take an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardArticleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates card_article_news and returns the binding that the data binding
    // runtime maps to that layout, typed as this class.
    return ViewDataBinding.<CardArticleNewsBinding>inflateInternal(inflater, R.layout.card_article_news, root, attachToRoot, component);
  }

  @NonNull
  public static CardArticleNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardArticleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardArticleNewsBinding>inflateInternal(inflater, R.layout.card_article_news, null, false, component);
  }

  public static CardArticleNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardArticleNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime looks up the binding by the card_article_news layout id, so the view must come
    // from that layout for the cast to hold.
    return (CardArticleNewsBinding)bind(component, view, R.layout.card_article_news);
  }
}
