/*
 * Base for entities that wrap a JSON object, either given directly or parsed lazily from a string
 * on first access through getJSON. Typed helpers read single keys with fixed fallbacks. The inner
 * ListGenerator turns a JSON array into entity objects by reflection. Equality and hashing are
 * based on the serialized JSON text.
 */
package com.cyrolio.tvmovie.data.entities.generated;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONBackedEntity {
	protected JSONObject json;
	protected String dataString = "";
	
	public JSONBackedEntity() {
	}
	
	public JSONBackedEntity(String dataString) {
		this.dataString = dataString;
	}
	
	public JSONBackedEntity(JSONObject json) {
		this.json = json;
	}
	
	/**
	 * Returns 31 plus the hash of the serialized JSON, or 0 when parsing fails.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 0;
		try {
			String hashString = getJSON().toString();
			result = prime + ((hashString == null) ? 0 : hashString.hashCode());
		} catch (JSONException e) {
			return 0;
		}

		return result;
	}

	/**
	 * Two entities are equal only if they have the same class and serialize to identical JSON
	 * text; a parse failure on either side makes them unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JSONBackedEntity other = (JSONBackedEntity) obj;
		
		try {
			String hashString = getJSON().toString();
			String otherHashString = other.getJSON().toString();
			if (hashString == null) {
				if (otherHashString != null)
					return false;
			} else if (!hashString.equals(otherHashString))
				return false;
		} catch (JSONException e) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Parses dataString once and keeps the result for later getters. If parsing fails, json stays
	 * null, so every later call tries again and throws again.
	 */
	protected JSONObject getJSON() throws JSONException {
		if(json == null) {
			json = new JSONObject(dataString);
		}
		return json;
	}
	
	protected String returnJsonString(String key) {
		try {
			if(getJSON().has(key))
				return getJSON().getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Returns 0 both for a missing key and for a value getInt cannot convert, so callers cannot
	 * tell either case from a real 0.
	 */
	protected int returnJsonInt(String key) {
		try {
			if(getJSON().has(key))
				return getJSON().getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return 0;
	}
	
	protected double returnJsonDouble(String key) {
		try {
			if(getJSON().has(key))
				return getJSON().getDouble(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return 0;
	}
	
	protected boolean returnJsonBool(String key) {
		try {
			if(getJSON().has(key))
				return getJSON().getBoolean(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Inner class, so it reads the enclosing entity's JSON. clazz needs a public constructor that
	 * takes a JSONObject. On any failure the list built so far is returned, possibly empty.
	 */
	class ListGenerator<T extends JSONBackedEntity> {
		@SuppressWarnings("unchecked")
		public List<T> generateListFromJSON(String jsonNodeName, Class<? extends JSONBackedEntity> clazz) {
			List<T> outList = new ArrayList<T>();
			try {
				if (!getJSON().has(jsonNodeName)) return outList;
			
				for(int i = 0; i < getJSON().getJSONArray(jsonNodeName).length(); i++) {
					outList.add((T) clazz.getConstructor(new Class[]{JSONObject.class}).newInstance(getJSON().getJSONArray(jsonNodeName).getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return outList;
		}
	}
}
