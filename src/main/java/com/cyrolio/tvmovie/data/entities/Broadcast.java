/*
 * Wraps a broadcast's JSON data from the base class and adds derived display values: progress,
 * origin text, length in minutes and category. It also adds Parcelable support. writeToParcel
 * stores the raw JSON text and then a fixed series of typed fields. readFromParcel reads them back
 * in exactly the same order, so the two must change together. The nested enum maps numeric or
 * textual category values to constants.
 */
package com.cyrolio.tvmovie.data.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolio.tvmovie.data.entities.generated.BroadcastBase;

import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class Broadcast extends BroadcastBase implements Parcelable {

    public static final Parcelable.Creator<Broadcast> CREATOR
            = new Parcelable.Creator<Broadcast>() {
        public final Broadcast createFromParcel(final Parcel in) {
            return new Broadcast(in);
        }

        public final Broadcast[] newArray(final int size) {
            return new Broadcast[size];
        }
    };
    private static final short SECONDS_IN_MINUTE = 60;
    private static final String HUMAN_READABLE_COUNTRIES_DELIM = ", ";
    /**
     * These two flags are not written to the parcel, so a parcelled copy starts again with true
     * and false.
     */
    public Boolean hasNewData = true;
    public Boolean hasPlaceholderImage = false;
    /**
     * Written to and read from the parcel alongside getId(), but otherwise not used by the methods
     * shown.
     */
    private long _id;

    public Broadcast(final String dataStr) {
        super(dataStr);
    }

    public Broadcast(final JSONObject json) {
        super(json);
    }

    public Broadcast(final Cursor c) {
        super(c);
    }

    public Broadcast(final Parcel p) {
        readFromParcel(p);
    }

    public int getCategoryId() {
        return returnJsonInt("categoryId");
    }

    public String getCategoryName() {
        return returnJsonString("categoryName");
    }

    /**
     * True when there is a non-empty conclusion or at least one rating; a null conclusion or null
     * rating list counts as absent.
     */
    public boolean isHasSpecialMovieValues() {
        String conclusion = getConclusion();
        if (conclusion != null && conclusion.length() > 0) {
            return true;
        }

        List<Rating> ratings = getRatings();
        return ratings != null && ratings.size() > 0;
    }

    /**
     * Returns the fraction of the airing that has elapsed, clamped to 0..1. For example, a
     * 60-minute slot checked 15 minutes after start gives 15/60 = 0.25.
     */
    public float getCompleted() {
        long current = System.currentTimeMillis();
        long start = getAirTime().getTime();

        if (current <= start) {
            return 0.0f; // Broadcast hasn't started
        }

        long end = getAirTimeEnd().getTime();
        if (current >= end) {
            return 1.0f; // Broadcast already ended
        }

        return (float) (current - start) / (end - start);
    }

    /**
     * Turns a "|"-separated list into a comma-separated one, trimming each entry; "D|F | I"
     * becomes "D, F, I". StringTokenizer skips empty entries, so "D||F" gives "D, F". Null or
     * empty input is returned unchanged.
     */
    public String getCountryOfProductionString() {
        String countryOfProduction = getCountryOfProduction();
        if (countryOfProduction == null || countryOfProduction.length() == 0) {
            return countryOfProduction;
        }

        StringBuilder originText = new StringBuilder();
        StringTokenizer tokenizer = new StringTokenizer(countryOfProduction, "|");
        boolean isFirstCountry = true;
        while (tokenizer.hasMoreTokens()) {
            if (isFirstCountry) {
                isFirstCountry = false;
            } else {
                originText.append(HUMAN_READABLE_COUNTRIES_DELIM);
            }

            originText.append(tokenizer.nextToken().trim());
        }

        return originText.toString();
    }

    /**
     * Joins the country list and production year with a space, e.g. "D, F 1999". Either part may
     * be missing, and the result is an empty string when both are.
     */
    public String getOriginText() {
        StringBuilder originText = new StringBuilder();

        String broadcastCountryOfProduction = getCountryOfProductionString();
        if (broadcastCountryOfProduction != null && broadcastCountryOfProduction.length() > 0) {
            originText.append(broadcastCountryOfProduction);
        }

        int productionYear = getProductionYear();
        if (productionYear > 0) {
            if (originText.length() > 0) {
                originText.append(" ");
            }
            originText.append(productionYear);
        }

        return originText.toString();
    }

    /**
     * Prefers the brutto length, divided by 60 (5400 gives 90). Otherwise it falls back to the air
     * time span in milliseconds divided by 60000. When neither is available it returns 1.
     */
    public int getReadableLengthInMinutes() {
        long rawLength = getBruttoLength();
        if (rawLength > 0) {
            return (int) (rawLength / SECONDS_IN_MINUTE);
        }
        Date airTimeEnd = getAirTimeEnd();
        Date airTime = getAirTime();

        if (airTimeEnd != null && airTime != null) {
            return (int) ((getAirTimeEnd().getTime() - getAirTime().getTime()) / (SECONDS_IN_MINUTE * 1000L));
        }
        return 1;
    }

    public String getProductionYearString() {
        int productionYear = getProductionYear();
        // A year of 0 means no year is known, so null is returned instead of "0".
        if (productionYear == 0) {
            return null;
        }

        return Integer.toString(productionYear);
    }

    /**
     * Checks for the key first, so a broadcast without a preview image yields null rather than
     * calling the base getter; a JSON error is printed and also yields null.
     */
    @Override
    public Image getPreviewImage() {
        try {
            if (getJSON().has("previewImage")) {
                return super.getPreviewImage();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // The raw data string is preferred; when it is null or empty the parsed JSON is serialized
        // instead, so readFromParcel always has JSON text to parse.
        out.writeString(dataString != null && !"".equals(dataString) ? dataString : json.toString());

        out.writeLong(getId());
        out.writeInt(getChannelId());

        out.writeString(getTitle());

        Date airTime = getAirTime();
        // A missing date is written as 0, which readFromParcel turns into a Date at the epoch, not
        // null.
        out.writeLong(airTime == null ? 0 : airTime.getTime());

        Date airTimeEnd = getAirTimeEnd();
        out.writeLong(airTimeEnd == null ? 0 : airTimeEnd.getTime());

        out.writeLong(_id);

        out.writeByte((byte) (isFavorite() ? 1 : 0));

        out.writeInt(getFavoriteSeriesId());

    }

    /**
     * Returns the literal text "null" when the JSON cannot be obtained, so callers always get a
     * string.
     */
    public String getJsonString() {
        try {
            return getJSON().toString();
        } catch (JSONException e) {
            return "null";
        }
    }

    /**
     * Must read in exactly the order writeToParcel writes. Unparseable JSON text is rethrown
     * unchecked, which aborts unparcelling.
     */
    protected void readFromParcel(final Parcel in) {
        dataString = in.readString();
        try {
            json = new JSONObject(dataString);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        setId(in.readLong());
        setChannelId(in.readInt());

        setTitle(in.readString());

        setAirTime(new Date(in.readLong()));
        setAirTimeEnd(new Date(in.readLong()));

        _id = in.readLong();

        setFavorite(in.readByte() == 1);

        setFavoriteSeriesId(in.readInt());
    }

    public enum BroadcastCategory {
        Spielfilm(1),
        Serien(2),
        Unterhaltung(3),
        Reportage(4),
        Sport(5),
        Kinder(6),
        Sonstiges(0);


        private final int id;

        BroadcastCategory(final int id) {
            this.id = id;
        }

        /**
         * Returns the constant name, so the German identifiers are what appear when printed.
         */
        @Override
        public final String toString() {
            return name();
        }

        public final int getId() {
            return id;
        }


        /**
         * Any id other than 1 to 6, including 0, maps to Sonstiges.
         */
        public static BroadcastCategory getById(final int categoryId) {
            switch (categoryId) {
                case 1:
                    return Spielfilm;

                case 2:
                    return Serien;

                case 3:
                    return Unterhaltung;

                case 4:
                    return Reportage;

                case 5:
                    return Sport;

                case 6:
                    return Kinder;

                default:
                case 0:
                    return Sonstiges;
            }
        }

        /**
         * Matches names exactly and case-sensitively; anything else, including null, maps to
         * Sonstiges.
         */
        public static BroadcastCategory getByName(final String name) {
            if ("Spielfilm".equals(name)) {
                return Spielfilm;
            }
            if ("Serien".equals(name)) {
                return Serien;
            }
            if ("Unterhaltung".equals(name)) {
                return Unterhaltung;
            }
            if ("Reportage".equals(name)) {
                return Reportage;
            }
            if ("Sport".equals(name)) {
                return Sport;
            }
            if ("Kinder".equals(name)) {
                return Kinder;
            }

            return Sonstiges;
        }
    }

}
