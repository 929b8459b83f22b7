/*
 * Shows a no-network placeholder inflated from a layout, with a cellular-off icon when the SIM
 * state suggests a mobile connection and an optional button. The button's visibility and the
 * background's minimum height are set first in init and again on every measure pass, so a view
 * measured shorter than the height limit, or built with hideButton, shows no button. A click on
 * the button is forwarded to this view's own performClick, so callers attach their listener to the
 * NoNetworkView itself.
 */
package com.cyrolio.tvmovie.app.view;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrolio.tvmovie.R;

public class NoNetworkView extends RelativeLayout {

    private static final String TAG = NoNetworkView.class.getName();
    private ImageView imageView;
    private ImageView background;
    private Button button;

    /**
     * True when the SIM state is unknown or absent; in that case the default icon from the layout
     * is kept.
     */
    private boolean isWiFi = false;
    private boolean hideButton = false;

    public NoNetworkView(Context context) {
        super(context);
        init(context);
    }

    public NoNetworkView(Context context, boolean hideButton) {
        super(context);
        this.hideButton = hideButton;
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.no_network_item, null);
        button = (Button) itemView.findViewById(R.id.btn_no_network);
        background = (ImageView) itemView.findViewById(R.id.bg_no_network);

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Any other SIM state leaves isWiFi false and switches the icon to the cellular-off
        // drawable.
        switch (manager.getSimState()) {
            case TelephonyManager.SIM_STATE_UNKNOWN: {
                isWiFi = true;
            } break;
            case TelephonyManager.SIM_STATE_ABSENT: {
                isWiFi = true;
            } break;
        }


        if (!isWiFi) {
            imageView = (ImageView) itemView.findViewById(R.id.icon_no_network);
            imageView.setImageResource(R.drawable.ic_signal_cellular_off_black_24dp);
            imageView.requestLayout();
        }

        this.addView(itemView);

        if (hideButton) {
            deactivateButton();
        } else {
            activateButton();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Runs before super.onMeasure so that the visibility and minimum height changed here are
        // used when the children are measured in this same pass.
        if (MeasureSpec.getSize(heightMeasureSpec) < getResources().getDimension(R.dimen.no_network_item_height_limit) || hideButton) {
            deactivateButton();
        } else {
           // Up to ICE_CREAM_SANDWICH the button is reactivated on every qualifying pass without
           // checking hasOnClickListeners; newer versions reactivate only when the listener is
           // missing or the button is not visible.
           if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
           {
               activateButton();
           } else if (!button.hasOnClickListeners() || button.getVisibility() != View.VISIBLE) {
                   activateButton();
           }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void activateButton() {
        button.setVisibility(View.VISIBLE);
        // A visible button gets the average height as the background minimum, while
        // deactivateButton uses the limit height instead.
        background.setMinimumHeight(Math.round(getResources().getDimension(R.dimen.no_network_item_height_average)));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards to this layout's performClick, so the listener registered on the
                // NoNetworkView handles the tap.
                performClick();
            }
        });
    }

    private void deactivateButton() {
        button.setVisibility(View.GONE);
        background.setMinimumHeight(Math.round(getResources().getDimension(R.dimen.no_network_item_height_limit)));
    }




}
