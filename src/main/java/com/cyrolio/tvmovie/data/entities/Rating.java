/*
 * Wraps a rating record built from either raw text or a parsed JSON object, all handled by the
 * base.
 */
package com.cyrolio.tvmovie.data.entities;

import com.cyrolio.tvmovie.data.entities.generated.RatingBase;

import org.json.JSONObject;

public class Rating extends RatingBase {

    public Rating(final String dataStr) {
        super(dataStr);
    }

    public Rating(final JSONObject json) {
        super(json);
    }

}
