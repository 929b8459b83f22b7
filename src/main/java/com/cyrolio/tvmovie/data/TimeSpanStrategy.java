package com.cyrolio.tvmovie.data;

import java.util.Date;

/**
 * A strategy that define different time spans (like send of day)
 */
public interface TimeSpanStrategy {

    /**
     * Create optimal timespans represented bei start and end time in milliseconds according to the given strategy.
     *
     * @param startTime the start time of the request
     * @param endTime   the end time of the request
     * @return An Array with containing all the optimal timespans
     */
    TimeSpan[] getTimeSpans(long startTime, long endTime);

    boolean isAdjacentTimeSpan(TimeSpan... timeSpans);

    TimeSpan[] joinTimeSpans(TimeSpan... timeSpans);

    /**
     * Return the default timespans.
     *
     * @return an array of {@link TimeSpan} that contain the default timespance
     */
    TimeSpan[] getDefaultTimeSpans();

    TimeSpan getTimeSpan(Date tvCurrentTime);

    /**
     * isTimeSpansFetched steps forward with this method. The returned span must start later than
     * the given one, or that loop never ends.
     */
    TimeSpan getTimeSpanAfter(TimeSpan timeSpan);

    TimeSpan getTimeSpanBefore(TimeSpan timeSpan);

    Date getDateForDeletableOldBroadcasts();

    /**
     * Return the time span for the tvmovie current time.
     *
     * @return a {@link TimeSpan} object that contain the time span for the tvmovie current time
     */
    TimeSpan getCurrentTimeSpan();


    TimeSpan[] getMissingTimeSpans(TimeSpan ... duplicatedTimeSpans);

}
