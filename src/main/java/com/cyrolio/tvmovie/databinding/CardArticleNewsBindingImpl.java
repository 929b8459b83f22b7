/*
 * Binds an Article to a news card. It fills a label image, passes the header type to an image
 * through setVisible, and puts the headline into the title. setArticle or setVariable stores the
 * article and sets bit 0x1 in mDirtyFlags, and invalidateAll sets bit 0x2; both then request a
 * rebind. executeBindings later copies and clears the flags, and if either bit was set it reads
 * the article and writes the views. Apart from the field initializer, every read and write of
 * mDirtyFlags sits inside synchronized(this).
 */
package com.cyrolio.tvmovie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;

public class CardArticleNewsBindingImpl extends CardArticleNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 6 of the bindings array hold views found by id. Slots 0 to 3 hold the root and
     * the three views that receive bound values, 7 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.img_thumbnail, 5);
        sViewsWithIds.put(R.id.ad_container, 6);
    }

    /**
     * Bit 0x1 marks a changed article and bit 0x2 a full rebind. The constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;

    public CardArticleNewsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardArticleNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange returns false
        // for every call.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags on the bound views and setting the root tag ends the view lookup, and
        // invalidateAll then queues the first bind.
        this.imgLabel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Only BR.article is known. Any other id returns false and leaves the binding unchanged.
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
        // Copying and zeroing the flags in one locked step matters for a setArticle that lands
        // while binding runs: it sets a fresh bit and triggers another pass instead of being
        // cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrolio.tvmovie.data.news.Article article = mArticle;
        int article_label = 0;
        com.cyrolio.tvmovie.data.news.DocumentData articleDocumentData = null;
        java.lang.String articleDocumentDataHeadline = null;
        com.cyrolio.tvmovie.data.news.HeaderType articleHeaderType = null;

        // The mask 0x3 covers both bits. After setArticle, 0x1 & 0x3 = 1, and after invalidateAll,
        // 0x2 & 0x3 = 2, so either case rebinds.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null article the label stays 0 and the header type and headline stay
                // null. These defaults still reach the adapters, so the views are rewritten rather
                // than skipped.
                if (article != null) {
                    // read article.documentData
                    articleDocumentData = article.getDocumentData();
                    // read article.label
                    article_label = article.getLabel();
                    // read article.headerType
                    articleHeaderType = article.getHeaderType();
                }


                if (articleDocumentData != null) {
                    // read article.documentData.headline
                    articleDocumentDataHeadline = articleDocumentData.getHeadline();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setLabel(this.imgLabel, article_label);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView2, articleHeaderType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleDocumentDataHeadline);
        }
    }
}
