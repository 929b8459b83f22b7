/*
 * Builds SQL WHERE fragments with ? placeholders and the positional argument values that go with
 * them, one BroadcastFilter at a time. getQueryString supplies the clause and getSelectionStrings
 * supplies its values in matching order, so both must be called on the same filter and their
 * switch cases kept aligned. Channel and category clauses take one placeholder per element, the
 * time clauses take start and end as epoch milliseconds, and favorite is bound as "1" or "0".
 * SEARCH_TERMS and SERIES yield an empty clause with no values; FIELDS and ID are rejected by both
 * methods.
 */
package com.cyrolio.tvmovie.data.filter;

import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Converts Broadcast Filters into SQL QueryStrings
 **/
public class BroadcastFilterToSQLQueryConverter extends BroadcastFilterConverter
{

    /**
     * Returns the WHERE clause used in the database query calls
     */
    public static String getQueryString(BroadcastFilter filter)
    {
        // FIELDS throws explicitly and ID falls to the default branch, so neither can be used for
        // selection.
        switch(filter.getType())
        {
            case CHANNEL:
                return getQueryStringChannel(filter.getChannels());
            case TIME:
                return getQueryStringTime(filter.getTimeSpanStart(), filter.getTimeSpanEnd());
            case TIME_END:
                // TIME keeps broadcasts lying wholly inside the window, while TIME_END keeps any
                // broadcast that ends inside it, including one that began before the start.
                return getQueryStringTimeEnd(filter.getTimeSpanStart(), filter.getTimeSpanEnd());
            case CATEGORY:
                return getQueryStringCategory(filter.getCategories());
            case SEARCH_TERMS:
                // An empty clause pairs with the empty value list from getSelectionStrings, so
                // placeholder and value counts stay equal.
                return "";
            case SERIES:
                return "";
            case FAVORITE:
                return getQueryStringFavorite(filter.getFavorite());
            case FIELDS:
                throw new IllegalArgumentException("Unsupported filter type for selection");
            default: throw new IllegalArgumentException("Unsupported filter type");
        }
    }

    private static String getQueryStringCategory(Broadcast.BroadcastCategory[] categories){
        // The capacity is only a sizing hint: 20 characters for the fixed text plus two per
        // placeholder.
        StringBuilder builder = new StringBuilder(20+categories.length*2);
        builder.append("category in (");
        //first one is without preceding ','
        for(int i=0;i<categories.length;i++)
        {
            // Three categories give "category in (?,?,?)"; the values are supplied later by
            // getSelectionStringCategory in the same order.
            builder.append(i == 0 ? "?" : ",?");
        }
        builder.append(")");
        return builder.toString();
    }

    private static String getQueryStringChannel(Channel[] ch){
        StringBuilder builder = new StringBuilder(20+ch.length*2);
        builder.append("channelid in (");
        //first one is without preceding ','
        for(int i=0;i<ch.length;i++)
        {
            // Two channels give "channelid in (?,?)", one placeholder for each channel id returned
            // by getSelectionStringChannel.
            builder.append(i == 0 ? "?" : ",?");
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Returns the selection arguments used in the database query calls
     */
    public static List<String> getSelectionStrings(BroadcastFilter filter)
    {
        switch(filter.getType())
        {
            case CHANNEL:
                return getSelectionStringChannel(filter.getChannels());
            case TIME:
            case TIME_END:
                // Both time types bind start first and end second, matching the two placeholders
                // in either time clause.
                return getSelectionStringTime(filter.getTimeSpanStart(), filter.getTimeSpanEnd());
            case CATEGORY:
                return getSelectionStringCategory(filter.getCategories());
            case SEARCH_TERMS:
                // No values, matching the empty clause returned for these types.
                return new ArrayList<>(0);
            case SERIES:
                return new ArrayList<>(0);
            case FAVORITE:
                return getSelectionStringFavorite(filter.getFavorite());
            default: throw new IllegalArgumentException("Unsupported filter type");
        }
    }

    private static List<String> getSelectionStringCategory(Broadcast.BroadcastCategory[] categories){
        // The initial capacity of 1 is a hint; the list grows to one entry per category.
        List<String> catList = new ArrayList<>(1);
        for(Broadcast.BroadcastCategory c : categories)
            catList.add(Integer.toString(c.getId()));
        return catList;
    }

    private static List<String> getSelectionStringTime(Date start, Date end)
    {
        List<String> selection = new ArrayList<>();
        // Date.getTime gives milliseconds since the epoch, so the airtime columns are compared
        // with millisecond values.
        selection.add(Long.toString(start.getTime()));
        selection.add(Long.toString(end.getTime()));

        return selection;
    }

    private static List<String> getSelectionStringChannel(Channel[] ch){
        List<String> chList = new ArrayList<>(1);
        for(Channel c : ch){
            // Channel ids are added in array order, matching the placeholders of the channel
            // clause one to one.
            chList.add(Integer.toString(c.getChannelId()));
        }
        return chList;
    }

    private static List<String> getSelectionStringFavorite(boolean favorite){
        List<String> favList = new ArrayList<>(1);
        // The boolean becomes "1" or "0", the single value for the placeholder in "favorite = ?".
        if(favorite) {
            favList.add("1");
        }
        else {
            favList.add("0");
        }
        return favList;
    }
    
    private static String getQueryStringFavorite(boolean favorite){
        // The clause is constant; the flag reaches the query only through
        // getSelectionStringFavorite.
        return "favorite = ?";
    }

    private static String getQueryStringTime(Date start, Date end)
    {
        // The dates are not used here; their values are bound by getSelectionStringTime.
        return "airtime >= ? AND airtimeend <= ?";
    }

    private static String getQueryStringTimeEnd(Date start, Date end)
    {
        return "airtimeend >= ? AND airtimeend <= ?";
    }


}
