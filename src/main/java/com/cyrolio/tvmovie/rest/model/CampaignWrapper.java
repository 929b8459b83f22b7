package com.cyrolio.tvmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An ad campaign as the ad server answers it: whether it may be shown and until when, the snippet
 * to load, its size in dp and where a touch leads.
 */
public class CampaignWrapper implements Parcelable {

    public static final Creator<CampaignWrapper> CREATOR = new Creator<CampaignWrapper>() {
        @Override
        public CampaignWrapper createFromParcel(Parcel source) {
            return new CampaignWrapper(source);
        }

        @Override
        public CampaignWrapper[] newArray(int size) {
            return new CampaignWrapper[size];
        }
    };
    @SerializedName("valid")
    private boolean valid;

    @SerializedName("expiryDate")
    private Date expiryDate;

    @SerializedName("snippetId")
    private String snippetId;

    @SerializedName("targetUrl")
    private String targetUrl;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public boolean getValid() {
        return valid;
    }

    /**
     * Null when the campaign does not expire.
     */
    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getSnippetId() {
        return snippetId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * In dp; 0 or less when the server gave no width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * In dp; 0 or less when the server gave no height.
     */
    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CampaignWrapper() {
    }

    /**
     * The order must match the parcel constructor. A missing expiry date travels as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeLong(this.expiryDate == null ? -1 : this.expiryDate.getTime());
        dest.writeString(this.snippetId);
        dest.writeString(this.targetUrl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected CampaignWrapper(Parcel in) {
        this.valid = in.readByte() != 0;
        long expiry = in.readLong();
        this.expiryDate = expiry == -1 ? null : new Date(expiry);
        this.snippetId = in.readString();
        this.targetUrl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

}
