/*
 * Binds one Broadcast to the default single-channel card. The public constructor lets mapBindings
 * gather the layout's views into 16 slots, the private one passes them to
 * CardBroadcastSingleBinding and calls invalidateAll. setBroadcast or setVariable then record the
 * broadcast and set a dirty bit, and executeBindings takes and clears the bits under a lock before
 * rewriting all bound views. After construction, mDirtyFlags is the state these methods share,
 * read and written only inside synchronized(this).
 */
package com.cyrolio.tvmovie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;

/**
 * Binds a Broadcast to the default single-channel card: the air time span, the info line, the
 * title and five status icons (mboundView4 to mboundView8).
 */
public class CardBroadcastSingleBindingImpl extends CardBroadcastSingleBinding {

    /**
     * No included layouts, so there are no child bindings and hasPendingBindings checks only the
     * flags below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 15 hold id-only views. Slots 0 to 8 hold the root and the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the private constructor's casts: background_blue at 9 becomes
        // the backgroundBlue argument, and ad_container at 15 becomes adContainer.
        sViewsWithIds.put(R.id.background_blue, 9);
        sViewsWithIds.put(R.id.card_view, 10);
        sViewsWithIds.put(R.id.broadcast_container, 11);
        sViewsWithIds.put(R.id.channel_logo, 12);
        sViewsWithIds.put(R.id.favorite, 13);
        sViewsWithIds.put(R.id.img_time, 14);
        sViewsWithIds.put(R.id.ad_container, 15);
    }

    /**
     * Bit 0x1 means a new broadcast and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Trailer icon, visibility from hasTrailer.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Gets highlightCategory through setDailyTip.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Gets the same highlightCategory through setTip.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Visibility from isLive.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Visibility from isNew.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;

    /**
     * mapBindings walks the tree under root once, filling slots from the layout's binding tags and
     * the ids above, so views never have to be looked up again.
     */
    public CardBroadcastSingleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the number of slots, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Following the base parameter order, slot 3 becomes airTime, slot 2 info and slot 1 title. A
     * view of another type in any slot fails here with a ClassCastException.
     */
    private CardBroadcastSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // previewImage receives null, because only the sw600dp layout has a preview image.
        super(bindingComponent, root, 0
            , (com.yieldlove.adIntegration.YieldloveAdView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) null
            , (android.widget.TextView) bindings[1]
            );
        // Removes the tag the layout gave this bound view for mapBindings, now that the field
        // holds the view.
        this.airTime.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Binds this object to the root, so a later bind on that root returns it instead of
        // creating another.
        setRootTag(root);
        // Kept last because the rebind it requests reads every view field assigned above.
        invalidateAll();
    }

    /**
     * Sets 0x2 by assignment, overwriting the initial -1 and any pending 0x1; both lead to the
     * same full rebind, so nothing is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Nonzero flags mean work is pending: from construction (-1, then 0x2) until the first
     * executeBindings, and after each setBroadcast.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable by id. For the broadcast id it forwards to setBroadcast, so an object that
     * is not a Broadcast fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Broadcast is variable id 2. Any other id returns false and changes nothing.
        if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            setBroadcast((com.cyrolio.tvmovie.data.Broadcast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; the next pass then gives every adapter null values.
     */
    @Override
    public void setBroadcast(@Nullable com.cyrolio.tvmovie.data.Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, right after construction the flags are 0x2, and
            // this call makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners learn of the new value before the rebind is requested.
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never trigger a rebind.
        return false;
    }

    /**
     * The library calls this for a pending rebind. Each getter is read once, and then every bound
     * view is set from those values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step lets a setBroadcast during this pass
        // leave its own bit for a later pass. For example, with 0x3 taken, the field drops to 0,
        // and 0x3 & 0x3 is nonzero, so binding runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
        // Reading the field once keeps this whole pass on one Broadcast, even if it is replaced
        // meanwhile.
        com.cyrolio.tvmovie.data.Broadcast broadcast = mBroadcast;

        // With a null broadcast every value stays null and is passed on as null.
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
        // A single mask for both bits means any pending change rewrites all eight bound views; no
        // view is updated alone.
        if ((dirtyFlags & 0x3L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTimeWithEnd(this.airTime, broadcastAirTime, broadcastAirTimeEnd);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoText(this.info, broadcastGenreName, broadcastCountryOfProduction, broadcastProductionYear, broadcastSubTitle);
            // The Boolean is passed boxed, so with no broadcast the adapter receives null, not
            // false.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView4, broadcastHasTrailer);
            // The daily-tip and tip icons read the same highlightCategory; the two adapters decide
            // what each shows.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setDailyTip(this.mboundView5, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setTip(this.mboundView6, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView7, broadcastIsLive);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView8, broadcastIsNew);
            // The library setter does nothing when the new text has the same contents as the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, broadcastTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): broadcast
        flag 1 (0x2L): null
    flag mapping end*/
}
