/*
 * Converts times to the TV day, which runs from 5:00 to 4:59:59.999 of the next calendar day in
 * the default time zone, and groups broadcasts into hourly air-time slots. The Calendar-based
 * helpers change a GregorianCalendar in place, and the long and Date variants wrap them around a
 * fresh calendar. Air-time groups are cached in a static SparseArray keyed by shifted hours since
 * the epoch, so getMillisAsAirTimeHours and getAirTimeGroup must apply the same 20:00 to 20:14
 * rule.
 */
package com.cyrolio.tvmovie.util;

import android.util.SparseArray;

import com.cyrolio.tvmovie.rest.model.Broadcast;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

public class DateUtils {

	private final static int MILLIS_IN_MINUTE = 1000 * 60;
	private final static int MILLIS_IN_HOUR = MILLIS_IN_MINUTE * 60;
	public static final int MILLISECONDS_IN_DAY = MILLIS_IN_HOUR * 24;

	// offset in hours of TV Time - TV day starts at 5:00 AM
	public static int MIN_TV_HOUR_OF_DAY = 5;

	/**
	 * Cache of group start times keyed by getMillisAsAirTimeHours; it is created on first use and
	 * never cleared here.
	 */
	private static SparseArray<DateTime> airTimeGroups;

	/**
	 * Moves date in place to 5:00:00.000 of its TV day: 03:30 on the 10th becomes 05:00 on the
	 * 9th, and 14:00 on the 10th becomes 05:00 on the 10th. A day of 0 rolls back into the
	 * previous month because the calendar is lenient by default.
	 */
	public static void startOfTVDay(GregorianCalendar date) {
		if (date.get(Calendar.HOUR_OF_DAY) < MIN_TV_HOUR_OF_DAY) {
			date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH) - 1,
					MIN_TV_HOUR_OF_DAY, 0, 0);
		} else {
			date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
					MIN_TV_HOUR_OF_DAY, 0, 0);
		}
		date.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Moves date in place to the 04:59:59.999 that ends its TV day: 22:00 on the 10th becomes
	 * 04:59:59.999 on the 11th, while 03:00 on the 11th stays on the 11th.
	 */
	public static void endOfTVDay(GregorianCalendar date) {
		if (date.get(Calendar.HOUR_OF_DAY) >= MIN_TV_HOUR_OF_DAY) {
			date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH) + 1,
					MIN_TV_HOUR_OF_DAY - 1, 59, 59);
		} else {
			date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
					MIN_TV_HOUR_OF_DAY - 1, 59, 59);
		}
		date.set(Calendar.MILLISECOND, 999);
	}

	public static long getStartOfTVDay(long time) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeInMillis(time);
		startOfTVDay(cal);
		return cal.getTimeInMillis();
	}

	public static long getEndOfTVDay(long time) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeInMillis(time);
		endOfTVDay(cal);
		return cal.getTimeInMillis();
	}

	public static long getStartOfCurrentTVDay() {
		return getStartOfTVDay(System.currentTimeMillis());
	}

	public static long getEndOfCurrentTVDay() {
		return getEndOfTVDay(System.currentTimeMillis());
	}

	public static Date startOfTVDay(Date date) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		startOfTVDay(cal);
		return cal.getTime();
	}

	public static Date endOfTVDay(Date date) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		endOfTVDay(cal);
		return cal.getTime();
	}

	public static Date startOfCurrentTVDay() {
		return startOfTVDay(new Date());
	}

	public static Date endOfCurrentTVDay() {
		return endOfTVDay(new Date());
	}

	/**
	 * Returns noon of the calendar day, not the TV day: 03:00 on the 10th gives 12:00 on the 10th,
	 * so every time on one calendar day maps to one value.
	 */
	public static long getUniqueTvTimeForDay(long time) {
		return snapToHour(new DateTime(time).withHourOfDay(12))
				.getMillis();
	}

	public static DateTime snapToMinute(DateTime dateTime) {
		return dateTime.withField(
				DateTimeFieldType.secondOfMinute(), 0).withField(
				DateTimeFieldType.millisOfSecond(), 0);
	}

	public static DateTime snapToHour(DateTime dateTime) {
		return snapToMinute(dateTime.withField(
				DateTimeFieldType.minuteOfHour(), 0));
	}

	/**
	 * calculate the air time group by using a SparseArray for caching
	 * evaluation result
	 * 
	 * @param broadcast
	 * @return start time of time air group
	 */
	public static DateTime getAirTimeGroup(Broadcast broadcast) {
		Date broadcastTime = broadcast.getAirTime();
		// Times from 20:00 to 20:14 share the key of the 19:00 hour, which matches the group they
		// fall into below.
		int millisAsHours = getMillisAsAirTimeHours(broadcastTime.getTime());

		DateTime startTime = null;
		if (airTimeGroups != null) {
			startTime = airTimeGroups.get(millisAsHours);
		}

		// Hour 20 is split: 20:15 to 20:59 start a group at 20:15, while 20:00 to 20:14 join the
		// 19:00 group. Every other hour groups at its top, so 21:40 groups at 21:00.
		if (startTime == null) {
			DateTime time = new DateTime(broadcastTime);
			if (time.getHourOfDay() == 20) {
				if (time.getMinuteOfHour() >= 15) {
					time = time.withField(DateTimeFieldType.minuteOfHour(), 15);
				} else {
					time = time.withField(DateTimeFieldType.hourOfDay(), 19)
							.withField(DateTimeFieldType.minuteOfHour(), 0);
				}
			} else {
				time = time.withField(DateTimeFieldType.minuteOfHour(), 0);
			}
			startTime = snapToMinute(time);

			if (airTimeGroups == null) {
				airTimeGroups = new SparseArray<DateTime>();
			}
			airTimeGroups.put(millisAsHours, startTime);
		}

		return startTime;
	}

	public static int getMillisAsAirTimeHours(long millis) {
		DateTime time = new DateTime(millis);
		boolean adjust = false;
		if (time.getHourOfDay() == 20 && time.getMinuteOfHour() < 15) {
			adjust = true;
		}
		// Whole hours since the epoch, which fit in an int; 20:10 is moved to the previous hour so
		// it shares a key with 19:xx.
		int millisAsHours = (int) (millis / MILLIS_IN_HOUR);
		return adjust ? millisAsHours - 1 : millisAsHours;
	}

	public static int getMillisAsMinutes(long millis) {
		return (int) (millis / MILLIS_IN_MINUTE);
	}

	public static TimeZone getTimeZone() {
		return TimeZone.getDefault();
	}

	/**
	 * Adds through the calendar in the default zone, so the result can cross day and month
	 * boundaries; negative hours go back in time.
	 */
	public static Date addHours(Date date, int hours) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.HOUR_OF_DAY, hours);

		return calendar.getTime();
	}

	/**
	 * Casting before multiplying keeps large counts from overflowing int: 1000 hours is
	 * 3,600,000,000 ms, above the int maximum.
	 */
	public static long getHoursAsMillis(int hours) {
		return hours * (long) MILLIS_IN_HOUR;
	}

	public static long getMinutesAsMillis(int minutes) {
		return minutes * (long) MILLIS_IN_MINUTE;
	}

}
