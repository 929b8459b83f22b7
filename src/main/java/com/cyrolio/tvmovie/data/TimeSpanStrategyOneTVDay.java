/*
 * Maps dates to whole TV days, with bounds from DateUtils.startOfTVDay and DateUtils.endOfTVDay.
 * Neighbouring days are built by shifting both bounds of an existing span by one calendar day in
 * DateUtils' time zone. getTimeSpans instead walks a calendar day by day and recomputes both
 * bounds for each step. getDefaultTimeSpansThreeDays joins today's span to the next two days'
 * spans.
 */
package com.cyrolio.tvmovie.data;

import com.cyrolio.tvmovie.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TimeSpanStrategyOneTVDay implements TimeSpanStrategy
{
    @SuppressWarnings("unused")
    private static final String LOG_TAG = "TVMovie.data";

    @Override
    public TimeSpan getCurrentTimeSpan()
    {
        return new TimeSpan(DateUtils.startOfCurrentTVDay(), DateUtils.endOfCurrentTVDay());
    }

    @Override
    public TimeSpan getTimeSpan(Date date)
    {
        return new TimeSpan(DateUtils.startOfTVDay(date), DateUtils.endOfTVDay(date));
    }

    @Override
    public TimeSpan[] getDefaultTimeSpans()
    {
        return new TimeSpan[] { getCurrentTimeSpan() };
    }

    /**
     * Calendar.add on DATE keeps the local wall-clock time. A shifted day therefore stays aligned
     * to the same TV-day hours, and across a daylight-saving change it lasts 23 or 25 hours.
     */
    public TimeSpan[] getDefaultTimeSpansThreeDays() {
        TimeSpan[] result = new TimeSpan[3];

        // Two calendars are used so that start and end are shifted independently; each is read
        // after each add to build result[1] and result[2].
        Calendar calStart = GregorianCalendar.getInstance(DateUtils.getTimeZone());
        Calendar calEnd = GregorianCalendar.getInstance(DateUtils.getTimeZone());

        result[0] = getCurrentTimeSpan();

        calStart.setTimeInMillis(result[0].getStartTime());
        calEnd.setTimeInMillis(result[0].getEndTime());

        calStart.add(Calendar.DATE, 1);
        calEnd.add(Calendar.DATE, 1);

        result[1] = new TimeSpan(calStart.getTimeInMillis(), calEnd.getTimeInMillis());

        calStart.add(Calendar.DATE, 1);
        calEnd.add(Calendar.DATE, 1);

        result[2] = new TimeSpan(calStart.getTimeInMillis(), calEnd.getTimeInMillis());

        return result;
    }

    @Override
    public TimeSpan getTimeSpanAfter(TimeSpan from)
    {
        // End and start are shifted separately, each by one calendar day in DateUtils' time zone,
        // instead of deriving one bound from the other.
        Calendar nextDayAfterEnd = GregorianCalendar.getInstance(DateUtils.getTimeZone());
        nextDayAfterEnd.setTimeInMillis(from.getEndTime());
        nextDayAfterEnd.add(Calendar.DATE, 1);

        long endTime = nextDayAfterEnd.getTimeInMillis();

        Calendar nextDayAfterStart = GregorianCalendar.getInstance(DateUtils.getTimeZone());
        nextDayAfterStart.setTimeInMillis(from.getStartTime());
        nextDayAfterStart.add(Calendar.DATE, 1);

        long startTime = nextDayAfterStart.getTimeInMillis();

        return new TimeSpan(startTime, endTime);
    }

    @Override
    public TimeSpan getTimeSpanBefore(TimeSpan from)
    {
        // This mirrors getTimeSpanAfter, moving each bound back one calendar day.
        Calendar dayBeforeEnd = GregorianCalendar.getInstance(DateUtils.getTimeZone());
        dayBeforeEnd.setTimeInMillis(from.getEndTime());
        dayBeforeEnd.add(Calendar.DATE, -1);

        long endTime = dayBeforeEnd.getTimeInMillis();

        Calendar dayBeforeStart = GregorianCalendar.getInstance(DateUtils.getTimeZone());
        dayBeforeStart.setTimeInMillis(from.getStartTime());
        dayBeforeStart.add(Calendar.DATE, -1);

        long startTime = dayBeforeStart.getTimeInMillis();

        return new TimeSpan(startTime, endTime);
    }

    @Override
    public boolean isAdjacentTimeSpan(TimeSpan... timespans)
    {
        for ( int i = 1; i < timespans.length; i++) {
            // Overlaps count as adjacent; only a gap larger than one millisecond returns false.
            // Zero or one span returns true.
            if ( timespans[i - 1].getEndTime() + 1 < timespans[i].getStartTime()) {
                return false;
            }
        }

        return true;
    }

    public TimeSpan[] getTimeSpans(Date fromDate, Date toDate)
    {
        Calendar        calendar;

        // This calendar uses the default time zone. It starts at the TV-day start of fromDate and
        // moves forward one calendar day per loop pass.
        calendar = new GregorianCalendar();
        calendar.setTime(DateUtils.startOfTVDay(fromDate));

        List<TimeSpan> timeSpans    = new ArrayList<TimeSpan>();
        TimeSpan       nextTimeSpan = null;

        // The null check forces one pass, so the result holds at least one day even when toDate
        // precedes fromDate. The loop stops after the first day whose end is not before toDate.
        while ((nextTimeSpan == null) || (nextTimeSpan.getEndTime() < toDate.getTime())) {
            nextTimeSpan = new TimeSpan(DateUtils.startOfTVDay(calendar.getTime()), DateUtils.endOfTVDay(calendar.getTime()));

            timeSpans.add(nextTimeSpan);

            calendar.add(Calendar.DATE, 1);
        }

        return timeSpans.toArray(new TimeSpan[timeSpans.size()]);
    }

    @Override
    public TimeSpan[] getTimeSpans(long fromTimestamp, long toTimestamp)
    {
        return getTimeSpans(new Date(fromTimestamp), new Date(toTimestamp));
    }

    @Override
    public Date getDateForDeletableOldBroadcasts() {
        // The cutoff is one calendar day before the start of the current TV day.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(DateUtils.getStartOfCurrentTVDay());
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    @Override
    public TimeSpan[] getMissingTimeSpans(TimeSpan... timespans) {
        return null;
    }

    @Override
    public TimeSpan[] joinTimeSpans(TimeSpan... timespans) {
        return null;
    }
}
