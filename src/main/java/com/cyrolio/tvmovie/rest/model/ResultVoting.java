/*
 * Gson fills average and count from the rating service's reply, and the Parcelable methods move
 * both values between components. writeToParcel puts the double before the int, and the Parcel
 * constructor reads them in that order. Reading the int first would misread the bytes.
 */
package com.cyrolio.tvmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Result with the average and count of user votings
 */
public class ResultVoting implements Parcelable {

    @SerializedName("average")
    private double average;

    @SerializedName("count")
    private int count;

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The no-argument constructor lets Gson and callers create an empty instance, with average 0.0
     * and count 0 until set.
     */
    public ResultVoting() {
    }

    protected ResultVoting(Parcel in) {
        average = in.readDouble();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(average);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResultVoting> CREATOR = new Parcelable.Creator<ResultVoting>() {
        @Override
        public ResultVoting createFromParcel(Parcel in) {
            return new ResultVoting(in);
        }

        @Override
        public ResultVoting[] newArray(int size) {
            return new ResultVoting[size];
        }
    };
}
