/*
 * Wraps a JSON object of image file path strings, with one getter per key variant. Each getter
 * returns the string stored under its key, or null when the key is missing or the JSON cannot be
 * parsed. The underscored method names mirror the hyphenated keys.
 */
package com.cyrolio.tvmovie.data.entities.generated;

import org.json.JSONObject;

public class FilepathBase extends JSONBackedEntity {

	public FilepathBase(String dataString) {
		super(dataString);
	}

	public FilepathBase(JSONObject json) {
		super(json);
	}
	
	/**
	 * Channel logo keys come first; each getter reads exactly one key and never falls back to
	 * another variant.
	 */
	public String getIpad_channel_logo_image_75_45() {
		return returnJsonString("ipad-channel-logo-image-75-45");
	}
	
	public String getIpad_channel_logo_image_100_60() {
		return returnJsonString("ipad-channel-logo-image-100-60");
	}
	
	public String getIpad_channel_logo_image_130_71() {
		return returnJsonString("ipad-channel-logo-image-130-71");
	}
	
	public String getIpad_channel_logo_image_260_142() {
		return returnJsonString("ipad-channel-logo-image-260-142");
	}
		
	public String getIpad_channel_logo_image_420_236() {
		return returnJsonString("ipad-channel-logo-image-420-236");
	}
	
	public String getIpad_channel_logo_image_658_362() {
		return returnJsonString("ipad-channel-logo-image-658-362");
	}
	
	public String getIpad_channel_logo_image_variable_370() {
		return returnJsonString("ipad-channel-logo-image-variable-370");
	}
	
	public String getIphone_channel_logo_image_110_71() {
		return returnJsonString("iphone-channel-logo-image-110-71");
	}
	
	public String getIphone_channel_logo_image_220_142() {
		return returnJsonString("iphone-channel-logo-image-220-142");
	}
	
	/**
	 * The bordered variants are separate keys, so a missing bordered key returns null rather than
	 * the unbordered value.
	 */
	public String getIpad_channel_logo_image_260_142_bordered() {
		return returnJsonString("ipad-channel-logo-image-260-142-bordered");
	}
	
	public String getIpad_channel_logo_image_variable_370_bordered() {
		return returnJsonString("ipad-channel-logo-image-variable-370-bordered");
	}
	
	public String getIpad_channel_logo_image_420_236_bordered() {
		return returnJsonString("ipad-channel-logo-image-420-236-bordered");
	}
	
	public String getIphone_channel_logo_image_220_142_bordered() {
		return returnJsonString("iphone-channel-logo-image-220-142-bordered");
	}
	
	public String getIphone_channel_logo_image_110_71_bordered() {
		return returnJsonString("iphone-channel-logo-image-110-71-bordered");
	}
	
	/**
	 * Keys without the channel-logo part are read from the same object and behave the same way.
	 */
	public String getIpad_image_130_71() {
		return returnJsonString("ipad-image-130-71");
	}
	
	public String getIpad_image_260_142() {
		return returnJsonString("ipad-image-260-142");
	}
	
	public String getIpad_image_420_236() {
		return returnJsonString("ipad-image-420-236");
	}
	
	public String getIpad_image_658_362() {
		return returnJsonString("ipad-image-658-362");
	}
	
	public String getIpad_image_variable_370() {
		return returnJsonString("ipad-image-variable-370");
	}
	
	public String getIphone_image_110_71() {
		return returnJsonString("iphone-image-110-71");
	}
	
	public String getIphone_image_220_142() {
		return returnJsonString("iphone-image-220-142");
	}

}
