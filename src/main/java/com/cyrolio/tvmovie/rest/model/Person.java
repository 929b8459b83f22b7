/*
 * Holds one credited person's name, function and role as read from JSON. It can pass through a
 * Parcel or become ContentValues keyed by the same JSON names. Getters and toString go through
 * TvMovieUtils.returnNotNullString, while the parcel methods use the raw fields.
 */
package com.cyrolio.tvmovie.rest.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolio.tvmovie.util.TvMovieUtils;
import com.google.gson.annotations.SerializedName;

public class Person implements Parcelable {

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel source) {
            return new Person(source);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
    @SerializedName("name")
    private String name;

    @SerializedName("function")
    private String function;

    @SerializedName("role")
    private String role;

    /**
     * Each getter passes the stored field through TvMovieUtils.returnNotNullString. writeToParcel
     * reads the raw fields instead, so a null stays null across a parcel round trip.
     */
    public String getName() {
        return TvMovieUtils.returnNotNullString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFunction() {
        return TvMovieUtils.returnNotNullString(function);
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getRole() {
        return TvMovieUtils.returnNotNullString(role);
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public String toString() {
        return "ClassPojo [name = " + getName() + ", function = " + getFunction() + ", role = " + getRole() + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Person() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, function, role must match the Parcel constructor and getContentValues.
        dest.writeString(this.name);
        dest.writeString(this.function);
        dest.writeString(this.role);
    }

    protected Person(Parcel in) {
        this.name = in.readString();
        this.function = in.readString();
        this.role = in.readString();
    }

    public ContentValues getContentValues() {
        // Round-trips through a pooled Parcel to read the raw fields in write order and store them
        // under their JSON keys. The Parcel is recycled even if a step throws.
        final Parcel typeConverter = Parcel.obtain();
        try {
            this.writeToParcel(typeConverter, 0);
            typeConverter.setDataPosition(0);
            final ContentValues values = new ContentValues();
            values.put("name", typeConverter.readString());
            values.put("function", typeConverter.readString());
            values.put("role", typeConverter.readString());
            return values;
        } finally {
            typeConverter.recycle();
        }
    }

}
