/*
 * Connects the detail screen layout to four bound values (a Broadcast, a trailer flag, content
 * permissions and a consent string) and to one included rating box binding. Setters store each
 * value, set its bit in dirtyFlags and request a rebind. executeBindings later copies and clears
 * the bits, reads the values once and pushes them into the views through adapter calls, skipping
 * any group whose bits are clear. The public constructor must run mapBindings with the static
 * tables before the private one casts the resulting array into superclass fields, and the include
 * is invalidated, given the lifecycle owner and rebound along with this binding.
 */
package com.cyrolio.tvmovie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cyrolio.pur.ContentPermissions;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;

@SuppressWarnings("unchecked")
public class FragmentDetailBindingImpl extends FragmentDetailBinding {

    /**
     * Describes the single include: slot 1, the ConstraintLayout kept as mboundView1, holds the
     * rating_box layout, whose binding lands in slot 15 of the 41-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id. Slots 11 to 14 and 16 to
     * 40 come from here, while slots 0 to 10 come from tags and slot 15 from the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Bit set of pending changes: 0x1 rating box include, 0x2 consentString, 0x4 hasTrailer, 0x8
     * broadcast, 0x10 contentPermissions, 0x20 everything. It starts at -1 with all bits set until
     * the constructor's invalidateAll replaces it with 0x20. Read and written only under
     * synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        // The size 41 must match the count passed to mapBindings and cover the highest slot used,
        // 40.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(1,
                new String[]{"rating_box"},
                new int[]{15},
                new int[]{R.layout.rating_box});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_container, 11);
        sViewsWithIds.put(R.id.gallery_container_bottom, 12);
        sViewsWithIds.put(R.id.add_to_calendar, 13);
        sViewsWithIds.put(R.id.loading_progressbar, 14);
        sViewsWithIds.put(R.id.overlay, 16);
        sViewsWithIds.put(R.id.coordinatorLayout, 17);
        sViewsWithIds.put(R.id.app_bar, 18);
        sViewsWithIds.put(R.id.toolbar_layout, 19);
        sViewsWithIds.put(R.id.gallery_container, 20);
        sViewsWithIds.put(R.id.gallery_viewPager, 21);
        sViewsWithIds.put(R.id.gallery_tabLayout, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.back_button, 24);
        sViewsWithIds.put(R.id.air_date, 25);
        sViewsWithIds.put(R.id.share_button, 26);
        sViewsWithIds.put(R.id.bookmark_button, 27);
        sViewsWithIds.put(R.id.scroll, 28);
        sViewsWithIds.put(R.id.img_time, 29);
        sViewsWithIds.put(R.id.img_channel, 30);
        sViewsWithIds.put(R.id.channel, 31);
        sViewsWithIds.put(R.id.subtitle, 32);
        sViewsWithIds.put(R.id.btn_zattoo_detail, 33);
        sViewsWithIds.put(R.id.divider1, 34);
        sViewsWithIds.put(R.id.upper_ad_container, 35);
        sViewsWithIds.put(R.id.rating_box_divider, 36);
        sViewsWithIds.put(R.id.detail_container, 37);
        sViewsWithIds.put(R.id.video_fullscreen, 38);
        sViewsWithIds.put(R.id.lower_ad_container, 39);
        sViewsWithIds.put(R.id.taboola_container, 40);
    }

    public FragmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 41-slot array using the two tables, so
        // the private constructor only has to cast entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private FragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, the rating box at local id 0. Slots 11
        // to 14 are wrapped with bind() only when the slot is non-null, so those sub-bindings can
        // be null if the view is absent.
        super(bindingComponent, root, 1
                , bindings[13] != null ? ButtonCalendarAddBinding.bind((android.view.View) bindings[13]) : null
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[3]
                , (com.google.android.material.appbar.AppBarLayout) bindings[18]
                , (androidx.appcompat.widget.AppCompatButton) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[27]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[10]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[37]
                , (android.view.View) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , bindings[12] != null ? ViewpagerGalleryBottomBinding.bind((android.view.View) bindings[12]) : null
                , (com.google.android.material.tabs.TabLayout) bindings[22]
                , (androidx.viewpager.widget.ViewPager) bindings[21]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[29]
                , bindings[11] != null ? LayoutDetailLabelBarBinding.bind((android.view.View) bindings[11]) : null
                , bindings[14] != null ? ProgressSpinnerBinding.bind((android.view.View) bindings[14]) : null
                , (android.widget.FrameLayout) bindings[39]
                , (android.view.View) bindings[16]
                , (com.cyrolio.tvmovie.databinding.RatingBoxBinding) bindings[15]
                , (android.view.View) bindings[36]
                , (androidx.core.widget.NestedScrollView) bindings[28]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[26]
                , null
                , (android.widget.TextView) bindings[32]
                , (android.widget.FrameLayout) bindings[40]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[23]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[35]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[38]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.airTime.setTag(null);
        this.broadcastLeadText.setTag(null);
        this.broadcastLeadTextDivider.setTag(null);
        this.broadcastText.setTag(null);
        this.broadcastTextDivider.setTag(null);
        this.conclusion.setTag(null);
        this.genre.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the include as local field 0, which routes its property changes to
        // onFieldChange.
        setContainedBinding(this.ratingBox);
        this.title.setTag(null);
        this.videoContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the all-bits flag so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone passes every mask in executeBindings
            // (0x3e, 0x28, 0x24), so earlier bits would add nothing.
            dirtyFlags = 0x20L;
        }
        // The include keeps its own flags, so it must be invalidated separately.
        ratingBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the rating box counts even when this binding has none of its
        // own.
        if (ratingBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids leave the binding untouched and return false, so a caller can try another
        // binding. A value of the wrong type for a known id throws ClassCastException from the
        // cast.
        boolean variableSet = true;
        if (com.cyrolio.tvmovie.BR.consentString == variableId) {
            setConsentString((String) variable);
        } else if (com.cyrolio.tvmovie.BR.hasTrailer == variableId) {
            setHasTrailer((Boolean) variable);
        } else if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            setBroadcast((Broadcast) variable);
        } else if (com.cyrolio.tvmovie.BR.contentPermissions == variableId) {
            setContentPermissions((ContentPermissions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * observers, then schedule a rebind. Views change only later, when executeBindings runs.
     */
    public void setConsentString(@Nullable String consentString) {
        this.mConsentString = consentString;
        synchronized (this) {
            // Bit 0x2, like 0x10, reaches only the setVideoPlayer call.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.consentString);
        super.requestRebind();
    }

    /**
     * A null hasTrailer is later unboxed to false for the video player but passed unchanged as
     * null to setVisible.
     */
    public void setHasTrailer(@Nullable Boolean hasTrailer) {
        this.mHasTrailer = hasTrailer;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.hasTrailer);
        super.requestRebind();
    }

