/*
 * Wraps a person record built from either raw text or a parsed JSON object, all handled by the
 * base.
 */
package com.cyrolio.tvmovie.data.entities;

import com.cyrolio.tvmovie.data.entities.generated.PersonBase;

import org.json.JSONObject;

public class Person extends PersonBase {

    public Person(final String dataStr) {
        super(dataStr);
    }

    public Person(final JSONObject json) {
        super(json);
    }

}
