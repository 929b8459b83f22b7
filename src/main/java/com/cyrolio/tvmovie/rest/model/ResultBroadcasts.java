/*
 * Wraps the channels array of a broadcasts response read by Gson and passes it through a Parcel as
 * a Parcelable array.
 */
package com.cyrolio.tvmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ResultBroadcasts implements Parcelable {

    public static final Creator<ResultBroadcasts> CREATOR = new Creator<ResultBroadcasts>() {
        @Override
        public ResultBroadcasts createFromParcel(Parcel source) {
            return new ResultBroadcasts(source);
        }

        @Override
        public ResultBroadcasts[] newArray(int size) {
            return new ResultBroadcasts[size];
        }
    };
    @SerializedName("channels")
    private Channel[] channels;

    /**
     * Returns a fixed-size list backed by the array: set writes through, while add or remove
     * throw. A null array makes Arrays.asList throw NullPointerException.
     */
    public List<Channel> getChannels() {
        return Arrays.asList(channels);
    }

    public void setChannels(Channel[] channels) {
        this.channels = channels;
    }

    public void setChannels(List<Channel> channels) {
        // Copies the list into a new array, so later changes to the list are not seen here.
        this.channels = channels.toArray(new Channel[channels.size()]);
    }

    @Override
    public String toString() {
        return "ClassPojo [channels = " + channels + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ResultBroadcasts() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(this.channels, 0);
    }

    protected ResultBroadcasts(Parcel in) {
        // the parcel hands back a Parcelable[], which cannot be cast to Channel[] directly
        Parcelable[] parcelables = in.readParcelableArray(Channel.class.getClassLoader());
        // A null array written by writeToParcel comes back null, and channels then stays null.
        if (parcelables != null) {
            this.channels = Arrays.copyOf(parcelables, parcelables.length, Channel[].class);
        }
    }

}
