/*
 * Binds a Broadcast and a separate hasTrailer flag to the hot7 card, writing text and icon states
 * through DataBindingAdapters. The constructor gets a 16-slot array from mapBindings. Slots 0 to 8
 * hold the root and the bound views, and slots 9 to 15 hold the views in the id table. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings then reads and
 * clears mDirtyFlags under the lock and updates only the views whose bits are set, testing the
 * broadcast views and the trailer icon against different masks so they refresh independently.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;

public class CardBroadcastHot7BindingImpl extends CardBroadcastHot7Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 9 to 15 are for views that have ids but no expressions. The constructor reads
        // these same slot numbers when it calls the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 9);
        sViewsWithIds.put(R.id.img_thumbnail, 10);
        sViewsWithIds.put(R.id.img_time, 11);
        sViewsWithIds.put(R.id.img_channel, 12);
        sViewsWithIds.put(R.id.channel, 13);
        sViewsWithIds.put(R.id.btn_zattoo_hot7, 14);
        sViewsWithIds.put(R.id.ad_container, 15);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView dailyTipIcon;
    @NonNull
    private final android.widget.ImageView tipIcon;
    @NonNull
    private final android.widget.ImageView liveIcon;
    @NonNull
    private final android.widget.ImageView newIcon;
    /**
     * Unlike on the favorite card, this icon is driven by the hasTrailer variable rather than by
     * the broadcast.
     */
    @NonNull
    private final android.widget.ImageView trailerIcon;

    public CardBroadcastHot7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 covers slot indices 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CardBroadcastHot7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: ad container, air time, button, card,
        // channel, channel image, thumbnail, time image, info, title.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the tags leaves the bound views untagged once mapBindings has located them.
        this.airTime.setTag(null);
        this.info.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dailyTipIcon = (android.widget.ImageView) bindings[1];
        this.dailyTipIcon.setTag(null);
        this.tipIcon = (android.widget.ImageView) bindings[2];
        this.tipIcon.setTag(null);
        this.liveIcon = (android.widget.ImageView) bindings[3];
        this.liveIcon.setTag(null);
        this.newIcon = (android.widget.ImageView) bindings[4];
        this.newIcon.setTag(null);
        this.trailerIcon = (android.widget.ImageView) bindings[5];
        this.trailerIcon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so the first pass fills every view. If neither setter has run, it uses
        // false for hasTrailer and nulls for the broadcast fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x6 and 0x5, so this one bit forces every binding to
                // run.
                mDirtyFlags = 0x4L;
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
        // The hasTrailer cast unboxes, so a null value for BR.hasTrailer throws
        // NullPointerException.
        if (com.cyrolio.tvmovie.BR.hasTrailer == variableId) {
            setHasTrailer((boolean) variable);
        }
        else if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            setBroadcast((Broadcast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasTrailer(boolean HasTrailer) {
        // Stored before the bit is set, so the scheduled pass reads the new value. Bit 0x1
        // triggers only the trailer icon.
        this.mHasTrailer = HasTrailer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.hasTrailer);
        super.requestRebind();
    }
    public void setBroadcast(@Nullable Broadcast Broadcast) {
        // Bit 0x2 triggers only the broadcast-derived views. Null is accepted and passes null to
        // their adapters.
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so nothing is marked dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter called during this pass marks a fresh bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read after the lock is released. A setter running now marks a new
        // bit, so a later pass picks up its value.
        boolean hasTrailer = mHasTrailer;
        com.cyrolio.tvmovie.data.Broadcast broadcast = mBroadcast;
        java.lang.String broadcastSubTitle = null;
        java.lang.Boolean broadcastIsNew = null;
        java.lang.Integer broadcastProductionYear = null;
        java.lang.String broadcastHighlightCategory = null;
        java.lang.String broadcastAirTime = null;
        java.lang.Boolean broadcastIsLive = null;
        java.lang.String broadcastGenreName = null;
        java.lang.String broadcastTitle = null;
        java.lang.String broadcastCountryOfProduction = null;
        java.lang.String broadcastAirTimeEnd = null;

        // Example: setBroadcast alone leaves flags 0x2, and 0x2 & 0x6 = 0x2, so the getters run.
        // setHasTrailer alone leaves 0x1, which gives 0, so the broadcast is not read.
        if ((dirtyFlags & 0x6L) != 0) {



                    // With a null broadcast every local keeps its null default, and the adapters
                    // below receive nulls.
                    if (broadcast != null) {
                        // read broadcast.subTitle
                        broadcastSubTitle = broadcast.getSubTitle();
                        // read broadcast.isNew
                        broadcastIsNew = broadcast.isNew();
                        // read broadcast.productionYear
                        broadcastProductionYear = broadcast.getProductionYear();
                        // read broadcast.highlightCategory
                        broadcastHighlightCategory = broadcast.getHighlightCategory();
                        // read broadcast.airTime
                        broadcastAirTime = broadcast.getAirTime();
                        // read broadcast.isLive
                        broadcastIsLive = broadcast.isLive();
                        // read broadcast.genreName
                        broadcastGenreName = broadcast.getGenreName();
                        // read broadcast.title
                        broadcastTitle = broadcast.getTitle();
                        // read broadcast.countryOfProduction
                        broadcastCountryOfProduction = broadcast.getCountryOfProduction();
                        // read broadcast.airTimeEnd
                        broadcastAirTimeEnd = broadcast.getAirTimeEnd();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTimeWithEnd(this.airTime, broadcastAirTime, broadcastAirTimeEnd);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoText(this.info, broadcastGenreName, broadcastCountryOfProduction, broadcastProductionYear, broadcastSubTitle);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setDailyTip(this.dailyTipIcon, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setTip(this.tipIcon, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.liveIcon, broadcastIsLive);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.newIcon, broadcastIsNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, broadcastTitle);
        }
        // Example: flags 0x1 give 0x1 & 0x5 = 0x1, so only the trailer icon updates. Flags 0x2
        // give 0 and leave it untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.trailerIcon, hasTrailer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasTrailer
        flag 1 (0x2L): broadcast
        flag 2 (0x4L): null
    flag mapping end*/
}
