package com.cyrolio.tvmovie.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * One editorial rating of a broadcast: a named criterion and how many points it got. Broadcasts
 * keep their ratings as JSON text, so Gson alone reads and writes this class.
 */
public class Rating {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private int value;

    public String getName() {
        return name;
    }

    /**
     * 0 when the response had no value.
     */
    public int getValue() {
        return value;
    }

}
