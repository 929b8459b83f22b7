/*
 * Splits time into twelve-hour spans anchored at the TV-day start that DateUtils.startOfTVDay
 * computes, so each TV day has a first and a second half. Every span's end is inclusive and lies
 * one millisecond before the next span's start. getTimeSpan picks the half that holds a date.
 * getTimeSpanAfter and getTimeSpanBefore step twelve hours from an existing span's bounds.
 * getTimeSpans chains getTimeSpanAfter from the span that holds the start date.
 */
package com.cyrolio.tvmovie.data;

import com.cyrolio.tvmovie.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TimeSpanStrategyHalfTVDay implements TimeSpanStrategy
{
    @SuppressWarnings("unused")
    private static final String LOG_TAG = "TVMovie.data";

    @Override
    public TimeSpan getCurrentTimeSpan()
    {
        return getTimeSpan(new Date());
    }

    @Override
    public TimeSpan getTimeSpan(Date date) {
        Date    startDate   = DateUtils.startOfTVDay(date);
        // The inclusive end is start plus twelve hours minus one millisecond; if a TV day started
        // at 05:00, the first half would run 05:00:00.000 to 16:59:59.999.
        Date    endDate     = new Date(DateUtils.addHours(startDate, 12).getTime() - 1);

        // A date strictly after the first half's end belongs to the second half, which starts
        // twelve hours after the TV-day start.
        if ( endDate.before( date)) {
            startDate   = DateUtils.addHours(DateUtils.startOfTVDay(date), 12);
            endDate     = new Date(DateUtils.addHours(startDate, 12).getTime() - 1);
        }

        return new TimeSpan(startDate, endDate);
    }

    @Override
    public TimeSpan[] getDefaultTimeSpans()
    {
        return new TimeSpan[] { getCurrentTimeSpan() };
    }

    @Override
    public TimeSpan getTimeSpanAfter(TimeSpan from)
    {
        // The new span starts one millisecond after the previous inclusive end, so chained spans
        // leave no gap and do not overlap.
        Date    startDate   = new Date(from.getEndTime() + 1);;
        Date    endDate     = new Date(DateUtils.addHours(startDate, 12).getTime() - 1);

        return new TimeSpan(startDate, endDate);
    }

    @Override
    public TimeSpan getTimeSpanBefore(TimeSpan from)
    {
        Date    endDate     = new Date(from.getStartTime() - 1);
        // This mirrors getTimeSpanAfter: the end sits one millisecond before the given start, and
        // the start is twelve hours earlier plus one millisecond.
        Date    startDate   = new Date(DateUtils.addHours(endDate, -12).getTime() + 1);

        return new TimeSpan(startDate, endDate);
    }

    @Override
    public boolean isAdjacentTimeSpan(TimeSpan... timespans)
    {
        for ( int i = 1; i < timespans.length; i++) {
            // Overlapping spans count as adjacent; only a gap of at least one millisecond fails.
            // Zero or one span returns true.
            if ( timespans[i - 1].getEndTime() + 1 < timespans[i].getStartTime()) {
                return false;
            }
        }

        return true;
    }

    public TimeSpan[] getTimeSpans(Date fromDate, Date toDate)
    {
        List<TimeSpan>  timeSpans    = new ArrayList<TimeSpan>();
        TimeSpan        nextTimeSpan = getTimeSpan(fromDate);

        timeSpans.add(nextTimeSpan);

        // The result always holds at least one span, and the last one reaches toDate; if toDate
        // precedes fromDate, only the first span is returned.
        while (nextTimeSpan.getEndTime() < toDate.getTime()) {
            nextTimeSpan = getTimeSpanAfter(nextTimeSpan);

            timeSpans.add(nextTimeSpan);
        }

        return timeSpans.toArray(new TimeSpan[timeSpans.size()]);
    }

    @Override
    public TimeSpan[] getTimeSpans(long fromTimestamp, long toTimestamp)
    {
        return getTimeSpans(new Date(fromTimestamp), new Date(toTimestamp));
    }

    @Override
    public TimeSpan[] getMissingTimeSpans(TimeSpan... timespans) {
        return null;
    }

    @Override
    public TimeSpan[] joinTimeSpans(TimeSpan... timespans) {
        return null;
    }

    @Override
    public Date getDateForDeletableOldBroadcasts() {
        // The cutoff is one calendar day before the start of the current TV day, computed in the
        // default time zone.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(DateUtils.getStartOfCurrentTVDay());
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }
}