    /**
     * Besides 0x20, bit 0x8 is the only bit that refreshes the text views. It also refreshes the
     * video player, because the imdb id is read from broadcast.
     */
    public void setBroadcast(@Nullable Broadcast broadcast) {
        this.mBroadcast = broadcast;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        super.requestRebind();
    }

    /**
     * Bit 0x10 reaches only the setVideoPlayer call.
     */
    public void setContentPermissions(@Nullable ContentPermissions contentPermissions) {
        this.mContentPermissions = contentPermissions;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.contentPermissions);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The include gets the same owner, so both bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.ratingBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, registered through setContainedBinding, is observed. Any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeRatingBox((com.cyrolio.tvmovie.databinding.RatingBoxBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A true result tells the base class that a rebind is needed.
     */
    private boolean onChangeRatingBox(com.cyrolio.tvmovie.databinding.RatingBoxBinding RatingBox, int fieldId) {
        // Only BR._all marks the include dirty. Other field ids return false and cause no
        // rebind here.
        if (fieldId == com.cyrolio.tvmovie.BR._all) {
            synchronized (this) {
                // Bit 0x1 is in none of the masks in executeBindings, so this change alone updates
                // no view of this binding. The include itself is rebound by executeBindingsOn at
                // the end of every pass.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs while views are being
            // updated sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String consentString = mConsentString;
        java.lang.Boolean hasTrailer = mHasTrailer;
        com.cyrolio.tvmovie.data.Broadcast broadcast = mBroadcast;
        boolean androidDatabindingViewDataBindingSafeUnboxHasTrailer = false;
        java.lang.String broadcastGetImdbId = null;
        com.cyrolio.pur.ContentPermissions contentPermissions = mContentPermissions;

        // 0x3e covers every variable bit plus 0x20. Example: after only setHasTrailer the flags
        // are 0x4. Since 0x4 & 0x3e is nonzero, the trailer flag and imdb id are read here. The
        // text block (0x28) is then skipped, and only the two video container calls run.
        if ((dirtyFlags & 0x3eL) != 0) {

                // read hasTrailer.booleanValue()
                androidDatabindingViewDataBindingSafeUnboxHasTrailer = androidx.databinding.ViewDataBinding.safeUnbox(hasTrailer);

                // read broadcast.imdbId
                if (broadcast != null) {
                    broadcastGetImdbId = broadcast.getImdbId();
                }
        }
        java.lang.Integer broadcastBruttoLength = null;
        java.lang.String broadcastLeadText = null;
        java.lang.Integer broadcastProductionYear = null;
        java.lang.String broadcastGenreName = null;
        java.lang.String broadcastTitle = null;
        java.lang.String broadcastCountryOfProduction = null;
        java.lang.String broadcastText = null;
        java.lang.String broadcastAirTimeBroadcastAirTime = null;
        java.lang.String broadcastConclusion = null;
        java.lang.String broadcastCategoryName = null;
        java.lang.String broadcastAirTimeEndBroadcastAirTimeEnd = null;
        // 0x28 means broadcast or everything. A null broadcast leaves every local below null, and
        // those nulls are still passed to the adapters, so the views receive empty values rather
        // than keeping old ones.
        if ((dirtyFlags & 0x28L) != 0) {

                // read broadcast == null ? null : broadcast.bruttoLength
                if (broadcast != null) {
                    broadcastBruttoLength = broadcast.getBruttoLength();
                }
                // read broadcast == null ? null : broadcast.leadText
                if (broadcast != null) {
                    broadcastLeadText = broadcast.getLeadText();
                }
                // read broadcast == null ? null : broadcast.productionYear
                if (broadcast != null) {
                    broadcastProductionYear = broadcast.getProductionYear();
                }
                // read broadcast == null ? null : broadcast.genreName
                if (broadcast != null) {
                    broadcastGenreName = broadcast.getGenreName();
                }
                // read broadcast == null ? null : broadcast.title
                if (broadcast != null) {
                    broadcastTitle = broadcast.getTitle();
                }
                // read broadcast == null ? null : broadcast.countryOfProduction
                if (broadcast != null) {
                    broadcastCountryOfProduction = broadcast.getCountryOfProduction();
                }
                // read broadcast == null ? null : broadcast.text
                if (broadcast != null) {
                    broadcastText = broadcast.getText();
                }
                // read broadcast == null ? null : broadcast.airTime
                if (broadcast != null) {
                    broadcastAirTimeBroadcastAirTime = broadcast.getAirTime();
                }
                // read broadcast == null ? null : broadcast.conclusion
                if (broadcast != null) {
                    broadcastConclusion = broadcast.getConclusion();
                }
                // read broadcast == null ? null : broadcast.categoryName
                if (broadcast != null) {
                    broadcastCategoryName = broadcast.getCategoryName();
                }
                // read broadcast == null ? null : broadcast.airTimeEnd
                if (broadcast != null) {
                    broadcastAirTimeEndBroadcastAirTimeEnd = broadcast.getAirTimeEnd();
                }
        }
        // This mask matches the one guarding the reads above, so locals are used only in a pass
        // that filled them.
        if ((dirtyFlags & 0x28L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTimeWithEnd(this.airTime, broadcastAirTimeBroadcastAirTime, broadcastAirTimeEndBroadcastAirTimeEnd);
            // Each text view and its divider receive the same string, which ties the divider's
            // visibility to the value the text view shows.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastLeadText, broadcastLeadText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.broadcastLeadText, broadcastLeadText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastLeadTextDivider, broadcastLeadText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastText, broadcastText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.broadcastText, broadcastText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastTextDivider, broadcastText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.conclusion, broadcastConclusion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusion, broadcastConclusion);
            // The genre line combines five broadcast fields in one adapter call, and any of them
            // may be null.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoTextDetail(this.genre, broadcastCategoryName, broadcastGenreName, broadcastCountryOfProduction, broadcastProductionYear, broadcastBruttoLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, broadcastTitle);
        }
        // 0x24 means hasTrailer or everything. The raw Boolean, possibly null, is passed here.
        if ((dirtyFlags & 0x24L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.videoContainer, hasTrailer);
        }
        // setVideoPlayer depends on all four variables, so any of their bits triggers it. It
        // receives the unboxed flag, which is false when hasTrailer is null.
        if ((dirtyFlags & 0x3eL) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVideoPlayer(this.videoContainer, broadcastGetImdbId, androidDatabindingViewDataBindingSafeUnboxHasTrailer, contentPermissions, consentString);
        }
        // Runs on every pass regardless of flags, so the include's own pending changes are applied
        // in the same pass.
        executeBindingsOn(ratingBox);
    }

}
