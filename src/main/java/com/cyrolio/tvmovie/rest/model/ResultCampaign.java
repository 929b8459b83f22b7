/*
 * Wraps a single CampaignWrapper and parcels it as a nested Parcelable.
 */
package com.cyrolio.tvmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultCampaign implements Parcelable {

    public static final int MAX_TRY_NUMBER = 3;

    public static final Creator<ResultCampaign> CREATOR = new Creator<ResultCampaign>() {
        @Override
        public ResultCampaign createFromParcel(Parcel source) {
            return new ResultCampaign(source);
        }

        @Override
        public ResultCampaign[] newArray(int size) {
            return new ResultCampaign[size];
        }
    };
    /**
     * With no SerializedName, Gson matches this field to a JSON key spelled exactly
     * CampaignWrapper.
     */
    private CampaignWrapper CampaignWrapper;

    public CampaignWrapper getCampaignWrapper() {
        return CampaignWrapper;
    }

    public void setCampaignWrapper(CampaignWrapper CampaignWrapper) {
        this.CampaignWrapper = CampaignWrapper;
    }

    @Override
    public String toString() {
        return "ClassPojo [CampaignWrapper = " + CampaignWrapper + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ResultCampaign() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.CampaignWrapper, 0);
    }

    protected ResultCampaign(Parcel in) {
        // CampaignWrapper's class loader lets the nested Parcelable's class be found when it is
        // read back; a null written in comes back null.
        this.CampaignWrapper = in.readParcelable(CampaignWrapper.class.getClassLoader());
    }

}
