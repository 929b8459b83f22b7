/*
 * Wraps one image's JSON, exposing its caption, its filename and a nested Filepath that is built
 * on first request and cached.
 */
package com.cyrolio.tvmovie.data.entities.generated;

import com.cyrolio.tvmovie.data.entities.Filepath;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageBase extends JSONBackedEntity {
	
	private Filepath cachedFilePath;

	public ImageBase(String dataString) {
		super(dataString);
	}

	public ImageBase(JSONObject json) {
		super(json);
	}
	
	/**
	 * If "filepath" is missing or is not an object, the exception is printed and null is returned,
	 * and the lookup is tried again on the next call.
	 */
	public Filepath getFilepath() {
		if(cachedFilePath == null) {
			try {
				cachedFilePath = new Filepath(getJSON().getJSONObject("filepath"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return cachedFilePath;
	}
	
	public String getCaption() {
		return returnJsonString("caption");
	}
	
	public String getFilename() {
		return returnJsonString("filename");
	}

}
