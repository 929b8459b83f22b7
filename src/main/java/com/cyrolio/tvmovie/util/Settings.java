/*
 * Wraps the app's default SharedPreferences in one shared instance with a typed getter and setter
 * per stored value. Each setter opens an editor, writes one key and calls apply, so the write is
 * queued rather than awaited. Each getter reads that key and returns a fixed default when the key
 * is absent. The sync-date methods keep a comma-joined list of date strings under a single key,
 * capped at the 21 newest entries, and check and record a date in one call.
 */
package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class Settings {

	/**
	 * Each constant carries an int read through getNoticePeriod; NONE holds -1 and SHARP holds 0.
	 * Values are stored by constant name and read back with valueOf, which throws for a name no
	 * longer declared, so renaming a constant breaks values already stored.
	 */
	public static enum FavoritesNoticePeriod {
		NONE(-1), BEFORE_5(5), BEFORE_10(10), BEFORE_15(15), SHARP(0);
		private final int noticePeriod;

		private FavoritesNoticePeriod(int noticePeriod) {
			this.noticePeriod = noticePeriod;
		}

		public final int getNoticePeriod() {
			return noticePeriod;
		}
	}
	/**
	 * Returned by getFavoritesNoticePeriod when nothing has been stored yet.
	 */
	public static FavoritesNoticePeriod FAVORITES_NOTICE_PERIOD_DEFAULT = FavoritesNoticePeriod.BEFORE_15;

	private static final String PAY_TV_USER = "payTvUser";
	private static final String IVW_TRACKING_ENABLED_KEY = "ivw_tracking_enabled";
	private static final String FAVORITES_NOTICE_PERIOD_KEY = "favorites_notice_period";
	private SharedPreferences sharedPreferences;
    private static final String DAILY_TIP_ON_KEY = "daily_tip_on";
    private static final String HOT7_POSITION = "hot_7_position";
    private static final String SEARCH_LAST_TERM = "search_last_term";
    private static final String DID_SHOW_USER_CHANNELS_HINT = "didShowUserChannelsHint";
    private static final String TIMESTAMP_LOADED_ISNOTTV =  "loadedFromIsNotTv";
    private static final String KEY_DIALOG_RATING_SHOWN = "dialog_rating_shown";
    private static final String KEY_COUNT_USER_OPENED_APP = "user_opened_app";
    private static final String KEY_DATE_START_OF_PAUSE = "date_start_of_pause";
	/**
	 * Created by the first getInstance(Context) call and kept from then on; contexts passed to
	 * later calls are ignored.
	 */
	private static Settings INSTANCE;

	public Settings(Context context) {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

    public static Settings getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new Settings(context);
        }
        return INSTANCE;
    }

    /**
     * Returns null until getInstance(Context) has run at least once.
     */
    public static Settings getInstance() {
        return INSTANCE;
    }

    public void setDailyTipSettingOn(boolean on) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(DAILY_TIP_ON_KEY, on);
        editor.apply();
    }

    public boolean isDailyTipSettingOn() {
        return sharedPreferences.getBoolean(DAILY_TIP_ON_KEY, false);
    }

	public void setFavoritesNoticePeriod(FavoritesNoticePeriod noticePeriod) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(FAVORITES_NOTICE_PERIOD_KEY, noticePeriod.toString());
		editor.apply();
	}

	public FavoritesNoticePeriod getFavoritesNoticePeriod() {
		return FavoritesNoticePeriod.valueOf(sharedPreferences.getString(FAVORITES_NOTICE_PERIOD_KEY,
			FAVORITES_NOTICE_PERIOD_DEFAULT.toString()));
	}

	public void setIvwTrackingEnabled(boolean enabled) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(IVW_TRACKING_ENABLED_KEY, enabled);
		editor.apply();
	}

	public boolean isIvwTrackingEnabled() {
		// Defaults to true, so tracking counts as enabled until it is explicitly switched off.
		return sharedPreferences.getBoolean(IVW_TRACKING_ENABLED_KEY, true);
	}

    public void setLastHot7Position(int position){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(HOT7_POSITION, position);
        editor.apply();
    }

    public int getLastHot7Position(){
        // -1 means no position has been saved.
        return sharedPreferences.getInt(HOT7_POSITION, -1);
    }

    public void setLastSearchTerm(String searchTerm) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SEARCH_LAST_TERM, searchTerm);
        editor.apply();
    }

    public String getLastSearchTerm() {
        return sharedPreferences.getString(SEARCH_LAST_TERM, "");
    }

    public void setDidShowChannelHint(boolean shown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(DID_SHOW_USER_CHANNELS_HINT, shown);
        editor.apply();
    }

    public boolean getDidShowChannelHint() {
        return sharedPreferences.getBoolean(DID_SHOW_USER_CHANNELS_HINT, false);
    }

    public void setIsPayTvUser(boolean payTvUser){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PAY_TV_USER, payTvUser);
        editor.apply();
    }

    public boolean getIsPayTvUser(){
        return sharedPreferences.getBoolean(PAY_TV_USER, false);
    }

    /**
     * Checks and records in one step. It returns true if the date is already in the stored list;
     * otherwise it appends the date and returns false, so a second call with the same string
     * returns true. Matching is exact string equality.
     */
    public boolean isDateSyncIsNotTVIfNotAdIt(String date){
        ArrayList<String> items = getDatesIsNotTv();
        for(String loaded:items){
            if(loaded.equals(date)) {
                return true;
            }
        }
        addDateSyncIsNotTV(date);
        return false;
    }

    /**
     * Removes only the first matching entry, then rewrites the stored list.
     */
    public void removeIsNotTvSyncDate(String date){
        ArrayList<String> items = getDatesIsNotTv();
        int i = items.indexOf(date);
        items.remove(i);
        setDatesIsNotTv(items);
    }

    private void addDateSyncIsNotTV(String date){
        ArrayList<String> items = getDatesIsNotTv();
        items.add(date);
        // Keeps at most 21 entries (3*7) by dropping from the front, which holds the oldest, so
        // adding a 22nd date drops the first one added.
        while(items.size()>3*7){
            items.remove(0);
        }
        setDatesIsNotTv(items);
    }

    private ArrayList<String> getDatesIsNotTv(){
        // An empty stored value splits into a list holding one empty string.
        String dates = sharedPreferences.getString(TIMESTAMP_LOADED_ISNOTTV, "");
        return new ArrayList<String>(Arrays.asList(dates.split(",")));
    }

    private void setDatesIsNotTv(ArrayList<String> items){
        String result = "";
        for(String item:items){
            // Each item is followed by a comma, so [a, b] gives "a,b,", and the trailing comma is
            // cut below to leave "a,b".
            result+=item+",";
        }
        // Writes only when the joined text is non-empty; an empty list leaves the previous stored
        // value in place.
        if(result.length()>0){
            result = result.substring(0, result.length()-1);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(TIMESTAMP_LOADED_ISNOTTV, result);
            editor.apply();
        }
    }

    public void setDialogRatingDone(boolean status){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_DIALOG_RATING_SHOWN, status);
        editor.apply();
    }

    public boolean getDialogRatingDone(){
        // Defaults to true, so with nothing stored the rating dialog reads as already done.
        return sharedPreferences.getBoolean(KEY_DIALOG_RATING_SHOWN, true);
    }

    public void setCountUserOpenedApp(int count){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_COUNT_USER_OPENED_APP, count);
        editor.apply();
    }

    public int getCountUserOpenedApp(){
        return sharedPreferences.getInt(KEY_COUNT_USER_OPENED_APP, 0);
    }

    public void setDateStartOfPause(long dateInMilis){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_DATE_START_OF_PAUSE, dateInMilis);
        editor.apply();
    }

    public long getDateStartOfPause(){
        // With nothing stored, the current time is returned, so a pause measured from it reads as
        // having just started.
        return sharedPreferences.getLong(KEY_DATE_START_OF_PAUSE, new Date().getTime());
    }

}
