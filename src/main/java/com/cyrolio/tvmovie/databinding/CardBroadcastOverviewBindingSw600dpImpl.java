/*
 * Binds two Broadcast objects to one card layout. The current broadcast fills title, airTime, info
 * and five status icons, and broadcastNext fills the matching Next views. The constructor looks up
 * thirty views once through mapBindings, hands most of them to the base class, and keeps the root
 * and the ten icon views here. Each setter stores its Broadcast, sets one dirty bit and schedules
 * a rebind. executeBindings later reads and clears the bits under the object lock and refreshes
 * only the rows those bits select. mDirtyFlags, guarded by synchronized(this), is the state shared
 * between the setters and the binding pass.
 */
package com.cyrolio.tvmovie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;
import com.cyrolio.tvmovie.utils.DataBindingAdapters;
import com.yieldlove.adIntegration.YieldloveAdView;

/**
 * The shared view fields and the mBroadcast and mBroadcastNext fields come from
 * CardBroadcastOverviewBinding; this class only adds the root, the icon views and the dirty-bit
 * logic that fills them.
 */
public class CardBroadcastOverviewBindingSw600dpImpl extends CardBroadcastOverviewBinding {

    /**
     * With no included layouts, mapBindings creates no child bindings, and hasPendingBindings only
     * has to look at this object's own flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts views that have an id but no binding expression into slots 17 to 29 of the bindings
        // array; slots 0 to 16 are the views that carry expressions and are found by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_card, 17);
        sViewsWithIds.put(R.id.content_row_2, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.bottom_padding, 20);
        sViewsWithIds.put(R.id.broadcast_image, 21);
        sViewsWithIds.put(R.id.favorite_icon, 22);
        sViewsWithIds.put(R.id.img_time, 23);
        sViewsWithIds.put(R.id.progress_bar, 24);
        sViewsWithIds.put(R.id.broadcast_next_container, 25);
        // Slot 26 holds the divider2 view, which the constructor passes to the base class as a
        // plain View.
        sViewsWithIds.put(R.id.divider2, 26);
        sViewsWithIds.put(R.id.favorite_next, 27);
        sViewsWithIds.put(R.id.img_time_next, 28);
        sViewsWithIds.put(R.id.ad_card_next, 29);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Icons for the next row, filled only from broadcastNext values during executeBindings.
     */
    @NonNull
    private final ImageView trailerIconNext;
    @NonNull
    private final ImageView dailyTipIconNext;
    @NonNull
    private final ImageView tipIconNext;
    @NonNull
    private final ImageView liveIconNext;
    @NonNull
    private final ImageView newIconNext;
    /**
     * Icons for the current row, filled only from broadcast values.
     */
    @NonNull
    private final ImageView trailerIcon;
    @NonNull
    private final ImageView dailyTipIcon;
    @NonNull
    private final ImageView tipIcon;
    @NonNull
    private final ImageView liveIcon;
    @NonNull
    private final ImageView newIcon;

