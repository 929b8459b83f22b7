/*
 * Wraps a person's JSON, with getters for name, function and role that return null when a key is
 * absent.
 */
package com.cyrolio.tvmovie.data.entities.generated;

import org.json.JSONObject;

public class PersonBase extends JSONBackedEntity {

	public PersonBase(String dataString) {
		super(dataString);
	}

	public PersonBase(JSONObject json) {
		super(json);
	}

	public String getName() {
		return returnJsonString("name");
	}
	
	public String getFunction() {
		return returnJsonString("function");
	}
	
	public String getRole() {
		return returnJsonString("role");
	}
	
}
