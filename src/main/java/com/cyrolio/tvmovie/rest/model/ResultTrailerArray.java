/*
 * Wraps the string results of a trailer response, mapped by Gson from the "results" key. The
 * strings are parcelled as one string array. getContentValues writes the object into a temporary
 * Parcel, rewinds it, rebuilds the array and stores it under "results" as JSON from the RestClient
 * Gson converter.
 */
package com.cyrolio.tvmovie.rest.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolio.tvmovie.rest.RestClient;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ResultTrailerArray implements Parcelable {

    @SerializedName("results")
    private String[] results;

    public List<String> getResults() {
        return Arrays.asList(results);
    }

    public void setResults(String[] results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "ClassPojo [results = " + results + "]";
    }

    public ResultTrailerArray() {

    }

    protected ResultTrailerArray(Parcel in) {
        // createStringArray reads the length-prefixed array that writeStringArray produced, and
        // returns null when a null array was written.
        this.results = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(this.results);
    }

    public ContentValues getContentValues() {
        // Builds the ContentValues by reading back this object's parcelled form
        Parcel p = Parcel.obtain();
        try {
            writeToParcel(p, 0);
            // The rewind lets createStringArray read from the start of what writeToParcel wrote.
            // The finally block releases the Parcel even when toJson throws.
            p.setDataPosition(0);
            final ContentValues values = new ContentValues();
            values.put("results", RestClient.gsonConverter.toJson(p.createStringArray()));
            return values;
        } finally {
            p.recycle();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResultTrailerArray> CREATOR = new Parcelable.Creator<ResultTrailerArray>() {
        @Override
        public ResultTrailerArray createFromParcel(Parcel in) {
            return new ResultTrailerArray(in);
        }

        @Override
        public ResultTrailerArray[] newArray(int size) {
            return new ResultTrailerArray[size];
        }
    };
}
