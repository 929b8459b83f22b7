/*
 * Turns mediation parameters into Taboola widget settings. parseJsonToProperties merges the keys
 * of a JSON object string into a string map. fillProperties then applies nine known keys to the
 * widget and deletes them, so whatever is left can be passed on as commands. Callers run parse
 * first, then fill, on the same mutable map.
 */
package com.taboola.android.utils;

import com.taboola.android.TaboolaWidget;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bunch of methods to be used by the mediation adapters.
 */
public final class MediationUtils {

    /**
     * Missing keys are passed to the widget setters as null, while the three flags are only set
     * when present. The map must be mutable because the applied keys are removed after reading.
     */
    public static void fillProperties(TaboolaWidget taboolaWidget, Map<String, String> properties) {

        taboolaWidget.setPublisher(properties.get("publisher"))
                .setMode(properties.get("mode"))
                .setPlacement(properties.get("placement"))
                .setPageType(properties.get("page_type"))
                .setTargetType(properties.get("target_type"))
                .setPageUrl(properties.get("url"));

        String scrollEnabledString =  properties.get("scroll_enabled");
        String autoResizeHeightString =  properties.get("auto_resize_height");
        String itemClickEnabledString = properties.get("item_click_enabled");

        if (scrollEnabledString != null) {
            // Boolean.parseBoolean is true only for "true" in any letter case. For example, "yes"
            // or "1" gives false.
            boolean scrollEnabled = Boolean.parseBoolean(scrollEnabledString);
            taboolaWidget.setScrollEnabled(scrollEnabled);
        }
        if (autoResizeHeightString != null) {
            boolean autoResizeHeight = Boolean.parseBoolean(autoResizeHeightString);
            taboolaWidget.setAutoResizeHeight(autoResizeHeight);
        }
        if (itemClickEnabledString != null) {
            boolean itemClickEnabled = Boolean.parseBoolean(itemClickEnabledString);
            taboolaWidget.setItemClickEnabled(itemClickEnabled);
        }

        // Removal happens after every value has been read, so the order of setters and removals
        // does not matter.
        properties.remove("publisher");
        properties.remove("mode");
        properties.remove("placement");
        properties.remove("page_type");
        properties.remove("target_type");
        properties.remove("url");
        properties.remove("scroll_enabled");
        properties.remove("auto_resize_height");
        properties.remove("item_click_enabled");
    }

    /**
     * Adds or overwrites map entries with the JSON object's keys. If the JSON is invalid, an error
     * is logged and the map keeps whatever entries were already in it, including any added before
     * the failure.
     */
    public static void parseJsonToProperties(String json, HashMap<String,String> properties) {
        try {
            final JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while(keys.hasNext() ) {
                String key = keys.next();
                properties.put(key, jsonObject.getString(key));
            }
        } catch (JSONException ignored) {
            Logger.e("ContentValues", "invalid JSON passed in the \"serverParameter\"");
        }
    }
}
