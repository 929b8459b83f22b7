package com.cyrolio.tvmovie.rest.model;

import android.database.Cursor;

import com.cyrolio.tvmovie.data.contentprovider.Contract;

import java.util.Date;

/**
 * The evening's tip, one row of the daily_tip table: the highlight broadcast's id, channel, title
 * and airtime.
 */
public class DailyTip {

    private long id;

    private int channelId;

    private String title;

    private Date airTime;

    /**
     * Reads the current row of a cursor over Contract.Broadcasts.DAILY_TIP_PROJECTION; the airtime
     * is stored as epoch milliseconds.
     */
    public DailyTip(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndexOrThrow(Contract.Broadcasts._ID));
        this.channelId = cursor.getInt(cursor.getColumnIndexOrThrow(Contract.Broadcasts.fieldNameChannelId));
        this.title = cursor.getString(cursor.getColumnIndexOrThrow(Contract.Broadcasts.fieldNameTitle));
        this.airTime = new Date(cursor.getLong(cursor.getColumnIndexOrThrow(Contract.Broadcasts.fieldNameAirTime)));
    }

    /**
     * The id of the tipped broadcast.
     */
    public long getId() {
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
