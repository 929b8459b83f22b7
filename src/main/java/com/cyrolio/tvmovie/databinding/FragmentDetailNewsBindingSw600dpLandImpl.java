/*
 * Binds an Article to the sw600dp landscape article detail layout. The constructor gets the view
 * array from mapBindings, hands each slot to the base binding, including the sidebar slot, clears
 * the tags of the bound views and then requests a full bind. setArticle sets the article bit;
 * executeBindings takes and clears the bits under the lock and, when either bit is set, fills
 * date, headline, toolbar title and label from the article.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.news.Article;

/**
 * Sw600dp landscape variant of the article detail. It adds the video container and the sidebar
 * that holds the sidebar ad. Dirty bits: 0x1 article, 0x2 full invalidation.
 */
public class FragmentDetailNewsBindingSw600dpLandImpl extends FragmentDetailNewsBinding {

    /**
     * No included layouts here, so every slot belongs to this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot for each view that has an id but no bound expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id-only views take slots 5 to 18. Slots 0 to 4 are the root and the views with bound
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 5);
        sViewsWithIds.put(R.id.coordinatorLayout, 6);
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.image_container, 9);
        sViewsWithIds.put(R.id.header_image, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.back_button, 12);
        sViewsWithIds.put(R.id.share_button, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.progress_spinner, 15);
        sViewsWithIds.put(R.id.video_fullscreen, 16);
        sViewsWithIds.put(R.id.video_container, 17);
        // The sidebar takes slot 18, which is why this layout needs one slot more than the
        // portrait sw600dp one.
        sViewsWithIds.put(R.id.sidebar, 18);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Label image in slot 1; the base binding has no field for it, so it is held here for
     * setLabel.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentDetailNewsBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot (18) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentDetailNewsBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is tracked. Every view of the base binding exists
        // in this layout.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[12]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.view.View) bindings[5]
                , (android.widget.ProgressBar) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
                , (android.widget.FrameLayout) bindings[18]
                , (androidx.appcompat.widget.Toolbar) bindings[11]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[16]
        );
        // Tags that mapBindings used to locate the bound views are cleared, and setRootTag then
        // ties the root to this binding.
        this.headerDate.setTag(null);
        this.headerTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);

        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Requests the first full bind right away, before any article is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-invalidation bit instead of adding to them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The article is the only variable; other ids leave the binding unchanged and return
        // false.
        if (com.cyrolio.tvmovie.BR.article == variableId) {
            setArticle((com.cyrolio.tvmovie.data.news.Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        this.mArticle = Article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the article property are told before the rebind request.
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.article);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen together under the lock, so an article set mid-bind leaves its
            // own bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articlePublicationDate = null;
        java.lang.String documentDataHeadline = null;
        int articleLabel = 0;
        com.cyrolio.tvmovie.data.news.Article article = mArticle;
        com.cyrolio.tvmovie.data.news.DocumentData articleDocumentData = null;

        // The mask 0x3 matches the article bit and the full bit. Example: right after construction
        // the flags are 0x2, and 0x2 & 0x3 is 2, so all views are bound.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null article leaves the date and headline null and the label 0.
            if (article != null) {
                // read article.publication_date
                articlePublicationDate = article.getPublicationDate();
                // read article.document_data
                articleDocumentData = article.getDocumentData();
                // read article.label
                articleLabel = article.getLabel();
            }


            // Without document_data the headline stays null for both the header and the toolbar.
            if (articleDocumentData != null) {
                // read article.document_data.headline
                documentDataHeadline = articleDocumentData.getHeadline();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerDate, articlePublicationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, documentDataHeadline);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setLabel(this.mboundView1, articleLabel);
            // Header and toolbar show the same headline.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, documentDataHeadline);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never trigger a rebind.
        return false;
    }
}
