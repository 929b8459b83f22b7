/*
 * Binds the detail screen's views for one layout configuration. It finds the views in the inflated
 * tree, holds four bindable inputs (consent string, trailer flag, broadcast and content
 * permissions), and pushes them into the views through binding adapters. Each setter stores its
 * value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose inputs changed. The included rating box is
 * a child binding: it is invalidated, given the lifecycle owner and executed together with this
 * one, and its whole-object changes mark this binding dirty through onFieldChange.
 */
package com.cyrolio.tvmovie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cyrolio.pur.ContentPermissions;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Broadcast;

public class FragmentDetailBindingSw600dpLandImpl extends FragmentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 of the 36-slot binding array hosts the rating_box layout, whose root view is
        // placed in slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(
                1, new String[]{"rating_box"}, new int[]{15}, new int[]{R.layout.rating_box});
        // Maps each view id to its slot in the bindings array. Slots 11 to 35 come from this
        // table, except slot 15, which holds the included layout. Slots 0 to 10 hold the tagged
        // views this class binds directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label_container, 11);
        sViewsWithIds.put(R.id.gallery_container_bottom, 12);
        sViewsWithIds.put(R.id.add_to_calendar, 13);
        sViewsWithIds.put(R.id.loading_progressbar, 14);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.back_button, 17);
        sViewsWithIds.put(R.id.air_date, 18);
        sViewsWithIds.put(R.id.share_button, 19);
        sViewsWithIds.put(R.id.bookmark_button, 20);
        sViewsWithIds.put(R.id.scroll, 21);
        sViewsWithIds.put(R.id.gallery_viewPager, 22);
        sViewsWithIds.put(R.id.gallery_tabLayout, 23);
        sViewsWithIds.put(R.id.img_time, 24);
        sViewsWithIds.put(R.id.img_channel, 25);
        sViewsWithIds.put(R.id.channel, 26);
        sViewsWithIds.put(R.id.subtitle, 27);
        sViewsWithIds.put(R.id.divider1, 28);
        sViewsWithIds.put(R.id.upper_ad_container, 29);
        sViewsWithIds.put(R.id.rating_box_divider, 30);
        sViewsWithIds.put(R.id.detail_container, 31);
        sViewsWithIds.put(R.id.lower_ad_container, 32);
        sViewsWithIds.put(R.id.taboola_container, 33);
        sViewsWithIds.put(R.id.sidebar, 34);
        sViewsWithIds.put(R.id.video_fullscreen, 35);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Bits: 0x1 rating box changed, 0x2 consent string, 0x4 trailer flag, 0x8 broadcast, 0x10
     * content permissions, 0x20 invalidate everything. Starting at -1 marks every bit dirty, but
     * the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentDetailBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 36 views, indexed by
        // the slots defined in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private FragmentDetailBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because the rating box binding is observed as field 0. Nulls
        // fill the positions of views this layout does not contain. The optional included layouts
        // are bound only when their slot was found, so those fields can be null too.
        super(bindingComponent, root, 1,
                (bindings[13] != null) ? com.cyrolio.tvmovie.databinding.ButtonCalendarAddBinding.bind((android.view.View) bindings[13]) : null,
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[3],
                null,
                (androidx.appcompat.widget.AppCompatButton) bindings[17],
                (androidx.appcompat.widget.AppCompatImageButton) bindings[20],
                (android.widget.TextView) bindings[6],
                (android.view.View) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.view.View) bindings[9],
                null,
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[10],
                null,
                (android.widget.LinearLayout) bindings[31],
                (android.view.View) bindings[28],
                null,
                (bindings[12] != null) ? com.cyrolio.tvmovie.databinding.ViewpagerGalleryBottomBinding.bind((android.view.View) bindings[12]) : null,
                (com.google.android.material.tabs.TabLayout) bindings[23],
                (androidx.viewpager.widget.ViewPager) bindings[22],
                (android.widget.TextView) bindings[5],
                (android.widget.ImageView) bindings[25],
                (android.widget.ImageView) bindings[24],
                (bindings[11] != null) ? com.cyrolio.tvmovie.databinding.LayoutDetailLabelBarBinding.bind((android.view.View) bindings[11]) : null,
                (bindings[14] != null) ? com.cyrolio.tvmovie.databinding.ProgressSpinnerBinding.bind((android.view.View) bindings[14]) : null,
                (android.widget.FrameLayout) bindings[32],
                null,
                (com.cyrolio.tvmovie.databinding.RatingBoxBinding) bindings[15],
                (android.view.View) bindings[30],
                (androidx.core.widget.NestedScrollView) bindings[21],
                (androidx.appcompat.widget.AppCompatImageButton) bindings[19],
                (android.widget.FrameLayout) bindings[34],
                (android.widget.TextView) bindings[27],
                (android.widget.FrameLayout) bindings[33],
                (android.widget.TextView) bindings[4],
                (androidx.appcompat.widget.Toolbar) bindings[16],
                null,
                (android.widget.FrameLayout) bindings[29],
                (android.widget.FrameLayout) bindings[2],
                (android.widget.FrameLayout) bindings[35]
        );

        // mapBindings has already located these views, so the tags the layout used to identify
        // them are cleared.
        this.airTime.setTag(null);
        this.broadcastLeadText.setTag(null);
        this.broadcastLeadTextDivider.setTag(null);
        this.broadcastText.setTag(null);
        this.broadcastTextDivider.setTag(null);
        this.conclusion.setTag(null);
        this.genre.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the rating box as a contained binding, so its changes reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.ratingBox);

        this.title.setTag(null);
        this.videoContainer.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every view receives its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so the next pass refreshes all
            // views no matter which inputs were set.
            mDirtyFlags = 0x20L;
        }
        ratingBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the rating box also counts, since the rating box is executed as part of
        // this binding.
        if (ratingBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by generated variable id and returns false for ids this layout does not
        // declare, so callers can tell the variable was ignored. A value of the wrong type fails
        // with ClassCastException at the cast.
        boolean variableSet = true;
        if (com.cyrolio.tvmovie.BR.consentString == variableId) {
            setConsentString((String) variable);
        } else if (com.cyrolio.tvmovie.BR.hasTrailer == variableId) {
            setHasTrailer((Boolean) variable);
        } else if (com.cyrolio.tvmovie.BR.broadcast == variableId) {
            setBroadcast((com.cyrolio.tvmovie.data.Broadcast) variable);
        } else if (com.cyrolio.tvmovie.BR.contentPermissions == variableId) {
            setContentPermissions((com.cyrolio.pur.ContentPermissions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConsentString(@Nullable String ConsentString) {
        // The field is written before the dirty bit is set, so the next executeBindings, which
        // reads the fields after taking the bits, sees the new value. The other three setters
        // follow the same order.
        this.mConsentString = ConsentString;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.consentString);
        super.requestRebind();
    }

    @Override
    public void setHasTrailer(@Nullable Boolean HasTrailer) {
        this.mHasTrailer = HasTrailer;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.hasTrailer);
        super.requestRebind();
    }

    @Override
    public void setBroadcast(@Nullable Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.broadcast);
        super.requestRebind();
    }

    @Override
    public void setContentPermissions(@Nullable ContentPermissions ContentPermissions) {
        this.mContentPermissions = ContentPermissions;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.cyrolio.tvmovie.BR.contentPermissions);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included rating box uses the same lifecycle owner.
        ratingBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the rating box, is observed; any other id is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeRatingBox((com.cyrolio.tvmovie.databinding.RatingBoxBinding) object, fieldId);
    }

    private boolean onChangeRatingBox(com.cyrolio.tvmovie.databinding.RatingBoxBinding ratingBox, int fieldId) {
        // Only a whole-object change of the rating box marks this binding dirty. No mask in
        // executeBindings tests the 0x1 bit, so it only makes hasPendingBindings report work. The
        // rating box itself is executed at the end of every pass.
        if (fieldId == com.cyrolio.tvmovie.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter called while the views are
            // being updated sets its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String consentString = mConsentString;
        java.lang.Boolean hasTrailer = mHasTrailer;
        java.lang.String conclusion = null;
        java.lang.String businessGenreName = null;
        java.lang.String businessCountry = null;
        java.lang.String title = null;
        com.cyrolio.tvmovie.data.Broadcast broadcast = mBroadcast;
        java.lang.Integer businessBruttoLength = null;
        java.lang.String broadcastText = null;
        java.lang.String broadcastLeadText = null;
        java.lang.String broadcastCategoryName = null;
        java.lang.String imdbId = null;
        boolean hasTrailerUnboxed = false;
        java.lang.Integer businessProductionYear = null;
        java.lang.String airTime = null;
        com.cyrolio.pur.ContentPermissions contentPermissions = mContentPermissions;

        // 0x3e covers every input except the rating box bit. Example: after only setBroadcast the
        // flags are 0x8, so this block runs and the 0x28 block updates the text views. The 0x24
        // block is skipped because 0x8 & 0x24 is 0, and the video player is set up again.
        if ((dirtyFlags & 0x3eL) != 0) {
            // a null value counts as no trailer
            hasTrailerUnboxed = ViewDataBinding.safeUnbox(hasTrailer);
            if (broadcast != null) {
                imdbId = broadcast.getImdbId();
            }

            // The broadcast's text fields are read only when the broadcast itself changed or
            // everything was invalidated. With a null broadcast they all stay null and are passed
            // on as null.
            if ((dirtyFlags & 0x28L) != 0) {
                if (broadcast != null) {
                    // read broadcast.conclusion
                    conclusion = broadcast.getConclusion();
                    broadcastCategoryName = broadcast.getCategoryName();

                    // read broadcast.title
                    title = broadcast.getTitle();
                    // read broadcast.text
                    broadcastText = broadcast.getText();
                    // read broadcast.leadText
                    broadcastLeadText = broadcast.getLeadText();

                    businessGenreName = broadcast.getGenreName();
                    businessBruttoLength = broadcast.getBruttoLength();
                    businessProductionYear = broadcast.getProductionYear();
                    businessCountry = broadcast.getCountryOfProduction();
                    airTime = broadcast.getAirTime();
                }
            }
        }
        // Each optional text view and its divider take their visibility argument from the same
        // text value.
        if ((dirtyFlags & 0x28L) != 0) {
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setAirTime(this.airTime, airTime);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastLeadText, broadcastLeadText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.broadcastLeadText, broadcastLeadText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastLeadTextDivider, broadcastLeadText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastText, broadcastText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.broadcastText, broadcastText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.broadcastTextDivider, broadcastText);
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.conclusion, conclusion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusion, conclusion);
            // The genre view's text is handed to the adapter as five separate broadcast values:
            // category, genre, country, production year and length.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setBroadcastInfoTextDetail(this.genre, broadcastCategoryName, businessGenreName, businessCountry, businessProductionYear, businessBruttoLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The boxed trailer flag is passed here, so a null flag reaches the adapter as null,
            // while the player below receives the unboxed value.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVisible(this.videoContainer, hasTrailer);
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            // Runs again on any input change, because the player takes the broadcast's imdbId, the
            // trailer flag, the permissions and the consent string.
            com.cyrolio.tvmovie.utils.DataBindingAdapters.setVideoPlayer(this.videoContainer, imdbId, hasTrailerUnboxed, contentPermissions, consentString);
        }
        // Always runs the rating box's own pending bindings after this layout's views.
        executeBindingsOn(ratingBox);
    }
}
