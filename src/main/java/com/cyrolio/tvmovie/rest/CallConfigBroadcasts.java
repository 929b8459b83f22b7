/*
 * Holds the parameters of a broadcasts request: channels, time window, two flags and filters. It
 * provides value-based equals and hashCode, so two configs built from equal arguments compare and
 * hash alike.
 */
package com.cyrolio.tvmovie.rest;

import com.cyrolio.tvmovie.data.filter.BroadcastFilter;

import java.util.Arrays;
import java.util.Date;

public class CallConfigBroadcasts{
    
	public String channels;
	public Date startTime;
	public Date endTime;
	public boolean userAirTimeEnd;
	public BroadcastFilter[] filters;
	public boolean fetchAllDetails;
	
	public CallConfigBroadcasts (String channels
							, Date startTime
							, Date endTime
							, boolean userAirTimeEnd
							, BroadcastFilter[] filters
							, boolean fetchAllDetails) {
		this.channels=channels;
		this.startTime=startTime;
		this.endTime=endTime;
		this.userAirTimeEnd=userAirTimeEnd;
		this.filters=filters;
		this.fetchAllDetails=fetchAllDetails;
	}
	
	@Override
    public boolean equals(Object object){
        if(!(object instanceof CallConfigBroadcasts)) {
            return false;
        }
        CallConfigBroadcasts config = (CallConfigBroadcasts) object;
				
		// define true-case ...
        if((channels==null && config.channels==null || channels!=null && channels.equals(config.channels))
        		&& (startTime==null && config.startTime==null || startTime != null && startTime.equals(config.startTime)) 
				&& (endTime==null && config.endTime==null || endTime != null && endTime.equals(config.endTime)) 
				&& (userAirTimeEnd==config.userAirTimeEnd)
				&& (filters==null && config.filters==null || filters != null && Arrays.equals(filters, config.filters))
				&& (fetchAllDetails==config.fetchAllDetails)) {
            return true;
        } else {
            return false;
        }
    }
	
	@Override
	public int hashCode(){
		int hash = 1;
        hash = 37 * hash + (channels != null ? channels.hashCode() : 0);
        hash = 37 * hash + (startTime != null ? startTime.hashCode() : 0);
        hash = 37 * hash + (endTime != null ? endTime.hashCode() : 0);
        hash = 37 * hash + (userAirTimeEnd?1231:1237);
        hash = 37 * hash + (filters != null ? Arrays.hashCode(filters) : 0);
        hash = 37 * hash + (fetchAllDetails?1231:1237);

        return hash;
    }
}
