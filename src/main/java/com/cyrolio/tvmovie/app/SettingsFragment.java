/*
 * Shows the settings menu as a list and opens the detail screen for the tapped row.
 * initOverviewList reads a flat string array in triples of headline, icon name and description,
 * drops the ad-free triple when there is no freemium navigation item, and binds the rows through
 * IconHeadlineTextAdapter, whose getCount hides rows when IVW tracking is off or special freemium
 * is unavailable. A tap goes through getAdjustedPosition and openDetailPage, which maps the list
 * position to a SettingsActivity menu constant and passes the target activity and fragment to the
 * HybridItemSelectedCallback set by setSelectedCallback. The start-screen row instead shows a
 * dialog that writes the choice to the default shared preferences.
 */
package com.cyrolio.tvmovie.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.ApiImageUtils;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;

public class SettingsFragment extends Fragment {

    /**
     * Stored value for the Hot7 start screen, index 0 in the start-screen dialog, and the value
     * read when nothing has been saved yet.
     */
    public static final int SP_SHOW_HOT7 = 0;
    /**
     * Shared-preferences key holding the index picked in the start-screen dialog.
     */
    public static final String SP_KEY_SETTING_STARTSCREEN ="sp_setting_startscreen";

    private static final String TAG = SettingsFragment.class.getName();
    /**
     * Gets the saved state in onCreate and gates the automatic first open in setSelectedCallback
     * through isAllowedToInitialOpen; openDetailPage calls setInitialized after every open
     * attempt.
     */
    private HybridItemSelectedCallback.TabletInitListDetailHelper tabletInitListDetailHelper =
        new HybridItemSelectedCallback.TabletInitListDetailHelper();

    /**
     * openDetailPage opens no non-contact row while this is null, so those rows do nothing until
     * setSelectedCallback has run.
     */
    private HybridItemSelectedCallback selectedCallback;

    public SettingsFragment() {
        super();
    }

    /**
     * Stores the callback first, so the automatic open of the channel configuration below already
     * goes through it.
     */
    public void setSelectedCallback(final HybridItemSelectedCallback selectedCallback,
                                    boolean initialOpen) {
        this.selectedCallback = selectedCallback;
        if (initialOpen && tabletInitListDetailHelper.isAllowedToInitialOpen(getActivity())) {
            openDetailPage(SettingsActivity.SETTINGS_MENU_POSITION_CHANNELS_CONFIG, null);
        }
    }

