/*
 * Wraps a rating's JSON: a name string (null if absent) and an integer value (0 if absent).
 */
package com.cyrolio.tvmovie.data.entities.generated;

import org.json.JSONObject;

public class RatingBase extends JSONBackedEntity {
	
	public RatingBase(String dataString) {
		super(dataString);
	}
	
	public RatingBase(JSONObject json) {
		super(json);
	}
	
	public String getName() {
		return returnJsonString("name");
	}
	
	public int getValue() {
		return returnJsonInt("value");
	}

}
