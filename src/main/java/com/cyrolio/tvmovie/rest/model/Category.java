/*
 * Holds one category's broadcasts as Gson fills them from the highlights response and carries them
 * across Android parcels. writeToParcel and the Parcel constructor handle the single array in the
 * same way through Broadcast.CREATOR, so a field added on one side must be added on the other in
 * the same order.
 */
package com.cyrolio.tvmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One highlight category of the highlights response with its broadcasts.
 */
public class Category implements Parcelable {

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    @SerializedName("broadcasts")
    private Broadcast[] broadcasts;

    /**
     * Null when the category came without broadcasts.
     */
    public Broadcast[] getBroadcasts() {
        return broadcasts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves broadcasts null; Gson then sets the field by its serialized name.
     */
    public Category() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedArray records a null array as a marker, so createTypedArray gives null back
        // for a category that had no broadcasts.
        dest.writeTypedArray(this.broadcasts, flags);
    }

    protected Category(Parcel in) {
        this.broadcasts = in.createTypedArray(Broadcast.CREATOR);
    }

}
