/*
 * Holds one channel package, with its name, numeric id and list of channels, filled by Gson. It
 * goes through a Parcel as the name, then the channel array, then the id as a decimal string.
 * getContentValues reuses that order to build ContentValues, with the channels turned into JSON by
 * RestClient.gsonConverter.
 */
package com.cyrolio.tvmovie.rest.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolio.tvmovie.rest.RestClient;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ResultChannels implements Parcelable {

    public static final Creator<ResultChannels> CREATOR = new Creator<ResultChannels>() {
        @Override
        public ResultChannels createFromParcel(Parcel source) {
            return new ResultChannels(source);
        }

        @Override
        public ResultChannels[] newArray(int size) {
            return new ResultChannels[size];
        }
    };
    @SerializedName("packageName")
    private String packageName;

    @SerializedName("channels")
    private List<Channel> channels;

    /**
     * Kept as an int. The String setter and the Parcel constructor both parse with
     * Integer.parseInt, which throws NumberFormatException on text such as "abc" or on null.
     */
    @SerializedName("packageId")
    private int packageId;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /**
     * Wraps the array as a fixed-size list backed by it, so adding to or removing from the list
     * returned by getChannels throws.
     */
    public void setChannels(Channel[] channels) {
        this.channels = Arrays.asList(channels);
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = Integer.parseInt(packageId);
    }

    @Override
    public String toString() {
        return "ClassPojo [packageName = " + packageName + ", channels = " + channels + ", packageId = " + packageId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ResultChannels() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        // written as an array so that the parcel constructor can read it back
        dest.writeParcelableArray(this.channels == null ? null : this.channels.toArray(new Channel[this.channels.size()]), 0);
        // The id travels as a string, e.g. 42 becomes "42", and the Parcel constructor parses it
        // back.
        dest.writeString("" + this.packageId);
    }

    protected ResultChannels(Parcel in) {
        this.packageName = in.readString();
        // the parcel hands back a Parcelable[], which cannot be cast to Channel[] directly
        Parcelable[] parcelables = in.readParcelableArray(Channel.class.getClassLoader());
        if (parcelables != null) {
            this.channels = Arrays.asList(Arrays.copyOf(parcelables, parcelables.length, Channel[].class));
        }
        this.packageId = Integer.parseInt(in.readString());
    }

    public ContentValues getContentValues() {
        // Reads the Parcel back in write order: the name as a string, then the channels as a
        // Parcelable array converted to JSON, then the id still in its string form, so the
        // packageId column holds text.
        final Parcel typeConverter = Parcel.obtain();
        try {
            this.writeToParcel(typeConverter, 0);
            typeConverter.setDataPosition(0);
            final ContentValues values = new ContentValues();
            values.put("packageName", typeConverter.readString());
            values.put("channels", RestClient.gsonConverter.toJson(typeConverter.readParcelableArray(Channel.class.getClassLoader())));
            values.put("packageId", typeConverter.readString());
            return values;
        } finally {
            // Returns the Parcel to the pool even when the JSON conversion or a read throws.
            typeConverter.recycle();
        }
    }

}
