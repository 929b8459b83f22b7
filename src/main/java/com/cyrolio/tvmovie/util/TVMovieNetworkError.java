package com.cyrolio.tvmovie.util;

/**
 * A request failed because the network could not be reached, as opposed to a bad answer. Screens
 * tell the two apart to retry later and show the network hint instead of the message.
 */
public class TVMovieNetworkError extends Exception {

	/**
	 * @param message text for the user, e.g. R.string.error_network_short
	 */
	public TVMovieNetworkError(String message) {
		super(message);
	}
}
