package com.cyrolio.tvmovie.data;

import java.util.Date;
import java.util.Locale;

/**
 * A Simple Data Class to store start/end timestamps for performing operations.
 */
public class TimeSpan{
    private long startTime;
    private long endTime;
    /**
     * Stays 0 until the span is registered as fetched. newerDuplicate picks between duplicates by
     * this value.
     */
    private long fetchedAt;

    public TimeSpan(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }


    public TimeSpan(Date start, Date end) {
        this.startTime = start.getTime();
        this.endTime = end.getTime();
    }


    public long getStartTime() {
        return startTime;
    }

    /**
     * Package-private, so only classes in this package can change a span.
     */
    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    void setStartTime(Date startTime) {
        this.startTime =  startTime.getTime();
    }

    public long getEndTime() {
        return endTime;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    void sentEndTime(Date endTime) {
        this.endTime =  endTime.getTime();
    }

    public long getFetchedAt() {
        return fetchedAt;
    }

    void setFetchedAt(long fetchedAt) {
        this.fetchedAt = fetchedAt;
    }

    void setFetchedAt(Date fetchedAt) {
        this.fetchedAt = fetchedAt.getTime();
    }

    @Override
    public String toString() {
       // Only the start time shows a date and zone offset. The end and fetch times show only hours
       // and minutes.
       return String.format(Locale.GERMANY,"%tF %tR%tz - %tR @%tR ",startTime,startTime,startTime,endTime,fetchedAt);

    }

    /**
     * Check, if the given timeSpan is an duplicate of this timespan and which one is newer
     *
     * @param otherTimeSpan the timespan that should be compared
     * @return Returns the newer timespan by fetchedAt timestamp, if otherTimeSpan has the same start and end time as this timespan. Retruns null otherwise.
     */
    public TimeSpan newerDuplicate (TimeSpan otherTimeSpan){
        // Duplicates need exactly equal start and end milliseconds. When fetchedAt ties, the
        // argument is returned.
        if(otherTimeSpan.getStartTime()==this.getStartTime()&&otherTimeSpan.getEndTime()==this.getEndTime()) {
            if (otherTimeSpan.getFetchedAt() >= this.getFetchedAt()) {
                return otherTimeSpan;
            }else {
                return this;
            }
        }else{
            return null;
        }
    }
}
