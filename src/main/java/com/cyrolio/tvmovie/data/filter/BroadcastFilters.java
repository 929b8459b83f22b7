/*
 * Collects filters and turns them, through BroadcastFilterToSQLQueryConverter, into a list of
 * clauses and a flat list of arguments. Both methods walk the filters in insertion order, so the
 * nth placeholder across the clauses matches the nth argument.
 */
package com.cyrolio.tvmovie.data.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter container class
 */
public class BroadcastFilters
{
    private ArrayList<BroadcastFilter> filters = new ArrayList<>();

    public int size() { return filters.size(); }

    public void add(BroadcastFilter bF) {
        filters.add(bF);
    }

    /**
     * Returns the Selection Strings list for the given Broadcast filter list
     */
    public List<String> getSelectionStrings()
    {
        List<String> selectionStrings = new ArrayList<>();

        if( filters != null ){
            for(BroadcastFilter filter:filters){
                String filterSelectionString = BroadcastFilterToSQLQueryConverter.getQueryString(filter);
                // Empty clauses are dropped, and they have no arguments, so alignment holds;
                // parentheses keep each clause's AND grouped.
                if (!filterSelectionString.isEmpty()) selectionStrings.add("("+filterSelectionString+")");
            }
        }

        return selectionStrings;
    }

    /**
     * Returns the Selection Arguments for the given Broadcast filter list
     */
    public List<String> getSelectionArgs()
    {
        List<String> selectionArgs = new ArrayList<>();

        if( filters != null ){
            for(BroadcastFilter filter:filters){
                List<String> filterSelectionArgs = BroadcastFilterToSQLQueryConverter.getSelectionStrings(filter);
                // A FIELDS or ID filter makes both this method and getSelectionStrings throw.
                if (filterSelectionArgs!=null) selectionArgs.addAll(filterSelectionArgs);
            }
        }

        return selectionArgs;
    }

}
