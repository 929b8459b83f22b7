/*
 * Carries the broadcasts array of the hot7 response, mapped by Gson from the "broadcasts" key. The
 * array crosses component boundaries through the Parcelable methods. getContentValues reuses
 * writeToParcel: it parcels the object, rewinds, reads the array back and stores it as JSON under
 * "broadcasts".
 */
package com.cyrolio.tvmovie.rest.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolio.tvmovie.rest.RestClient;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class ResultHot7 implements Parcelable {

    @SerializedName("broadcasts")
    private Broadcast[] broadcasts;

    public ArrayList<Broadcast> getBroadcasts ()
    {
        // Returns a new ArrayList copy, so callers may add or remove items without touching the
        // field.
        return new ArrayList<>(Arrays.asList(broadcasts));
    }

    public void setBroadcasts(Broadcast[] broadcasts) {
        this.broadcasts = broadcasts;
    }

    @Override
    public String toString() {
        return "ClassPojo [broadcasts = " + broadcasts + "]";
    }

    public ResultHot7() {

    }

    protected ResultHot7(Parcel in) {
        Parcelable[] parcelables = in.readParcelableArray(Broadcast.class.getClassLoader());
        // When the parcel held a null array, the field is not assigned and keeps its default null.
        if (parcelables != null) {
            this.broadcasts = Arrays.copyOf(parcelables, parcelables.length, Broadcast[].class);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(this.broadcasts,0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResultHot7> CREATOR = new Parcelable.Creator<ResultHot7>() {
        @Override
        public ResultHot7 createFromParcel(Parcel in) {
            return new ResultHot7(in);
        }

        @Override
        public ResultHot7[] newArray(int size) {
            return new ResultHot7[size];
        }
    };

    public ContentValues getContentValues() {
        // Builds the ContentValues by reading back this object's parcelled form
        Parcel p = Parcel.obtain();
        try {
            writeToParcel(p, 0);
            // The read must start at position 0, where writeToParcel put the array. The Parcel is
            // recycled in finally whichever way the method exits.
            p.setDataPosition(0);
            final ContentValues values = new ContentValues();
            values.put("broadcasts", RestClient.gsonConverter.toJson(p.readParcelableArray(Broadcast.class.getClassLoader())));
            return values;
        } finally {
            p.recycle();
        }
    }
}
