/*
 * Implements the item_broadcast binding. The constructor lets mapBindings fill a 20-slot array
 * from the view tree, hands the slots to the base fields, clears their tags and schedules a first
 * full binding. setBroadcast and setChannels store their value and OR a bit into mDirtyFlags.
 * executeBindings takes and clears those flags under a lock and re-reads only the broadcast fields
 * that the flags call for. It then pushes the values through the DataBindingAdapters helpers. The
 * channel label and logo depend on both variables, so they are refreshed on every pass.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.domain.ChannelSnapshot;

import java.time.LocalDateTime;

public class ItemBroadcastBindingImpl extends ItemBroadcastBinding {

    /**
     * Null because this layout has no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot in the bindings array. Only views 11 to 19 are found by id; slots
     * 0 to 10 are filled from the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_header, 11);
        sViewsWithIds.put(R.id.text_header_hour, 12);
        sViewsWithIds.put(R.id.text_header_date, 13);
        sViewsWithIds.put(R.id.channel_click_area, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.progress, 16);
        sViewsWithIds.put(R.id.favorite, 17);
        sViewsWithIds.put(R.id.btn_zattoo_overview, 18);
        sViewsWithIds.put(R.id.ad_container, 19);
    }

    /**
     * These views carry bound expressions but have no id, so they get no public field and are kept
     * only so that executeBindings can reach them.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView4;
    private final android.widget.ImageView mboundView5;
    private final android.widget.ImageView mboundView6;
    private final android.widget.ImageView mboundView7;
    private final android.widget.ImageView mboundView8;

    public ItemBroadcastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, indices 0 to 19, and it must match the highest index in
        // sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemBroadcastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Each view's binding tag is cleared once the view has been captured into a field.
        this.airTime.setTag(null);
        this.channel.setTag(null);
        this.channelLogo.setTag(null);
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
        // Stores this binding on the root view so that a later lookup of the binding for the same
        // view finds it.
        setRootTag(root);
        // The views are bound once at creation, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of ORing them. Because 0x4 lies inside both masks
                // 0x5 and 0x7, the next pass re-runs every adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether it comes from a setter or from invalidateAll, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.broadcast and BR.channels are the generated ids for broadcast and channels. Any other
        // id returns false, meaning the variable was not taken.
        if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            setBroadcast((com.cyrolio.tvmovie.data.Broadcast) variable);
        }
        else if (com.cyrolio.tvmovie.BR.channels == variableId) {
            setChannels((ChannelSnapshot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBroadcast(@Nullable com.cyrolio.tvmovie.data.Broadcast Broadcast) {
        // The field is written before its dirty bit, so the pass triggered below reads the new
        // value.
        this.mBroadcast = Broadcast;
        synchronized(this) {
            // Bit 0x1 marks the broadcast change, which selects the broadcast-dependent views in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Informs listeners registered on this binding that its broadcast property changed.
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        super.requestRebind();
    }
    public void setChannels(@Nullable ChannelSnapshot Channels) {
        this.mChannels = Channels;
        synchronized(this) {
            // Example: with flags 0x2, the check 0x2 & 0x5 is 0, so only the channel label and
            // logo are rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.channels);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock the setters use. A setter that
            // runs during this pass therefore marks a bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer broadcastChannelId = null;
        LocalDateTime broadcastStartDateTime = null;
        java.lang.Integer broadcastProductionYear = null;
        int androidxDatabindingViewDataBindingSafeUnboxBroadcastChannelId = 0;
        LocalDateTime broadcastEndDateTime = null;
        java.lang.String broadcastGenreName = null;
        com.cyrolio.tvmovie.data.Broadcast broadcast = mBroadcast;
        java.lang.String broadcastSubTitle = null;
        java.lang.Boolean broadcastIsNew = null;
        java.lang.String broadcastTitle = null;
        com.cyrolio.tvmovie.domain.ChannelSnapshot channels = mChannels;
        java.lang.Boolean broadcastHasTrailer = null;
        java.lang.Boolean broadcastIsLive = null;
        java.lang.String broadcastHighlightCategory = null;
        java.lang.String broadcastCountryOfProduction = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Broadcast fields are read only when the broadcast bit or the full-invalidate bit
                // is set. If broadcast is null, every value stays null and the adapters below
                // receive nulls.
                if ((dirtyFlags & 0x5L) != 0 && broadcast != null) {
                    // read broadcast.startDateTime
                    broadcastStartDateTime = broadcast.getStartDateTime();
                    // read broadcast.productionYear
                    broadcastProductionYear = broadcast.getProductionYear();
                    // read broadcast.endDateTime
                    broadcastEndDateTime = broadcast.getEndDateTime();
                    // read broadcast.genreName
                    broadcastGenreName = broadcast.getGenreName();
                    // read broadcast.subTitle
                    broadcastSubTitle = broadcast.getSubTitle();
                    // read broadcast.isNew
                    broadcastIsNew = broadcast.isNew();
                    // read broadcast.title
                    broadcastTitle = broadcast.getTitle();
                    // read broadcast.hasTrailer
                    broadcastHasTrailer = broadcast.getHasTrailer();
                    // read broadcast.highlightCategory
                    broadcastHighlightCategory = broadcast.getHighlightCategory();
                    // read broadcast.isLive
                    broadcastIsLive = broadcast.isLive();
                    // read broadcast.countryOfProduction
                    broadcastCountryOfProduction = broadcast.getCountryOfProduction();
                }

                // The channel id is read on any dirty bit because the channel views need it even
                // when only channels changed. safeUnbox turns a null id or a null broadcast into
                // 0.
                if (broadcast != null) {
                    // read broadcast.channelId
                    broadcastChannelId = broadcast.getChannelId();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(broadcast.channelId)
                androidxDatabindingViewDataBindingSafeUnboxBroadcastChannelId = androidx.databinding.ViewDataBinding.safeUnbox(broadcastChannelId);
        }
        // Example: flags 0x1 give 0x1 & 0x5 = 1, so this block runs; flags 0x2 give 0, so it is
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            // The air-time text is built from both the start and the end time, so a change to
            // either one goes through this single call.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTimeHoursText(this.airTime, broadcastStartDateTime, broadcastEndDateTime);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoText(this.info, broadcastGenreName, broadcastCountryOfProduction, broadcastProductionYear, broadcastSubTitle);
            // mboundView4 shows the trailer marker, mboundView7 the live marker and mboundView8
            // the new marker, each driven by one Boolean.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView4, broadcastHasTrailer);
            // The same highlightCategory value feeds two image views through two different
            // adapters, one for the daily tip and one for the tip.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setDailyTip(this.mboundView5, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setTip(this.mboundView6, broadcastHighlightCategory);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView7, broadcastIsLive);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.mboundView8, broadcastIsNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, broadcastTitle);
        }
        // Any dirty bit reaches this block, so the label and logo are recomputed from the unboxed
        // channel id and the current snapshot, which may be null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setChannelLabel(this.channel, androidxDatabindingViewDataBindingSafeUnboxBroadcastChannelId, channels);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setChannelLogo(this.channelLogo, androidxDatabindingViewDataBindingSafeUnboxBroadcastChannelId, channels);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): broadcast
        flag 1 (0x2L): channels
        flag 2 (0x4L): null
    flag mapping end*/
}
