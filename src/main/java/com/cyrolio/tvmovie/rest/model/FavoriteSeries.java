package com.cyrolio.tvmovie.rest.model;

import android.database.Cursor;

import java.util.Date;

/**
 * A series the user follows, named by its title and channel. The airtime is that of the broadcast
 * the series was marked from; later airings are searched from it. Rows live in the favorite_series
 * table (see SeriesTable).
 */
public class FavoriteSeries {

    /**
     * 0 until the series has a row in favorite_series.
     */
    private int id;

    private int channelId;

    private String title;

    private Date airTime;

    public FavoriteSeries(int channelId, String title, Date airTime) {
        this.channelId = channelId;
        this.title = title;
        this.airTime = airTime;
    }

    /**
     * Reads the current row of a favorite_series cursor; the airtime is stored as epoch
     * milliseconds.
     */
    public FavoriteSeries(Cursor cursor) {
        this.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        this.channelId = cursor.getInt(cursor.getColumnIndexOrThrow("channelid"));
        this.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        this.airTime = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("airtime")));
    }

    public int getId() {
        return id;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public Date getAirTime() {
        return airTime;
    }

}
