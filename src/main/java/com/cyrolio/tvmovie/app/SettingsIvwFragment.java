/*
 * Shows a checkbox for IVW tracking whose state comes from Settings and whose changes go straight
 * to TrackingHelper. Tapping the surrounding row toggles the box as well.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.Settings;
import com.cyrolio.tvmovie.util.TrackingHelper;

public class SettingsIvwFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings_ivw, container, false);
        initIvwSettings(root);
        return root;
    }

    private void initIvwSettings(View root) {

        View ivwEnabledParent = root.findViewById(R.id.ivw_enabled_parent);
        final CheckBox ivwCheckBox = (CheckBox)root.findViewById(R.id.cb_ivw_enabled);

        final TrackingHelper trackingHelper = TrackingHelper.getInstance(getActivity());
        // The listener is attached before the stored value is set, so if that value differs from
        // the box's current state, setChecked below passes it to enOrDisableIvwTracking.
        ivwCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                trackingHelper.enOrDisableIvwTracking(isChecked);
            }
        });

        Settings settings = Settings.getInstance(getActivity());

        ivwCheckBox.setChecked(settings.isIvwTrackingEnabled());

        // A tap on the row toggles the checkbox, which fires the listener above.
        ivwEnabledParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivwCheckBox.setChecked(!ivwCheckBox.isChecked());
            }
        });
    }

}
