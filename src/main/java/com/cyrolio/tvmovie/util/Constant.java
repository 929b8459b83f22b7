/*
 * Holds two public string constants for use elsewhere in the app.
 */
package com.cyrolio.tvmovie.util;

public class Constant {

	public static final String DEV = "###";
	
	public static final String KEY_LAST_ACTIVITY_WAS_BROADCAST_IMAGE_ACTIVITY = "last_activity_was_broadcast_image_activity";

}
