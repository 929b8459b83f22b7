package com.cyrolio.tvmovie.data.filter;

import com.cyrolio.tvmovie.rest.model.Channel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * QueryString Converter for the TV Movie API
 */
public class BroadcastFilterToRetrofitAPIQueryConverter extends BroadcastFilterConverter
{
	//Preserve the API format for dates
	final static private SimpleDateFormat requestFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	/**
	 * Helper method to easily check if an filter exists
	 */
	private static BroadcastFilter find(BroadcastFilter.BroadcastFilterType type, BroadcastFilter[] filters)
	{
		// Returns the first filter of the type, so later filters of that type are ignored. Returns
		// null if none matches.
		for(BroadcastFilter filter : filters)
		{
			if(type==filter.getType())
				return filter;
		}
		return null;
	}

	private static String getQueryStringTime(Date time)
	{
        return requestFormat.format(time);
	}

	/**
	 * Transform the given list of channel ids into a string of ids for a query string
	 */
	private static String getQueryStringChannel(Channel[] channels)
	{
		String queryString = "";

		for (int i = 0; i < channels.length; i++)
		{
            // Example: ids 3 and 7 give "3,7", and an empty array gives "". Entries must not be
            // null.
            queryString += channels[i].getChannelId();
            if (i < channels.length - 1)
                queryString += ",";
		}
		return queryString;
	}

	/**********************************************************************/
	/* Public Static Helper Methods that give typesafe access to the fields
	/**********************************************************************/

	public static String getChannelString(BroadcastFilter[] filters)
	{
		// The array must hold a CHANNEL filter, otherwise chFilter is null.
		BroadcastFilter chFilter = find(BroadcastFilter.BroadcastFilterType.CHANNEL, filters);
		return getQueryStringChannel( chFilter.getChannels() );
	}

	public static String getStartTimeString(BroadcastFilter[] filters)
	{
		// Matches TIME only. A TIME_END filter is not found here.
		BroadcastFilter timeFilter = find(BroadcastFilter.BroadcastFilterType.TIME, filters);
        return getQueryStringTime(timeFilter.getTimeSpanStart());
	}

    public static String getEndTimeString(BroadcastFilter[] filters)
    {
        BroadcastFilter timeFilter = find(BroadcastFilter.BroadcastFilterType.TIME, filters);
        return getQueryStringTime(timeFilter.getTimeSpanEnd());
    }

	public static boolean hasFieldList(BroadcastFilter[] filters)
	{
		return find(BroadcastFilter.BroadcastFilterType.FIELDS, filters)!=null;
	}

	public static String getFieldList(BroadcastFilter[] filters)
	{
        // The filters argument is not read. The list is always the same.
        return "id,channelId,title,airTime,airTimeEnd,categoryId,categoryName,genreId,genreName,highlightCategory,isLastEpisode,"+
                "isLive,isNew,movieStarValue,episode,isHd,season,previewImage,subTitle,text,countryOfProduction,productionYear,wrapperType,wrapperId,subBroadcasts,weblink";
	}

}