    // **********************************************************************************************
    // Android Callbacks
    // **********************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the helper the saved state so it can later decide whether an automatic initial
        // open is allowed.
        tabletInitListDetailHelper.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built only once the view exists, because initOverviewList looks up
        // R.id.settings_list in it.
        initOverviewList(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, so returning to the screen counts as another appearance.
        TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_SETTINGS_APPEAR);
    }

    // **********************************************************************************************
    // Helper Classes
    // **********************************************************************************************

    static class IconHeadlineTextItem {
        String iconPath;
        String headline;
        String description;

        private IconHeadlineTextItem() {}
    }

    /**
     * Renders IconHeadlineTextItem rows and hides optional rows by reporting a smaller count and
     * remapping positions through getAdjustedPosition.
     */
    static class IconHeadlineTextAdapter extends ArrayAdapter<IconHeadlineTextItem> {
        /**
         * Layout resource inflated for each row in getView.
         */
        private int resource;

        public IconHeadlineTextAdapter(Context context, int resource, IconHeadlineTextItem[] values) {
            super(context, resource, values);
            this.resource = resource;
        }

        /**
         * Each hidden option lowers the count by one. Example: six items with IVW tracking off and
         * special freemium unavailable report four rows.
         */
        @Override
        public int getCount() {
            // Start with all items
            int count = super.getCount();

            TrackingHelper trackingHelper = TrackingHelper.getInstance(getContext());

            // Decrement number of fields to prevent showing "IVW" option
            if(!trackingHelper.isTrackingIvwEnabled()) {
                count--;
            }

            // Decrement number of fields to prevent showing "Special-Freemium" option
            if(!FreemiumHelper.isSpecialFreemiumAvailable(getContext())) {
                count--;
            }

            return count;
        }

        @Override
        public long getItemId(int position) {
            // The id is taken from the remapped position so it belongs to the item actually shown
            // in that row.
            return super.getItemId(getAdjustedPosition(position, getContext()));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Adjust position to skip hidden items
            position = getAdjustedPosition(position, getContext());

            // Get corresponding data set to current position
            Context context = getContext();
            // The context is cast to Activity to get its inflater, so the adapter must be built
            // with an Activity, as initOverviewList does with getActivity().
            View view = ((Activity)context).getLayoutInflater().inflate(resource, parent, false);
            IconHeadlineTextItem item = getItem(position);
            String iconPath = item.iconPath;

            // Apply icon if available
            if (iconPath != null && iconPath.length() > 0) {
                ImageView icon = (ImageView) view.findViewById(android.R.id.icon);
                // The icon name is looked up twice, once as a drawable and once as a color
                // resource of the same name for the tint, so both resources must exist under that
                // name.
                int iconId = context.getResources().getIdentifier(
                    iconPath, "drawable", context.getPackageName()
                );
                int colorId = context.getResources().getIdentifier(
                    iconPath, "color", context.getPackageName()
                );

                // A new drawable from the shared constant state is mutated before tinting, so the
                // filter stays on this row and does not change the reusable drawable or other
                // rows.
                Drawable drawable = ApiImageUtils.getReusableDrawable(
                    iconId, context.getResources()
                ).getConstantState().newDrawable();

                drawable.mutate();
                // LightingColorFilter multiplies each channel by the looked-up color and adds 1,
                // which tints the icon toward that color.
                drawable.setColorFilter(
                    new LightingColorFilter(
                        context.getResources().getColor(colorId), 1
                    )
                );

                icon.setImageDrawable(drawable);
            }
            // Apply headline
            TextView headline = (TextView) view.findViewById(R.id.headline);
            headline.setText(item.headline);

            // Add description if available. Hide TextView otherwise
            String description = item.description;
            TextView descriptionView = (TextView) view.findViewById(R.id.description);
            if (description != null && description.length() > 0) {
                descriptionView.setText(description);
            } else {
                // GONE also frees the space, so a row without description shows only icon and
                // headline.
                descriptionView.setVisibility(View.GONE);
            }

            return view;
        }
    }

    /**
     * When IVW tracking is disabled, only the IVW row's position moves one on, and every other
     * position is returned unchanged. Example: disabled, 5 gives 6 and 4 gives 4. Enabled, 5 stays
     * 5. Without the freemium navigation item the ad-free row is removed, so there IVW is row 4,
     * and disabled, 4 gives 5.
     */
    static int getAdjustedPosition(int position, Context context) {
        int ivwAdjustment = 0;
        int ivwPosition = FreemiumHelper.hasFreemiumNavigationItem()
                ? SettingsActivity.SETTINGS_MENU_POSITION_IVW_CONFIG
                : SettingsActivity.SETTINGS_MENU_POSITION_IVW_CONFIG - 1;

        TrackingHelper trackingHelper = TrackingHelper.getInstance(context);
        // Only IVW-disabled lookups at or past the IVW row are considered, and of those only the
        // IVW row itself is shifted.
        if(!trackingHelper.isTrackingIvwEnabled() && position >= ivwPosition) {
            // Increment item position so that the correct item is being opened in the DetailPane
            if (position == ivwPosition) {
                ivwAdjustment = 1;
            }
        }

        return position + ivwAdjustment;
    }

    /**
     * Turns the visible row into its menu position before opening it; openDetailPage then applies
     * its own shift for the removed ad-free row.
     */
    protected class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent,
                                View view,
                                int position,
                                long id) {

            position = getAdjustedPosition(position, getActivity());

            // Now that we have adjusted the position, open corresponding detail page
            openDetailPage(position, null);
        }
    }

    // **********************************************************************************************
    // Public Methods
    // **********************************************************************************************

    public void openDetailPage(int position, Bundle savedInstanceState) {
        // The contact row is matched before the ad-free shift below, so its constant is compared
        // with the unshifted position.
        if(position == SettingsActivity.SETTINGS_MENU_POSITION_CONTACT) { // Feedback
            openEmailDialog();
        } else {
            if(selectedCallback != null) {

                // Without freemium navigation item the ad-free entry is missing from the list,
                // so shift positions behind it
                if(FreemiumHelper.hasFreemiumNavigationItem() == false && position >= 4) {
                    // Example: without the freemium item, list position 4 becomes 5 and position 6
                    // becomes 7, while positions below 4 stay as they are.
                    position++;
                }

                // A position that matches no case opens nothing.
                switch(position) {
                    case SettingsActivity.SETTINGS_MENU_POSITION_CHANNELS_CONFIG: // Channels
                        openChannelsConfig();
                        break;
                    case SettingsActivity.SETTINGS_MENU_SAVE_START_SCREEN: // Start-Screen
                        openSaveStartScreenDialog();
                        break;
                    case SettingsActivity.SETTINGS_MENU_POSITION_REMINDER_CONFIG: // Notifications
                        openReminderConfig();
                        break;
                    case SettingsActivity.SETTINGS_MENU_POSITION_FREEMIUM: // Freemium / Special Freemium
                        // Only this case uses savedInstanceState, to learn whether SponsorPay was
                        // requested.
                        openFreemiumOrSpecialFreemium(savedInstanceState);
                        break;
                    case SettingsActivity.SETTINGS_MENU_POSITION_IVW_CONFIG: // IVW
                        openIvwConfig();
                        break;
                    case SettingsActivity.SETTINGS_MENU_POSITION_IMPRINT: // Imprint
                        openImprint();
                }
            }
        }

        // Marks the helper initialized on every call, even when no case matched or the callback
        // was null.
        tabletInitListDetailHelper.setInitialized();
    }

    // **********************************************************************************************
    // Private Methods
    // **********************************************************************************************

    private void initOverviewList(View view)
    {
        // The array is flat: each row takes three consecutive strings in the order headline, icon
        // name, description.
        String[] itemFields = getResources().getStringArray(R.array.settings_main_items);

        // Remove the three fields of the ad-free entry if there is no freemium navigation item
        if(!FreemiumHelper.hasFreemiumNavigationItem()) {

            // Index of the first field equal to the ad-free label, or -1 if none matches; the
            // braces only limit the scope of currentPosition.
            int position = -1; {

                int currentPosition = 0;
                for (String field : itemFields) {
                    if (!getString(R.string.navigation_item_ad_free).equals(field))
                        currentPosition++;
                    else {
                        position = currentPosition;
                        break;
                    }
                }
            }

            if (position != -1) {
                // Removes the matched field and the two after it. Example: 18 fields with the
                // label at index 9 give 15 fields, with 0-8 copied as is and 12-17 moved to 9-14.
                String[] newItemFields = new String[itemFields.length - 3];

                if(itemFields.length > position + 3) {
                    for (int i = 0; i < itemFields.length; i++) {
                        if (i < position)
                            newItemFields[i] = itemFields[i];
                        else if(i >= position + 3)
                            newItemFields[i - 3] = itemFields[i];
                    }
                }

                itemFields = newItemFields;
            }
        }

        if (itemFields != null) {
            // combine 3 entries into 1 item
            IconHeadlineTextItem[] items = new IconHeadlineTextItem[itemFields.length/3];
            IconHeadlineTextItem currentItem = null;
            int i = 0;
            for (String field : itemFields) {
                switch (i % 3)
                {
                    case 0: // String at offset 0 is headline
                        currentItem = new IconHeadlineTextItem();
                        currentItem.headline = field;
                        break;

                    case 1: // String at offset 1 is icon-path
                        // An empty icon or description field leaves the member null, which getView
                        // treats as no icon or no description.
                        if(field != null && field.length() > 0) {
                            currentItem.iconPath = field;
                        }
                        break;

                    case 2: // String at offset 2 is description
                        if(field != null && field.length() > 0) {
                            currentItem.description = field;
                        }
                        // i/3 is the row index; for example, fields 3, 4 and 5 fill items[1].
                        items[i/3] = currentItem;
                        break;
                }

                i ++;
            }

            // With an empty array no adapter and no click listener are set.
            if (itemFields.length > 0) {
                ListView settingsList = (ListView) view.findViewById(R.id.settings_list);
                IconHeadlineTextAdapter mainMenuAdapter = new IconHeadlineTextAdapter(getActivity(), R.layout.settings_list_item, items);
                settingsList.setAdapter(mainMenuAdapter);
                settingsList.setOnItemClickListener(new ItemClickListener());
            }
        }
    }


    /**
     * Every detail opened from this list gets a SwitchDetailFragmentCallback under the key
     * switchDetailCallback, the same key SettingsFreemiumActivity fills in.
     */
    private Bundle getDefaultDetailBundle() {
        Bundle returnBundle = new Bundle();
        returnBundle.putParcelable("switchDetailCallback", new SwitchDetailFragmentCallback());
        return returnBundle;
    }

    private void openEmailDialog() {
        String targetFragment = ContactFragment.class.getName();
        selectedCallback.onItemSelected(getActivity(), ContactActivity.class, targetFragment,
            getDefaultDetailBundle(), getResources());
        // Marks the helper here as well; openDetailPage marks it again after this returns.
        tabletInitListDetailHelper.setInitialized();
    }

    private void openChannelsConfig() {
        String targetFragment = SettingsChannelListFragment.class.getName();
        selectedCallback.onItemSelected(getActivity(), SettingsChannelListActivity.class, targetFragment,
            getDefaultDetailBundle(), getResources());
    }

    /**
     * Lists the two start screens, preselects the stored index (Hot7 if none is stored) and saves
     * a new choice on each tap rather than on OK.
     */
    private void openSaveStartScreenDialog() {

        AlertDialog.Builder builder;

        // Use the Material light alert theme from API Level 21 on, the default theme otherwise
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }

        builder.setTitle(getActivity().getString(R.string.select_startscreen));

        CharSequence items[] = new CharSequence[] {"Hot7 TV-Tipps", "Listenansicht"};
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int selectedItem = sharedPreferences.getInt(SettingsFragment.SP_KEY_SETTING_STARTSCREEN, SettingsFragment.SP_SHOW_HOT7);

        builder.setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(SettingsFragment.SP_KEY_SETTING_STARTSCREEN, which);
                // apply writes to disk asynchronously, but the new value is visible at once to
                // later reads of the same preferences.
                editor.apply();
            }
        });
        // The OK button only closes the dialog, because the choice was already saved when it was
        // tapped.
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void openReminderConfig() {
        String targetFragment = SettingsReminderFragment.class.getName();
        selectedCallback.onItemSelected(getActivity(), SettingsReminderActivity.class, targetFragment,
            getDefaultDetailBundle(), getResources());
    }

    /**
     * Opens the regular freemium detail; with sponsorPay set, the bundle also carries
     * TAG_KEY_OPEN_SPONSORPAY as true.
     */
    private void openFreemiumOrSponsorpay(boolean sponsorPay) {

        String targetFragment = SettingsFreemiumFragment.class.getName();
        Bundle bundle = getDefaultDetailBundle();

        if(sponsorPay)
            bundle.putBoolean(SettingsFreemiumFragment.TAG_KEY_OPEN_SPONSORPAY, true);

        selectedCallback.onItemSelected(getActivity(), SettingsFreemiumActivity.class, targetFragment,
            bundle, getResources());
    }

    private void openSpecialFreemium() {
        // Availability is checked again here, so nothing opens when special freemium is
        // unavailable.
        if(FreemiumHelper.isSpecialFreemiumAvailable(getActivity())) {

            String targetFragment = SettingsSpecialFreemiumFragment.class.getName();
            selectedCallback.onItemSelected(getActivity(), SettingsSpecialFreemiumActivity.class, targetFragment,
                getDefaultDetailBundle(), getResources());
        }
    }

    private void openFreemiumOrSpecialFreemium(Bundle savedInstanceState) {

        // Determine whether to display SponsorPay instead of regular freemium
        boolean sponsorPay = false;
        // A null bundle, as passed by list taps and by the initial open, means no SponsorPay.
        if(savedInstanceState != null
            && savedInstanceState.getBoolean(SettingsFreemiumFragment.TAG_KEY_OPEN_SPONSORPAY, false)) {
            sponsorPay = true;
        }

        // Determine whether to use conventional freemium or special-freemium
        boolean isSpecialFreemiumAvailable = !sponsorPay && FreemiumHelper.isSpecialFreemiumAvailable(getActivity());

        if(isSpecialFreemiumAvailable) {
            openSpecialFreemium();
        } else {
            openFreemiumOrSponsorpay(sponsorPay);
        }
    }

    private void openIvwConfig() {
        String targetFragment = SettingsIvwFragment.class.getName();
        selectedCallback.onItemSelected(getActivity(), SettingsIvwActivity.class, targetFragment,
            getDefaultDetailBundle(), getResources());
    }

    private void openImprint() {
        String targetFragment = ImprintFragment.class.getName();
        selectedCallback.onItemSelected(getActivity(), ImprintActivity.class, targetFragment,
            getDefaultDetailBundle(), getResources());
    }

}
