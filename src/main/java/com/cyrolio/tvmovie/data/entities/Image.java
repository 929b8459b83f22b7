/*
 * Wraps an image record built from either raw text or a parsed JSON object.
 */
package com.cyrolio.tvmovie.data.entities;

import com.cyrolio.tvmovie.data.entities.generated.ImageBase;

import org.json.JSONObject;

public class Image extends ImageBase {

    public Image(final String dataStr) {
        super(dataStr);
    }

    public Image(final JSONObject json) {
        super(json);
    }
}
