/*
 * Holds the categories of the highlights response, which Gson fills from the "categories" JSON
 * key. Instances move between Android components as a Parcelable, with the array written and read
 * as one parcelable array. getContentValues turns the same data into a ContentValues row: it
 * parcels the object, rewinds, and stores the read-back array as JSON made by the shared
 * RestClient Gson converter.
 */
package com.cyrolio.tvmovie.rest.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolio.tvmovie.rest.RestClient;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ResultHighlights implements Parcelable {

    @SerializedName("categories")
    private Category[] categories;

    public List<Category> getCategories ()
    {
        // Arrays.asList wraps the array without copying, so the list has a fixed size and any
        // element set through it changes the field.
        return Arrays.asList(categories);
    }

    public void setCategories(Category[] categories) {
        this.categories = categories;
    }

    @Override
    public String toString() {
        return "ClassPojo [categories = " + categories + "]";
    }

    public ResultHighlights() {

    }

    protected ResultHighlights(Parcel in) {
        Parcelable[] parcelables = in.readParcelableArray(Category.class.getClassLoader());
        // readParcelableArray yields a Parcelable[], which cannot be cast to Category[], so the
        // elements are copied into a typed array. A null array written by writeToParcel comes back
        // as null.
        this.categories = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, Category[].class);
    }

    public ContentValues getContentValues() {
        // Builds the ContentValues by reading back this object's parcelled form
        Parcel p = Parcel.obtain();
        try {
            writeToParcel(p, 0);
            // Rewinding to position 0 makes the read start at the array that writeToParcel just
            // wrote. The finally block recycles the Parcel even if the JSON conversion throws.
            p.setDataPosition(0);
            final ContentValues values = new ContentValues();
            values.put("categories", RestClient.gsonConverter.toJson(p.readParcelableArray(Category.class.getClassLoader())));
            return values;
        } finally {
            p.recycle();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(this.categories,0);
    }

    public static final Parcelable.Creator<ResultHighlights> CREATOR = new Parcelable.Creator<ResultHighlights>() {
        @Override
        public ResultHighlights createFromParcel(Parcel in) {
            return new ResultHighlights(in);
        }

        @Override
        public ResultHighlights[] newArray(int size) {
            return new ResultHighlights[size];
        }
    };
}
