package com.cyrolio.tvmovie.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Some error related utilities.
 */
public class ErrorUtils {

	/**
	 * Returns stacktrace as string only.
	 * @param throwable throwable instance
	 * @return stacktrace as string only.
	 */
	public static String getStackTraceAsString(Throwable throwable) {

		if (throwable == null) {
			return "null";
		}
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		return sw.toString();
	}
}
