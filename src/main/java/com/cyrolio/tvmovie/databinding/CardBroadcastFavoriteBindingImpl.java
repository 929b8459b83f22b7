/*
 * Fills the favorite broadcast card from a Broadcast: the title, info and air-time texts, plus
 * five image views driven by the trailer, highlight-category, live and new values. setBroadcast or
 * setVariable stores the broadcast and sets bit 0x1, and invalidateAll sets 0x2; each then
 * requests a rebind. executeBindings takes and clears the flags under the lock, and when either
 * bit was set it reads eleven broadcast values and hands them to the DataBindingAdapters helpers
 * and setText. Only mBroadcast is bound, so onFieldChange returns false for every call.
 */
package com.cyrolio.tvmovie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;

public class CardBroadcastFavoriteBindingImpl extends CardBroadcastFavoriteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen ids map to slots 9 to 21. Slots 0 to 8 hold the root, the title, info and air-time
     * texts and the five image views that receive values, which gives mapBindings its 22 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_header, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.bg_delete, 11);
        sViewsWithIds.put(R.id.txt_delete, 12);
        sViewsWithIds.put(R.id.coordinator_container, 13);
        sViewsWithIds.put(R.id.favorite_container, 14);
        sViewsWithIds.put(R.id.btn_select_delete, 15);
        sViewsWithIds.put(R.id.cardView, 16);
        sViewsWithIds.put(R.id.broadcast_container, 17);
        sViewsWithIds.put(R.id.channel_logo, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.favorite, 20);
        sViewsWithIds.put(R.id.img_time, 21);
    }

    /**
     * Bit 0x1 marks a changed broadcast and bit 0x2 a full rebind. The initial -1 is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These five image views are reached only through slots 4 to 8, and only executeBindings
     * writes to them.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;

    public CardBroadcastFavoriteBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CardBroadcastFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor order from airTime to txtDelete. previewImage
        // gets null because no slot holds it, so that field is null on this binding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing the tags on the nine bound views and setting the root tag ends the lookup, and
        // invalidateAll then queues the first bind with flag 0x2.
        this.airTime.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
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
        // Broadcast is BR.broadcast. Any other id returns false and changes nothing.
        if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            setBroadcast((com.cyrolio.tvmovie.data.Broadcast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBroadcast(@Nullable com.cyrolio.tvmovie.data.Broadcast Broadcast) {
        // mBroadcast is assigned outside the lock, and only the dirty bit is set under it. The
        // property notification goes out before the rebind request.
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags together means a setBroadcast that arrives mid-bind sets a
        // new bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a null broadcast passes null to every adapter. The
        // Boolean and Integer values are boxed, so adapters see null rather than false or 0.
        java.lang.Boolean broadcastHasTrailer = null;
        java.lang.Boolean broadcastIsLive = null;
        java.lang.Integer broadcastProductionYear = null;
        java.lang.String broadcastSubTitle = null;
        java.lang.String broadcastCountryOfProduction = null;
        java.lang.String broadcastAirTimeEnd = null;
        java.lang.String broadcastHighlightCategory = null;
        java.lang.String broadcastAirTime = null;
        java.lang.String broadcastGenreName = null;
        java.lang.String broadcastTitle = null;
        java.lang.Boolean broadcastIsNew = null;
        com.cyrolio.tvmovie.data.Broadcast broadcast = mBroadcast;

        // After setBroadcast the flags are 0x1, and 0x1 & 0x3 = 1, so the reads run. After
        // invalidateAll, 0x2 & 0x3 = 2 also runs them.
        if ((dirtyFlags & 0x3L) != 0) {



                if (broadcast != null) {
                    // read broadcast.hasTrailer
                    broadcastHasTrailer = broadcast.getHasTrailer();
                    // read broadcast.isLive
                    broadcastIsLive = broadcast.isLive();
                    // read broadcast.productionYear
                    broadcastProductionYear = broadcast.getProductionYear();
                    // read broadcast.subTitle
                    broadcastSubTitle = broadcast.getSubTitle();
                    // read broadcast.countryOfProduction
                    broadcastCountryOfProduction = broadcast.getCountryOfProduction();
                    // read broadcast.airTimeEnd
                    broadcastAirTimeEnd = broadcast.getAirTimeEnd();
                    // read broadcast.highlightCategory
                    broadcastHighlightCategory = broadcast.getHighlightCategory();
                    // read broadcast.airTime
                    broadcastAirTime = broadcast.getAirTime();
                    // read broadcast.genreName
                    broadcastGenreName = broadcast.getGenreName();
                    // read broadcast.title
                    broadcastTitle = broadcast.getTitle();
                    // read broadcast.isNew
                    broadcastIsNew = broadcast.isNew();
                }
        }
        // highlightCategory feeds both setDailyTip on slot 5 and setTip on slot 6. setVisible
        // handles trailer, live and new on slots 4, 7 and 8.
        if ((dirtyFlags & 0x3L) != 0) {

            // Start and end air times go to one adapter call for the air-time view. Genre,
            // country, production year and subtitle go together into one call for info.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTimeWithEnd(this.airTime, broadcastAirTime, broadcastAirTimeEnd);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoText(this.info, broadcastGenreName, broadcastCountryOfProduction, broadcastProductionYear, broadcastSubTitle);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView4, broadcastHasTrailer);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setDailyTip(this.mboundView5, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setTip(this.mboundView6, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView7, broadcastIsLive);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView8, broadcastIsNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, broadcastTitle);
        }
    }
}
