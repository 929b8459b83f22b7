/*
 * Maps the trailer-existence reply, a single "exist" boolean that Gson fills and getExist exposes;
 * the class is not Parcelable.
 */
package com.cyrolio.tvmovie.rest.model;

import com.google.gson.annotations.SerializedName;

public class ResultTrailerSingle {

    @SerializedName("exist")
    private boolean exist;

    public boolean getExist ()
    {
        return exist;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [exist = "+exist+"]";
    }
}
