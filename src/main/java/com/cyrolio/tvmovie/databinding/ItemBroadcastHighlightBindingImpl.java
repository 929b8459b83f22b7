/*
 * Binds one Broadcast object to a highlight list item. The constructor fills a 13-slot view array,
 * passes eight views to the superclass, keeps five icon ImageViews itself, and marks the whole
 * binding dirty. setBroadcast stores the object, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, reads
 * every property of the current broadcast, and pushes the values to the views through the app's
 * adapter methods. A null broadcast leaves every value null, and those nulls are still passed to
 * the adapters.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;

public class ItemBroadcastHighlightBindingImpl extends ItemBroadcastHighlightBinding {

    /**
     * Null means no included layouts are mapped into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions get fixed slots 9 to 12 of the bindings
        // array read by the constructor; for example, R.id.channel lands at index 12 and becomes
        // the superclass's second view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_thumbnail, 9);
        sViewsWithIds.put(R.id.img_time, 10);
        sViewsWithIds.put(R.id.img_channel, 11);
        sViewsWithIds.put(R.id.channel, 12);
    }
    // views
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

    public ItemBroadcastHighlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, covering slots 0 to 12; the highest fixed slot, 12, must fit
        // inside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemBroadcastHighlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches onFieldChange, which observes no fields; bindings[0] is the
        // ConstraintLayout passed as the container.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that view lookup relied on, so they stay off the views after mapping.
        this.airTime.setTag(null);
        this.container.setTag(null);
        this.info.setTag(null);
        this.trailerIcon = (android.widget.ImageView) bindings[1];
        this.trailerIcon.setTag(null);
        this.dailyTipIcon = (android.widget.ImageView) bindings[2];
        this.dailyTipIcon.setTag(null);
        this.tipIcon = (android.widget.ImageView) bindings[3];
        this.tipIcon.setTag(null);
        this.liveIcon = (android.widget.ImageView) bindings[4];
        this.liveIcon.setTag(null);
        this.newIcon = (android.widget.ImageView) bindings[5];
        this.newIcon.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Makes the first executeBindings pass apply every value even if setBroadcast is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is fine here because the 0x3 mask in executeBindings matches
                // 0x2 whether or not 0x1 was set before.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.broadcast returns false, telling the caller that this layout has no
        // such variable.
        boolean variableSet = true;
        // BR.broadcast is the id of the broadcast variable
        if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            // The cast throws ClassCastException if the value is not a Broadcast.
            setBroadcast((com.cyrolio.tvmovie.data.Broadcast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBroadcast(@Nullable com.cyrolio.tvmovie.data.Broadcast Broadcast) {
        // Only the flag update is synchronized; the field itself is assigned outside the lock.
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        // The rebind is only scheduled here; the views change on a later executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setBroadcast that arrives
            // mid-pass sets the bit again and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String broadcastAirTime = null;
        java.lang.Boolean broadcastIsLive = null;
        // The field is read once, so every value in this pass comes from the same object.
        com.cyrolio.tvmovie.data.Broadcast broadcast = mBroadcast;
        java.lang.Boolean broadcastHasTrailer = null;
        java.lang.String broadcastGenreName = null;
        java.lang.String broadcastSubTitle = null;
        java.lang.String broadcastTitle = null;
        java.lang.String broadcastCountryOfProduction = null;
        java.lang.String broadcastHighlightCategory = null;
        java.lang.Boolean broadcastIsNew = null;
        java.lang.Integer broadcastProductionYear = null;

        // 0x3 covers both bits: 0x1 after setBroadcast and 0x2 after invalidateAll both give a
        // nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {



                if (broadcast != null) {
                    // read broadcast.airTime
                    broadcastAirTime = broadcast.getAirTime();
                    // read broadcast.isLive
                    broadcastIsLive = broadcast.isLive();
                    // read broadcast.hasTrailer
                    broadcastHasTrailer = broadcast.getHasTrailer();
                    // read broadcast.genreName
                    broadcastGenreName = broadcast.getGenreName();
                    // read broadcast.subTitle
                    broadcastSubTitle = broadcast.getSubTitle();
                    // read broadcast.title
                    broadcastTitle = broadcast.getTitle();
                    // read broadcast.countryOfProduction
                    broadcastCountryOfProduction = broadcast.getCountryOfProduction();
                    // read broadcast.highlightCategory
                    broadcastHighlightCategory = broadcast.getHighlightCategory();
                    // read broadcast.isNew
                    broadcastIsNew = broadcast.isNew();
                    // read broadcast.productionYear
                    broadcastProductionYear = broadcast.getProductionYear();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTime(this.airTime, broadcastAirTime);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoText(this.info, broadcastGenreName, broadcastCountryOfProduction, broadcastProductionYear, broadcastSubTitle);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.trailerIcon, broadcastHasTrailer);
            // The highlight category feeds both this icon and the next one; each adapter reads the
            // same string.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setDailyTip(this.dailyTipIcon, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setTip(this.tipIcon, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.liveIcon, broadcastIsLive);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.newIcon, broadcastIsNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, broadcastTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
