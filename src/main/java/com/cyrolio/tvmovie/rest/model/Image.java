package com.cyrolio.tvmovie.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a broadcast, or a channel logo, as the paths of its renditions. Broadcasts keep
 * their images as JSON text in the database and in parcels, so Gson alone reads and writes this
 * class.
 */
public class Image {

    @SerializedName("filepath")
    private Filepath filepath;

    /**
     * Null when the response carried no rendition paths.
     */
    public Filepath getFilepath() {
        return filepath;
    }

}
