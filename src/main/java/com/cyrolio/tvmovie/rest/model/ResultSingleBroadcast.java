/*
 * Gives the single-broadcast endpoint its own result type while reusing every Broadcast field. Its
 * CREATOR builds plain Broadcast instances from a parcel, so unparcelled objects are Broadcast,
 * not this subclass.
 */
package com.cyrolio.tvmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultSingleBroadcast extends Broadcast {

    public static final Parcelable.Creator<Broadcast> CREATOR = new Parcelable.Creator<Broadcast>() {
        @Override
        public Broadcast createFromParcel(Parcel in) {
            return new Broadcast(in);
        }

        @Override
        public Broadcast[] newArray(int size) {
            return new Broadcast[size];
        }
    };
}
