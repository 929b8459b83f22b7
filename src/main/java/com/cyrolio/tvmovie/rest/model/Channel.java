package com.cyrolio.tvmovie.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolio.tvmovie.rest.RestClient;
import com.google.gson.annotations.SerializedName;

/**
 * A TV channel as the EPG lists it. The channel list asks for the id, both names and the small
 * logo; a broadcasts response also nests each channel's broadcasts here.
 */
public class Channel implements Parcelable {

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
    @SerializedName("channelId")
    private int channelId;

    @SerializedName("channelShortName")
    private String channelShortName;

    @SerializedName("channelLongName")
    private String channelLongName;

    @SerializedName("channelLogoSmall")
    private Image channelLogoSmall;

    @SerializedName("broadcasts")
    private Broadcast[] broadcasts;

    /**
     * Not part of the response: ChannelManager sets it to the short name, and deep links name a
     * channel by it.
     */
    private String channelUrlIdentifier;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelShortName() {
        return channelShortName;
    }

    public String getChannelLongName() {
        return channelLongName;
    }

    /**
     * Null when the response carried no logo.
     */
    public Image getChannelLogoSmall() {
        return channelLogoSmall;
    }

    /**
     * Null in the channel list, which carries no broadcasts.
     */
    public Broadcast[] getBroadcasts() {
        return broadcasts;
    }

    public String getChannelUrlIdentifier() {
        return channelUrlIdentifier;
    }

    public void setChannelUrlIdentifier(String channelUrlIdentifier) {
        this.channelUrlIdentifier = channelUrlIdentifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the parcel constructor. The logo travels as JSON text, the way Broadcast
     * parcels its images.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.channelId);
        dest.writeString(this.channelShortName);
        dest.writeString(this.channelLongName);
        dest.writeString(this.channelLogoSmall == null ? null : RestClient.gsonConverter.toJson(this.channelLogoSmall));
        dest.writeTypedArray(this.broadcasts, flags);
        dest.writeString(this.channelUrlIdentifier);
    }

    public Channel() {
    }

    protected Channel(Parcel in) {
        this.channelId = in.readInt();
        this.channelShortName = in.readString();
        this.channelLongName = in.readString();
        String logo = in.readString();
        this.channelLogoSmall = logo == null ? null : RestClient.gsonConverter.fromJson(logo, Image.class);
        this.broadcasts = in.createTypedArray(Broadcast.CREATOR);
        this.channelUrlIdentifier = in.readString();
    }

}
