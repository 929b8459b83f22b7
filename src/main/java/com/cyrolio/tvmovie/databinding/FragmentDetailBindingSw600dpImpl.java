/*
 * Binds a detail screen's views to a broadcast record, a trailer flag, a consent string and a
 * content-permissions object, and drives one included rating box as a child binding. The
 * constructor locates every view through the static slot tables, hands them to the superclass
 * fields and forces a first full bind. Each setter stores its value, sets one bit in the shared
 * mDirtyFlags word and asks for a rebind. executeBindings then takes and clears that word under
 * the object lock and updates only the view groups whose bit masks match. It always finishes by
 * running the rating box's own pending bindings.
 */
package com.cyrolio.tvmovie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cyrolio.tvmovie.R;

public class FragmentDetailBindingSw600dpImpl extends FragmentDetailBinding {

    /**
     * Describes the layout includes: slot 2 is the container and slot 15 receives the rating_box
     * layout's binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 39 binding slots, numbered 0 to 38, and every index used in this class
        // falls in that range.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(2, 
            new String[] {"rating_box"},
            new int[] {15},
            new int[] {R.layout.rating_box});
        // Views that are found by resource id rather than by a bound expression get slots 11 to
        // 38, apart from 15, which the include uses.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_container, 11);
        sViewsWithIds.put(R.id.gallery_container_bottom, 12);
        sViewsWithIds.put(R.id.add_to_calendar, 13);
        sViewsWithIds.put(R.id.loading_progressbar, 14);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.back_button, 17);
        sViewsWithIds.put(R.id.air_date, 18);
        sViewsWithIds.put(R.id.share_button, 19);
        sViewsWithIds.put(R.id.bookmark_button, 20);
        sViewsWithIds.put(R.id.coordinatorLayout, 21);
        sViewsWithIds.put(R.id.app_bar, 22);
        sViewsWithIds.put(R.id.toolbar_layout, 23);
        sViewsWithIds.put(R.id.gallery_container, 24);
        sViewsWithIds.put(R.id.gallery_viewPager, 25);
        sViewsWithIds.put(R.id.gallery_tabLayout, 26);
        sViewsWithIds.put(R.id.scroll, 27);
        sViewsWithIds.put(R.id.img_time, 28);
        sViewsWithIds.put(R.id.img_channel, 29);
        sViewsWithIds.put(R.id.upper_ad_container, 30);
        sViewsWithIds.put(R.id.rating_box_divider, 31);
        sViewsWithIds.put(R.id.detail_container, 32);
        sViewsWithIds.put(R.id.lower_ad_container, 33);
        sViewsWithIds.put(R.id.taboola_container, 34);
        sViewsWithIds.put(R.id.channel, 35);
        sViewsWithIds.put(R.id.subtitle, 36);
        sViewsWithIds.put(R.id.divider1, 37);
        sViewsWithIds.put(R.id.video_fullscreen, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Parent view of the included rating box; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentDetailBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 39 slots, which the private
        // constructor below reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 11 to 14 hold the roots of nested layouts, and each is wrapped with its binding's
     * bind() only when non-null. Three superclass slots receive a literal null, so those fields
     * are null for this layout.
     */
    private FragmentDetailBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , bindings[13] != null ? com.cyrolio.tvmovie.databinding.ButtonCalendarAddBinding.bind((android.view.View) bindings[13]) : null
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) null
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[32]
            , (android.view.View) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , bindings[12] != null ? com.cyrolio.tvmovie.databinding.ViewpagerGalleryBottomBinding.bind((android.view.View) bindings[12]) : null
            , (com.google.android.material.tabs.TabLayout) bindings[26]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , bindings[11] != null ? com.cyrolio.tvmovie.databinding.LayoutDetailLabelBarBinding.bind((android.view.View) bindings[11]) : null
            , bindings[14] != null ? com.cyrolio.tvmovie.databinding.ProgressSpinnerBinding.bind((android.view.View) bindings[14]) : null
            , (android.widget.FrameLayout) bindings[33]
            , (android.view.View) null
            , (com.cyrolio.tvmovie.databinding.RatingBoxBinding) bindings[15]
            , (android.view.View) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (android.widget.FrameLayout) null
            , (android.widget.TextView) bindings[36]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[38]
            );
        // Clears the tags on views that carry bound expressions once they have been located, so
        // the views no longer keep them.
        this.airTime.setTag(null);
        this.broadcastLeadText.setTag(null);
        this.broadcastLeadTextDivider.setTag(null);
        this.broadcastText.setTag(null);
        this.broadcastTextDivider.setTag(null);
        this.conclusion.setTag(null);
        this.genre.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Ties the rating box binding to this one as its container.
        setContainedBinding(this.ratingBox);
        this.title.setTag(null);
        this.videoContainer.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass sees all views and all flags
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: flag 5 alone is enough, because every mask in
                // executeBindings (0x3e, 0x28, 0x24) includes 0x20. The rating box is invalidated
                // separately on the next line.
                mDirtyFlags = 0x20L;
        }
        ratingBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use, so a bit set just before this
            // check is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included rating box also counts, even when this binding's own
        // flags are clear.
        if (ratingBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and leave every field and flag unchanged. A value of the wrong
        // type for a known id fails with a ClassCastException at the cast.
        boolean variableSet = true;
        if (com.cyrolio.tvmovie.BR.consentString == variableId) {
            setConsentString((String) variable);
        }
        else if (com.cyrolio.tvmovie.BR.hasTrailer == variableId) {
            setHasTrailer((Boolean) variable);
        }
        else if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            setBroadcast((com.cyrolio.tvmovie.data.Broadcast) variable);
        }
        else if (com.cyrolio.tvmovie.BR.contentPermissions == variableId) {
            setContentPermissions((com.cyrolio.pur.ContentPermissions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All four setters follow one pattern: store the field, OR in its bit (consentString 0x2,
     * hasTrailer 0x4, broadcast 0x8, contentPermissions 0x10), notify observers of that property,
     * then request a rebind.
     */
    @Override
    public void setConsentString(@Nullable String ConsentString) {
        this.mConsentString = ConsentString;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.consentString);
        super.requestRebind();
    }
    @Override
    public void setHasTrailer(@Nullable Boolean HasTrailer) {
        this.mHasTrailer = HasTrailer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.hasTrailer);
        super.requestRebind();
    }
    @Override
    public void setBroadcast(@Nullable com.cyrolio.tvmovie.data.Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        super.requestRebind();
    }
    @Override
    public void setContentPermissions(@Nullable com.cyrolio.pur.ContentPermissions ContentPermissions) {
        this.mContentPermissions = ContentPermissions;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.contentPermissions);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included rating box is tied to the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ratingBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the rating box; any other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeRatingBox((com.cyrolio.tvmovie.databinding.RatingBoxBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId BR._all marks this binding dirty; changes to single properties of the rating box
     * return false and leave the flags untouched.
     */
    private boolean onChangeRatingBox(com.cyrolio.tvmovie.databinding.RatingBoxBinding RatingBox, int fieldId) {
        // field id BR._all means all properties changed
        if (fieldId == com.cyrolio.tvmovie.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports that this binding became dirty through flag 0.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock, so a setter that runs during the view
        // updates sets its bit again and triggers a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every view in this pass sees one consistent set
        // of values.
        java.lang.String consentString = mConsentString;
        java.lang.Boolean hasTrailer = mHasTrailer;
        com.cyrolio.tvmovie.data.Broadcast broadcast = mBroadcast;
        com.cyrolio.pur.ContentPermissions contentPermissions = mContentPermissions;
        // 0x3e covers flags 1 to 5. A change that sets only flag 0 (the rating box) skips every
        // view here and reaches only the executeBindingsOn call at the end.
        if ((dirtyFlags & 0x3eL) != 0) {
            // read hasTrailer
            boolean hasTrailerJavaLangBooleanFalse = false;
            // read broadcast != null
            boolean broadcastJavaLangObjectNull = false;
            // read hasTrailer
            hasTrailerJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(hasTrailer);
            // read broadcast != null
            broadcastJavaLangObjectNull = (broadcast) != (null);
            // read broadcast.imdbId
            java.lang.String broadcastImdbId = null;
            // read broadcast.bruttoLength
            java.lang.Integer broadcastBruttoLength = null;
            // read broadcast.leadText
            java.lang.String broadcastLeadText = null;
            // read broadcast.productionYear
            java.lang.Integer broadcastProductionYear = null;
            // read broadcast.genreName
            java.lang.String broadcastGenreName = null;
            // read broadcast.title
            java.lang.String broadcastTitle = null;
            // read broadcast.countryOfProduction
            java.lang.String broadcastCountryOfProduction = null;
            // read broadcast.text
            java.lang.String broadcastText = null;
            // read broadcast.airTime
            java.lang.String broadcastAirTime = null;
            // read broadcast.conclusion
            java.lang.String broadcastConclusion = null;
            // read broadcast.categoryName
            java.lang.String broadcastCategoryName = null;

            // imdbId is read whenever any of flags 1 to 5 is set, not only on a broadcast change,
            // because the video player call below needs it after a consent, trailer or permissions
            // change as well.
            if (broadcastJavaLangObjectNull) {
                // read broadcast.imdbId
                broadcastImdbId = broadcast.getImdbId();
            }
            // 0x28 is broadcast (0x8) or full invalidation (0x20). For example, after
            // setHasTrailer only, the flags are 0x4, 0x4 & 0x28 is 0, and these getters are
            // skipped. When broadcast is null, all of these locals stay null.
            if ((dirtyFlags & 0x28L) != 0) {
                if (broadcastJavaLangObjectNull) {
                    // read broadcast.bruttoLength
                    broadcastBruttoLength = broadcast.getBruttoLength();
                    // read broadcast.leadText
                    broadcastLeadText = broadcast.getLeadText();
                    // read broadcast.productionYear
                    broadcastProductionYear = broadcast.getProductionYear();
                    // read broadcast.genreName
                    broadcastGenreName = broadcast.getGenreName();
                    // read broadcast.title
                    broadcastTitle = broadcast.getTitle();
                    // read broadcast.countryOfProduction
                    broadcastCountryOfProduction = broadcast.getCountryOfProduction();
                    // read broadcast.text
                    broadcastText = broadcast.getText();
                    // read broadcast.airTime
                    broadcastAirTime = broadcast.getAirTime();
                    // read broadcast.conclusion
                    broadcastConclusion = broadcast.getConclusion();
                    // read broadcast.categoryName
                    broadcastCategoryName = broadcast.getCategoryName();
                }
            }
        // Repeats the 0x28 test so the text views are only touched when the broadcast changed or
        // everything was invalidated.
        if ((dirtyFlags & 0x28L) != 0) {

            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTime(this.airTime, broadcastAirTime);
            // Visibility and text both come from the same value, so a view and its text always
            // match the current lead text.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastLeadText, broadcastLeadText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.broadcastLeadText, broadcastLeadText);
            // The divider takes its visibility from the lead text, so the two appear and disappear
            // together.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastLeadTextDivider, broadcastLeadText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastText, broadcastText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.broadcastText, broadcastText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastTextDivider, broadcastText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.conclusion, broadcastConclusion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusion, broadcastConclusion);
            // The genre line is built by the adapter from five broadcast values, and any of them
            // may be null.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoTextDetail(this.genre, broadcastCategoryName, broadcastGenreName, broadcastCountryOfProduction, broadcastProductionYear, broadcastBruttoLength);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, broadcastTitle);
        }
        // 0x24 is hasTrailer (0x4) or full invalidation. For example, setBroadcast alone gives 0x8
        // & 0x24 = 0, so the container's visibility is left as it was.
        if ((dirtyFlags & 0x24L) != 0) {

            // Visibility takes the raw Boolean, which may be null, while the player call below
            // gets the unboxed value.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.videoContainer, hasTrailer);
        }
        if ((dirtyFlags & 0x3eL) != 0) {

            // The player is refreshed on any of flags 1 to 5. For example, setConsentString gives
            // 0x2 & 0x3e = 0x2, and it receives the current imdbId and the trailer flag, with a
            // null hasTrailer unboxed to false.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVideoPlayer(this.videoContainer, broadcastImdbId, hasTrailerJavaLangBooleanFalse, contentPermissions, consentString);
        }
        }
        // Runs the rating box's pending bindings on every pass, whatever the flags, after this
        // binding's own views are updated.
        executeBindingsOn(ratingBox);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ratingBox
        flag 1 (0x2L): consentString
        flag 2 (0x4L): hasTrailer
        flag 3 (0x8L): broadcast
        flag 4 (0x10L): contentPermissions
        flag 5 (0x20L): null
    flag mapping end*/
}