    public CardBroadcastOverviewBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 30 sizes the bindings array to cover every slot index used below, 0 through
        // 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private CardBroadcastOverviewBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the base constructor's parameter list, since a
        // swapped slot would throw ClassCastException or wire the wrong view. The two null
        // arguments leave those base view fields null for this layout.
        super(bindingComponent, root, 0
            , (YieldloveAdView) bindings[29]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[25]
            , (CardView) bindings[17]
            , (View) bindings[19]
            , (ImageView) bindings[18]
            , (View) bindings[26]
            , (ImageView) bindings[22]
            , (ImageView) bindings[27]
            , (ImageView) bindings[23]
            , (ImageView) bindings[28]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , null
            , (ImageView) bindings[21]
            , null
            , (ProgressBar) bindings[24]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            );
        // Clearing each tag removes the binding marker mapBindings used to find the view.
        this.airTime.setTag(null);
        this.airTimeNext.setTag(null);
        this.info.setTag(null);
        this.infoNext.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.trailerIconNext = (ImageView) bindings[12];
        this.trailerIconNext.setTag(null);
        this.dailyTipIconNext = (ImageView) bindings[13];
        this.dailyTipIconNext.setTag(null);
        this.tipIconNext = (ImageView) bindings[14];
        this.tipIconNext.setTag(null);
        this.liveIconNext = (ImageView) bindings[15];
        this.liveIconNext.setTag(null);
        this.newIconNext = (ImageView) bindings[16];
        this.newIconNext.setTag(null);
        this.trailerIcon = (ImageView) bindings[4];
        this.trailerIcon.setTag(null);
        this.dailyTipIcon = (ImageView) bindings[5];
        this.dailyTipIcon.setTag(null);
        this.tipIcon = (ImageView) bindings[6];
        this.tipIcon.setTag(null);
        this.liveIcon = (ImageView) bindings[7];
        this.liveIcon.setTag(null);
        this.newIcon = (ImageView) bindings[8];
        this.newIcon.setTag(null);
        this.title.setTag(null);
        this.titleNext.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Makes the first pass bind both rows even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here: 0x4 is inside both masks, 0x5 and 0x6,
                // so this single bit makes executeBindings refresh both rows.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x4 from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to broadcastNext and BR.broadcast routes to broadcast. Any other id returns
        // false without touching the flags, telling the caller this layout has no such variable.
        if (3 == variableId) {
            setBroadcastNext((Broadcast) variable);
        }
        else if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            setBroadcast((Broadcast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBroadcastNext(@Nullable Broadcast BroadcastNext) {
        // The field is written before the bit is set under the lock, so a binding pass that takes
        // the lock and sees 0x1 also sees this new value.
        this.mBroadcastNext = BroadcastNext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change now, while requestRebind defers the view
        // updates to a later executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBroadcast(@Nullable Broadcast Broadcast) {
        // Same pattern as setBroadcastNext, but it sets bit 0x2, which only the current-row mask
        // 0x6 tests.
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits made inside a Broadcast after it was set
        // do not rebind; the setter has to be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations
        Broadcast broadcastNext = mBroadcastNext;
        // Each field is read once, so every view in a row is bound from the same object even if a
        // setter replaces it mid-pass.
        Broadcast broadcast = mBroadcast;

        // Local Variable Declarations
        java.lang.String BroadcastNextTitle = null;
        java.lang.String BroadcastHighlightCategory = null;
        java.lang.String BroadcastNextAirTime = null;
        java.lang.String BroadcastGenreName = null;
        java.lang.Integer BroadcastProductionYear = null;
        java.lang.Boolean BroadcastNextHasTrailer = null;
        java.lang.String BroadcastCountryOfProduction = null;
        java.lang.String BroadcastSubTitle = null;
        java.lang.Boolean BroadcastNextNew = null;
        java.lang.String BroadcastNextHighlightCategory = null;
        java.lang.String BroadcastTitle = null;
        java.lang.Boolean BroadcastNextLive = null;
        java.lang.String BroadcastAirTimeEnd = null;
        java.lang.Boolean BroadcastNew = null;
        java.lang.Boolean BroadcastLive = null;
        java.lang.String BroadcastAirTime = null;
        java.lang.String BroadcastNextGenreName = null;
        java.lang.String BroadcastNextCountryOfProduction = null;
        java.lang.String BroadcastNextSubTitle = null;
        java.lang.Boolean BroadcastHasTrailer = null;
        java.lang.Integer BroadcastNextProductionYear = null;
        java.lang.String BroadcastNextAirTimeEnd = null;

        // Null checks & nullable field initialisations
        if ((dirtyFlags & 0x5L) != 0) {
            // A null broadcastNext leaves every Next local null, yet the block below still runs
            // and passes those nulls to the adapters, so the row is rebound with nulls rather than
            // left showing the old broadcast.
            if (broadcastNext != null) {
                // read broadcastNext.title
                BroadcastNextTitle = broadcastNext.getTitle();
                // read broadcastNext.highlightCategory
                BroadcastNextHighlightCategory = broadcastNext.getHighlightCategory();
                // read broadcastNext.productionYear
                BroadcastNextProductionYear = broadcastNext.getProductionYear();
                // read broadcastNext.genreName
                BroadcastNextGenreName = broadcastNext.getGenreName();
                // read broadcastNext.airTime
                BroadcastNextAirTime = broadcastNext.getAirTime();
                // read broadcastNext.hasTrailer
                BroadcastNextHasTrailer = broadcastNext.getHasTrailer();
                // read broadcastNext.countryOfProduction
                BroadcastNextCountryOfProduction = broadcastNext.getCountryOfProduction();
                // read broadcastNext.subTitle
                BroadcastNextSubTitle = broadcastNext.getSubTitle();
                // read broadcastNext.airTimeEnd
                BroadcastNextAirTimeEnd = broadcastNext.getAirTimeEnd();
                // read broadcastNext.live
                BroadcastNextLive = broadcastNext.isLive();
                // read broadcastNext.new
                BroadcastNextNew = broadcastNext.isNew();
            }
        }
        // After only setBroadcast, dirtyFlags is 0x2 and 0x2 & 0x6 = 0x2, so only the current row
        // is read. After invalidateAll, 0x4 passes both masks.
        if ((dirtyFlags & 0x6L) != 0) {
            // When broadcast is null, every current-row local keeps its null default for the
            // adapters below.
            if (broadcast != null) {
                // read broadcast.new
                BroadcastNew = broadcast.isNew();
                // read broadcast.productionYear
                BroadcastProductionYear = broadcast.getProductionYear();
                // read broadcast.genreName
                BroadcastGenreName = broadcast.getGenreName();
                // read broadcast.title
                BroadcastTitle = broadcast.getTitle();
                // read broadcast.countryOfProduction
                BroadcastCountryOfProduction = broadcast.getCountryOfProduction();
                // read broadcast.subTitle
                BroadcastSubTitle = broadcast.getSubTitle();
                // read broadcast.highlightCategory
                BroadcastHighlightCategory = broadcast.getHighlightCategory();
                // read broadcast.airTime
                BroadcastAirTime = broadcast.getAirTime();
                // read broadcast.live
                BroadcastLive = broadcast.isLive();
                // read broadcast.hasTrailer
                BroadcastHasTrailer = broadcast.getHasTrailer();
                // read broadcast.airTimeEnd
                BroadcastAirTimeEnd = broadcast.getAirTimeEnd();
            }
        }

        // The reads above and the view updates here use the same mask, so a row's views change
        // only when its values were read in this pass.
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingAdapters.setAirTimeWithEnd(this.airTime, BroadcastAirTime, BroadcastAirTimeEnd);
            DataBindingAdapters.setBroadcastInfoText(this.info, BroadcastGenreName, BroadcastCountryOfProduction, BroadcastProductionYear, BroadcastSubTitle);
            DataBindingAdapters.setVisible(this.trailerIcon, BroadcastHasTrailer);
            // The daily-tip and tip icons get the same highlightCategory; each adapter decides
            // from it whether its own icon shows.
            DataBindingAdapters.setDailyTip(this.dailyTipIcon, BroadcastHighlightCategory);
            DataBindingAdapters.setTip(this.tipIcon, BroadcastHighlightCategory);
            DataBindingAdapters.setVisible(this.liveIcon, BroadcastLive);
            DataBindingAdapters.setVisible(this.newIcon, BroadcastNew);
            TextViewBindingAdapter.setText(this.title, BroadcastTitle);
        }
        // With 0x5 unset, the next-row views keep whatever the last pass gave them.
        if ((dirtyFlags & 0x5L) != 0) {
            DataBindingAdapters.setAirTimeWithEnd(this.airTimeNext, BroadcastNextAirTime, BroadcastNextAirTimeEnd);
            DataBindingAdapters.setBroadcastInfoText(this.infoNext, BroadcastNextGenreName, BroadcastNextCountryOfProduction, BroadcastNextProductionYear, BroadcastNextSubTitle);
            DataBindingAdapters.setVisible(this.trailerIconNext, BroadcastNextHasTrailer);
            DataBindingAdapters.setDailyTip(this.dailyTipIconNext, BroadcastNextHighlightCategory);
            DataBindingAdapters.setTip(this.tipIconNext, BroadcastNextHighlightCategory);
            DataBindingAdapters.setVisible(this.liveIconNext, BroadcastNextLive);
            DataBindingAdapters.setVisible(this.newIconNext, BroadcastNextNew);
            TextViewBindingAdapter.setText(this.titleNext, BroadcastNextTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): broadcastNext
        flag 1 (0x2L): broadcast
        flag 2 (0x4L): null
    flag mapping end*/
}
