/*
 * Binds one Broadcast to the favorite card layout from the sw600dp resource set, writing its
 * fields into text views and setting the state of several icon views. The constructor finds the
 * views once through mapBindings, which fills a 22-slot array. Slots 0 to 8 hold the root and the
 * views that bindings write, and slots 9 to 21 hold the views listed in the id table. setBroadcast
 * stores the value, sets a dirty bit and requests a rebind, and executeBindings later consumes the
 * bits and writes every bound view. mDirtyFlags is the state these methods share, and each method
 * reads or writes it under the object's lock.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;

/**
 * Concrete binding for the sw600dp favorite card. mBroadcast and the airTime, info and title views
 * are inherited, and the icon views below are private because only executeBindings writes them.
 */
public class CardBroadcastFavoriteBindingSw600dpImpl extends CardBroadcastFavoriteBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings gets no include data.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id that has no binding expression to a fixed slot, 9 through 21.
        // mapBindings places views by this table and the constructor reads the same slot numbers,
        // so the two must change together.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.preview_image, 19);
        sViewsWithIds.put(R.id.favorite, 20);
        sViewsWithIds.put(R.id.img_time, 21);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slots 4 to 8 of the bindings array. Each icon's state is set only in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView trailerIcon;
    @NonNull
    private final android.widget.ImageView dailyTipIcon;
    @NonNull
    private final android.widget.ImageView tipIcon;
    @NonNull
    private final android.widget.ImageView liveIcon;
    @NonNull
    private final android.widget.ImageView newIcon;

    /**
     * mapBindings walks the root's view tree once and returns slots 0 to 21, and the private
     * constructor then unpacks them.
     */
    public CardBroadcastFavoriteBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CardBroadcastFavoriteBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. One view argument
        // is passed as null, so the matching inherited field is null for this layout and must be
        // checked before use.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.view.View) null
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving them
        // untagged once mapping is done.
        this.airTime.setTag(null);
        this.info.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trailerIcon = (android.widget.ImageView) bindings[4];
        this.trailerIcon.setTag(null);
        this.dailyTipIcon = (android.widget.ImageView) bindings[5];
        this.dailyTipIcon.setTag(null);
        this.tipIcon = (android.widget.ImageView) bindings[6];
        this.tipIcon.setTag(null);
        this.liveIcon = (android.widget.ImageView) bindings[7];
        this.liveIcon.setTag(null);
        this.newIcon = (android.widget.ImageView) bindings[8];
        this.newIcon.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root can return
        // this instance.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even if setBroadcast is never
        // called. With no broadcast, every adapter receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x2 alone is enough because executeBindings tests
                // the mask 0x3, which covers this bit and the broadcast bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change that executeBindings has not consumed yet. The method
            // returns false again once a pass has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.broadcast is the broadcast variable, the same id passed to notifyPropertyChanged. Any
        // other id returns false so callers can tell it was ignored.
        if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            setBroadcast((Broadcast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBroadcast(@Nullable Broadcast Broadcast) {
        // The value is stored before the dirty bit is set, so the pass this call schedules sees
        // the new broadcast. Null is accepted.
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is nothing to react to and no bit is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setBroadcast that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrolio.tvmovie.data.Broadcast broadcast = mBroadcast;
        java.lang.String broadcastSubTitle = null;
        java.lang.Boolean broadcastIsNew = null;
        java.lang.Integer broadcastProductionYear = null;
        java.lang.String broadcastHighlightCategory = null;
        java.lang.String broadcastAirTime = null;
        java.lang.Boolean broadcastIsLive = null;
        java.lang.Boolean broadcastHasTrailer = null;
        java.lang.String broadcastGenreName = null;
        java.lang.String broadcastTitle = null;
        java.lang.String broadcastCountryOfProduction = null;
        java.lang.String broadcastAirTimeEnd = null;

        // Example: after setBroadcast alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // getters run. After invalidateAll alone the flags are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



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
                        // read broadcast.hasTrailer
                        broadcastHasTrailer = broadcast.getHasTrailer();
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
        if ((dirtyFlags & 0x3L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTimeWithEnd(this.airTime, broadcastAirTime, broadcastAirTimeEnd);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoText(this.info, broadcastGenreName, broadcastCountryOfProduction, broadcastProductionYear, broadcastSubTitle);
            // Here the trailer icon follows the broadcast's own hasTrailer value, because this
            // binding has no separate trailer variable.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.trailerIcon, broadcastHasTrailer);
            // The daily-tip icon and the tip icon both receive the same highlight category value.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setDailyTip(this.dailyTipIcon, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setTip(this.tipIcon, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.liveIcon, broadcastIsLive);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.newIcon, broadcastIsNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, broadcastTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): broadcast
        flag 1 (0x2L): null
    flag mapping end*/
}
