/*
 * Binds only the headline of an Article into the title of this layout variant of the news card.
 * The flow matches the default card: setArticle sets bit 0x1, invalidateAll sets 0x2, and each
 * requests a rebind. executeBindings copies and clears the flags under the lock, then writes the
 * headline when either bit is set. No label or header type is read.
 */
package com.cyrolio.tvmovie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;

public class CardArticleNewsBindingSw600dpImpl extends CardArticleNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 hold views found by id, slot 0 is the root and slot 1 the title, so mapBindings
     * needs 5 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.img_thumbnail, 3);
        sViewsWithIds.put(R.id.ad_container, 4);
    }

    /**
     * Bit 0x1 marks a changed article and bit 0x2 a full rebind requested by invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public CardArticleNewsBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardArticleNewsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third view argument is bound as imgLabel in the default card but is null here,
        // because this layout gives it no slot. imgLabel is therefore null on this binding, and
        // only title needs its tag cleared.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[2]
            , null
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Article uses BR.article, the same as the default layout. Setting it through
        // setVariable therefore works for either variant.
        if (com.cyrolio.tvmovie.BR.article == variableId) {
            setArticle((com.cyrolio.tvmovie.data.news.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable com.cyrolio.tvmovie.data.news.Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.article);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together keeps a setArticle that arrives during binding
        // from being cleared before it is applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrolio.tvmovie.data.news.Article article = mArticle;
        com.cyrolio.tvmovie.data.news.DocumentData articleDocumentData = null;
        java.lang.String articleDocumentDataHeadline = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null article and a null documentData both leave the headline null. When either
                // flag bit was set, that null is still passed to setText and replaces the old
                // headline.
                if (article != null) {
                    // read article.documentData
                    articleDocumentData = article.getDocumentData();
                }


                if (articleDocumentData != null) {
                    // read article.documentData.headline
                    articleDocumentDataHeadline = articleDocumentData.getHeadline();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleDocumentDataHeadline);
        }
    }
}
