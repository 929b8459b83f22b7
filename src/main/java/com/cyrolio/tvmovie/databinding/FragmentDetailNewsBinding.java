/*
 * Declares the data-binding view holder for the news article detail layout. It holds public
 * references to the layout's views, a bindable Article whose setter is left to the concrete
 * implementation, and static factories that inflate or bind that layout. Callers get an instance
 * through inflate or bind and then set the article. The implementation then pushes the article's
 * values into the views.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.news.Article;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base type for the layout's bindings; a concrete subclass supplies the view lookup and implements
 * setArticle and the binding pass.
 */
public abstract class FragmentDetailNewsBinding extends ViewDataBinding {

    // views
    @Nullable
    public final com.google.android.material.appbar.AppBarLayout appBar;
    /**
     * Every view field is nullable because an implementation may pass null for a view its layout
     * lacks. FragmentDetailNewsBindingImpl passes null for sidebar and videoContainer.
     */
    @Nullable
    public final androidx.appcompat.widget.AppCompatButton backButton;
    @Nullable
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @Nullable
    public final android.widget.TextView headerDate;
    @Nullable
    public final android.widget.ImageView headerImage;
    @Nullable
    public final android.widget.TextView headerTitle;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout imageContainer;
    @Nullable
    public final android.view.View overlay;
    @Nullable
    public final android.widget.ProgressBar progressSpinner;
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    public final androidx.appcompat.widget.AppCompatImageButton shareButton;
    @Nullable
    public final android.widget.FrameLayout sidebar;
    @Nullable
    public final androidx.appcompat.widget.Toolbar toolbar;
    @Nullable
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    @Nullable
    public final android.widget.TextView toolbarTitle;
    @Nullable
    public final android.widget.FrameLayout videoContainer;
    @Nullable
    public final android.widget.FrameLayout videoFullscreen;
    /**
     * Holds the last article passed to setArticle. It is null until one is set, and getArticle
     * returns it as stored.
     */
    @Bindable
    protected Article mArticle;

    /**
     * This constructor is used by the layout inflaters
     */
    protected FragmentDetailNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, AppCompatButton backButton, CoordinatorLayout coordinatorLayout, TextView headerDate, ImageView headerImage, TextView headerTitle, ConstraintLayout imageContainer, View overlay, ProgressBar progressSpinner, RecyclerView recyclerView, AppCompatImageButton shareButton, FrameLayout sidebar, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView toolbarTitle, FrameLayout videoContainer, FrameLayout videoFullscreen) {
        // _localFieldCount is passed to ViewDataBinding, which tracks that many observable local
        // fields for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.coordinatorLayout = coordinatorLayout;
        this.headerDate = headerDate;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
        this.imageContainer = imageContainer;
        this.overlay = overlay;
        this.progressSpinner = progressSpinner;
        this.recyclerView = recyclerView;
        this.shareButton = shareButton;
        this.sidebar = sidebar;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitle = toolbarTitle;
        this.videoContainer = videoContainer;
        this.videoFullscreen = videoFullscreen;
    }

    public Article getArticle() {
        return mArticle;
    }

    /**
     * FragmentDetailNewsBindingImpl stores the article, marks it dirty and requests a rebind.
     */
    public abstract void setArticle(@Nullable Article Article);

    @NonNull
    public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false the new view is not added
        // to root, which only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_detail_news and returns the binding created
        // for it, typed as this class.
        return ViewDataBinding.<FragmentDetailNewsBinding>inflateInternal(inflater, R.layout.fragment_detail_news, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view gets no layout parameters from a container
        // and is not attached.
        return ViewDataBinding.<FragmentDetailNewsBinding>inflateInternal(inflater, R.layout.fragment_detail_news, null, false, component);
    }

    public static FragmentDetailNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDetailNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from fragment_detail_news instead of inflating a
        // new one.
        return (FragmentDetailNewsBinding) bind(component, view, R.layout.fragment_detail_news);
    }
}
