/*
 * Maps the inflated card view tree into fixed slots and keeps a bit set of which bound variables
 * changed. On each binding pass it copies Broadcast properties into the views through adapter
 * methods. Setting broadcast or broadcastNext sets one bit and asks for a rebind. executeBindings
 * takes and clears the bits under the object lock, then refreshes only the half of the card whose
 * variable changed. A full invalidation selects both halves, so the first pass after construction
 * fills every bound view.
 */
package com.cyrolio.tvmovie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;

public class CardBroadcastOverviewBindingImpl extends CardBroadcastOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slot indices 17 to 28 in the bindings array to views that have an id but no
        // binding expression. Slots 0 to 16 hold the views with expressions, which are read out
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 17);
        sViewsWithIds.put(R.id.channel_logo, 18);
        sViewsWithIds.put(R.id.channel_click_area, 19);
        sViewsWithIds.put(R.id.line, 20);
        sViewsWithIds.put(R.id.broadcast_container, 21);
        sViewsWithIds.put(R.id.favorite, 22);
        sViewsWithIds.put(R.id.img_time, 23);
        sViewsWithIds.put(R.id.progress, 24);
        sViewsWithIds.put(R.id.broadcast_next_container, 25);
        sViewsWithIds.put(R.id.favorite_next, 26);
        sViewsWithIds.put(R.id.img_time_next, 27);
        sViewsWithIds.put(R.id.ad_container, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The mboundView fields hold bound views that have no id of their own; the number in each name
     * is its slot, and mboundView0 is the root layout.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public CardBroadcastOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count, one more than 28, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private CardBroadcastOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches the empty onFieldChange below. Passing null for divider2, previewImage and
        // previewImageNext leaves those inherited fields null in this binding, so code using them
        // must expect null.
        super(bindingComponent, root, 0
            , (com.yieldlove.adIntegration.YieldloveAdView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , null
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[20]
            , null
            , null
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        // Clearing the tags removes the markers used to locate bound views during mapping, which
        // leaves each view's tag free after construction.
        this.airTime.setTag(null);
        this.airTimeNext.setTag(null);
        this.info.setTag(null);
        this.infoNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.title.setTag(null);
        this.titleNext.setTag(null);
        // Attaches this binding to the root view, so later lookups from that view find it.
        setRootTag(root);
        // Makes sure the first binding pass fills both halves of the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because bit 0x4 alone already selects both
                // halves in executeBindings; other pending bits add nothing.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a variable changed since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the same id setBroadcastNext reports through notifyPropertyChanged. The cast
        // throws ClassCastException when the value is not a Broadcast.
        if (3 == variableId) {
            setBroadcastNext((com.cyrolio.tvmovie.data.Broadcast) variable);
        }
        else if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            setBroadcast((com.cyrolio.tvmovie.data.Broadcast) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBroadcastNext(@Nullable com.cyrolio.tvmovie.data.Broadcast BroadcastNext) {
        this.mBroadcastNext = BroadcastNext;
        synchronized(this) {
            // Bit 0x1 marks only the next-broadcast half. For flags 0x1, 0x1 & 0x6 is 0, so the
            // current-broadcast views are left untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBroadcast(@Nullable com.cyrolio.tvmovie.data.Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized(this) {
            // Bit 0x2 marks only the current-broadcast half. For flags 0x2, 0x2 & 0x5 is 0, so the
            // next-broadcast views are skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. Changing a property inside a Broadcast object
        // therefore does not refresh the card; only calling a setter does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock. A setter that runs during this pass
        // sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null. A null Broadcast therefore sends null to each adapter for
        // its half of the card, and those adapters must accept null.
        java.lang.String broadcastNextTitle = null;
        java.lang.String broadcastNextHighlightCategory = null;
        java.lang.String broadcastTitle = null;
        java.lang.String broadcastHighlightCategory = null;
        java.lang.Boolean broadcastHasTrailer = null;
        java.lang.Boolean broadcastNextIsNew = null;
        java.lang.String broadcastNextGenreName = null;
        java.lang.String broadcastNextAirTime = null;
        java.lang.String broadcastNextCountryOfProduction = null;
        java.lang.String broadcastAirTime = null;
        java.lang.String broadcastGenreName = null;
        java.lang.Integer broadcastNextProductionYear = null;
        java.lang.Integer broadcastProductionYear = null;
        java.lang.String broadcastSubTitle = null;
        java.lang.String broadcastAirTimeEnd = null;
        java.lang.String broadcastCountryOfProduction = null;
        java.lang.String broadcastNextAirTimeEnd = null;
        java.lang.Boolean broadcastIsNew = null;
        java.lang.String broadcastNextSubTitle = null;
        java.lang.Boolean broadcastNextHasTrailer = null;
        java.lang.Boolean broadcastNextLive = null;
        java.lang.Boolean broadcastLive = null;

        com.cyrolio.tvmovie.data.Broadcast BroadcastNext = mBroadcastNext;
        com.cyrolio.tvmovie.data.Broadcast Broadcast = mBroadcast;

        // Mask 0x5 matches a next-broadcast change (0x1) or a full invalidation (0x4). After the
        // constructor, flags are 0x4, so both this block and the 0x6 block run.
        if ((dirtyFlags & 0x5L) != 0) {



                if (BroadcastNext != null) {
                    // read BroadcastNext.title
                    broadcastNextTitle = BroadcastNext.getTitle();
                    // read BroadcastNext.highlightCategory
                    broadcastNextHighlightCategory = BroadcastNext.getHighlightCategory();
                    // read BroadcastNext.productionYear
                    broadcastNextProductionYear = BroadcastNext.getProductionYear();
                    // read BroadcastNext.airTime
                    broadcastNextAirTime = BroadcastNext.getAirTime();
                    // read BroadcastNext.genreName
                    broadcastNextGenreName = BroadcastNext.getGenreName();
                    // read BroadcastNext.hasTrailer
                    broadcastNextHasTrailer = BroadcastNext.getHasTrailer();
                    // read BroadcastNext.countryOfProduction
                    broadcastNextCountryOfProduction = BroadcastNext.getCountryOfProduction();
                    // read BroadcastNext.airTimeEnd
                    broadcastNextAirTimeEnd = BroadcastNext.getAirTimeEnd();
                    // read BroadcastNext.subTitle
                    broadcastNextSubTitle = BroadcastNext.getSubTitle();
                    // read BroadcastNext.isLive
                    broadcastNextLive = BroadcastNext.isLive();
                    // read BroadcastNext.isNew
                    broadcastNextIsNew = BroadcastNext.isNew();
                }
        }
        // Mask 0x6 matches a current-broadcast change (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (Broadcast != null) {
                    // read Broadcast.title
                    broadcastTitle = Broadcast.getTitle();
                    // read Broadcast.highlightCategory
                    broadcastHighlightCategory = Broadcast.getHighlightCategory();
                    // read Broadcast.productionYear
                    broadcastProductionYear = Broadcast.getProductionYear();
                    // read Broadcast.airTime
                    broadcastAirTime = Broadcast.getAirTime();
                    // read Broadcast.genreName
                    broadcastGenreName = Broadcast.getGenreName();
                    // read Broadcast.hasTrailer
                    broadcastHasTrailer = Broadcast.getHasTrailer();
                    // read Broadcast.countryOfProduction
                    broadcastCountryOfProduction = Broadcast.getCountryOfProduction();
                    // read Broadcast.airTimeEnd
                    broadcastAirTimeEnd = Broadcast.getAirTimeEnd();
                    // read Broadcast.subTitle
                    broadcastSubTitle = Broadcast.getSubTitle();
                    // read Broadcast.isNew
                    broadcastIsNew = Broadcast.isNew();
                    // read Broadcast.isLive
                    broadcastLive = Broadcast.isLive();
                }
        }
        // Reading and writing are separate steps, so every value is fetched before any view
        // changes. highlightCategory feeds both tip icons, and slots 1 to 5 are the current
        // broadcast's indicator icons.
        if ((dirtyFlags & 0x6L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTimeWithEnd(this.airTime, broadcastAirTime, broadcastAirTimeEnd);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoText(this.info, broadcastGenreName, broadcastCountryOfProduction, broadcastProductionYear, broadcastSubTitle);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView1, broadcastHasTrailer);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setDailyTip(this.mboundView2, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setTip(this.mboundView3, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView4, broadcastLive);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView5, broadcastIsNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, broadcastTitle);
        }
        // Same writes for the next broadcast. Its indicator icons sit in slots 9 to 13, with the
        // trailer icon in slot 9.
        if ((dirtyFlags & 0x5L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTimeWithEnd(this.airTimeNext, broadcastNextAirTime, broadcastNextAirTimeEnd);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoText(this.infoNext, broadcastNextGenreName, broadcastNextCountryOfProduction, broadcastNextProductionYear, broadcastNextSubTitle);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setDailyTip(this.mboundView10, broadcastNextHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setTip(this.mboundView11, broadcastNextHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView12, broadcastNextLive);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView13, broadcastNextIsNew);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView9, broadcastNextHasTrailer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleNext, broadcastNextTitle);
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
