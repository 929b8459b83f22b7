/*
 * Turns one BroadcastFilter into a query-string fragment for the TV Movie API by switching on the
 * filter's type. CHANNEL gives "channel=" plus comma-joined ids, TIME and TIME_END give a
 * date_from/date_to pair formatted with the shared requestFormat pattern, FIELDS gives a fixed
 * property list, and ID gives the bare id. CATEGORY, SEARCH_TERMS and SERIES give an empty string,
 * and FAVORITE, the only remaining type, ends in the default branch and throws
 * IllegalArgumentException.
 */
package com.cyrolio.tvmovie.data.filter;

import android.annotation.SuppressLint;

import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts BroadcastFilters into query strings for the TV Movie API
 */
public class BroadcastFilterToAPIQueryConverter extends BroadcastFilterConverter
{
	/*****************************************************************************/
	/* Constants - Date format of the API queries                                */
	/*****************************************************************************/
	@SuppressLint("SimpleDateFormat")
	final static private SimpleDateFormat requestFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	public static String getQueryString(BroadcastFilter filter)
	{
      switch(filter.getType())
      {
	      case CATEGORY:
          case SEARCH_TERMS:
	      case SERIES:
			  // These filter types have no API parameter, so they add nothing to the query.
			  return "";
	      case CHANNEL:
			return getQueryStringChannel(filter.getChannels());
          case TIME:
              return getQueryStringTime(filter.getTimeSpanStart(), filter.getTimeSpanEnd());
          // Both time types produce the same date_from/date_to parameters from the filter's start
          // and end.
          case TIME_END:
              DateUtils.startOfTVDay(filter.getTimeSpanStart());
              return getQueryStringTime(filter.getTimeSpanStart(), filter.getTimeSpanEnd());
          case FIELDS:
              // The list is fixed; a FIELDS filter carries no data of its own, so only its
              // presence matters.
              return "fields=id,channelId,title,airTime,airTimeEnd,categoryId,categoryName,genreId,genreName,imdbId,highlightCategory,isLastEpisode,"+
                      "isLive,isNew,movieStarValue,episode,isHd,season,previewImage.filepath.android-image-320-180,previewImage.filepath.android-image-240-135,"+
                      "previewImage.filepath.android-image-840-473,previewImage.filepath.android-image-630-354,previewImage.filepath.android-image-420-236,"+
                      "previewImage.filepath.android-image-315-177,previewImage.filepath.android-image-220-124,previewImage.filepath.android-image-165-93,"+
                      "previewImage.filepath.android-image-132-74,previewImage.filepath.android-image-110-62,previewImage.filepath.android-image-83-47,"+
                      "subTitle,countryOfProduction,productionYear,wrapperType,wrapperId,subBroadcasts,weblink";
          case ID:
              // The id is returned as plain decimal text with no parameter name, for example 42
              // gives "42".
              return Long.toString(filter.getBroadcastID());
	      default: throw new IllegalArgumentException("Unsupported filter type");
	  }
	}

	/**
    *       Time selection
    */
   private static String getQueryStringTime(Date start, Date end)
   {
      // Both dates use the pattern year-month-day, a literal T, then hours, minutes and seconds,
      // with no zone, giving "date_from=<start>&date_to=<end>".
      return "date_from="+requestFormat.format(start)+"&date_to="+requestFormat.format(end);
   }

	/**
	 * @param channels
	 *            Array of Channel objects
	 */
	private static String getQueryStringChannel(Channel[] channels)
	{
		// For channels with ids 3, null and 7 this yields "channel=3,7"; an empty or all-null
		// array leaves just "channel=".
		String queryString = "channel=";

		for (int i = 0; i < channels.length; i++)
		{
			// Null entries are skipped rather than written, so they never produce an empty slot
			// between commas.
			if (channels[i] != null)
			{
				// Comma only between written ids, so no trailing comma follows the last
				// entry.
				if (!queryString.endsWith("="))
					queryString += ",";
				queryString += channels[i].getChannelId();
			}
		}

		return queryString;
	}
}
