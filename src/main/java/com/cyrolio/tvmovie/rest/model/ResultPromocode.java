/*
 * Models the server's reply to a promotional code: whether the code was accepted and the premium
 * duration it grants, both read by Gson from integer JSON fields. The two ints are parcelled in a
 * fixed order, isCodeAccepted then duration, and the Parcel constructor must read them back in
 * that same order.
 */
package com.cyrolio.tvmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResultPromocode implements Parcelable {

    @SerializedName("code_accepted")
    private int isCodeAccepted;
    @SerializedName("premium_duration")
    private int duration;

    public static final int MAX_TRY_NUMBER = 5;

    public boolean isCodeAccepted() {
        // The server sends an integer flag, and only the value 1 counts as accepted. For example,
        // 0, 2 or -1 all give false.
        return isCodeAccepted == 1;
    }

    public void setIsCodeAccepted(int isCodeAccepted) {
        this.isCodeAccepted = isCodeAccepted;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public ResultPromocode() {

    }

    protected ResultPromocode(Parcel in) {
        isCodeAccepted = in.readInt();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isCodeAccepted);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResultPromocode> CREATOR = new Parcelable.Creator<ResultPromocode>() {
        @Override
        public ResultPromocode createFromParcel(Parcel in) {
            return new ResultPromocode(in);
        }

        @Override
        public ResultPromocode[] newArray(int size) {
            return new ResultPromocode[size];
        }
    };
}
