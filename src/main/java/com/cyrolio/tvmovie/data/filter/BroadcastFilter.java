package com.cyrolio.tvmovie.data.filter;

import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Filter to apply to result sets
 * Different filter types offer different constructors
 */
public class BroadcastFilter
{
   /**
    * The type decides which fields below are set. Each constructor fills only the fields for its
    * own type, so the others stay null, false or 0.
    */
   public enum BroadcastFilterType
   {
       CHANNEL,        //Choose a set of channels
       CATEGORY,       //Choose a set of categories
       TIME,           //Filter by broadcast airtime
       TIME_END,       //Filter by broadcast end time
       SEARCH_TERMS,   //Filter broadcasts by search terms
       SERIES,         //Filter all broadcasts for a given series id
       FIELDS,         //List of properties to return from the API servers (for API use only)
       FAVORITE,
       ID;
   }
   /**
    * Set by every public constructor. The private no-argument constructor leaves it null.
    */
   private BroadcastFilterType type;
   private ArrayList<Broadcast.BroadcastCategory> categories;
   private ArrayList<Channel> channels;
   private ArrayList<String> searchTerms;
   private Date timeSpanStart;
   private Date timeSpanEnd;
   private boolean favorite;
   private long broadcastID;

   //private to force users to use the constructor
   private BroadcastFilter()
   {
   }

   public BroadcastFilter(Channel[] channels)
   {
       this.type = BroadcastFilterType.CHANNEL;
       this.channels = new ArrayList<>();
       // A null or empty array gives an empty channel list, never a null one.
       if(channels != null && channels.length>0)
            this.channels.addAll(Arrays.asList(channels));
   }

   public BroadcastFilter(Broadcast.BroadcastCategory[] categories)
   {
      this.type = BroadcastFilterType.CATEGORY;
      this.categories = new ArrayList<>();
      // categories must not be null, because Arrays.asList throws on a null array.
      this.categories.addAll(Arrays.asList(categories));
   }

   public BroadcastFilter(Date timeSpanStart, Date timeSpanEnd, boolean bUseEndTime)
   {
      // bUseEndTime chooses TIME_END, which the SQL converter matches on airtimeend only.
      this.type = bUseEndTime? BroadcastFilterType.TIME_END : BroadcastFilterType.TIME;
      this.timeSpanStart = timeSpanStart;
      this.timeSpanEnd = timeSpanEnd;
   }

   public BroadcastFilter(boolean favorite)
   {
      this.type = BroadcastFilterType.FAVORITE;
      this.favorite = favorite;
   }

   public BroadcastFilter(long broadcastID)
   {
      this.type = BroadcastFilterType.ID;
      this.broadcastID = broadcastID;
   }

   public BroadcastFilter(String[] searchTerms, BroadcastFilterType listType)
   {
      // Only SEARCH_TERMS and FIELDS are accepted. FIELDS ignores searchTerms and leaves the list
      // null.
      switch(listType)
      {
         case SEARCH_TERMS:
              this.searchTerms = new ArrayList<>();
              this.searchTerms.addAll(Arrays.asList(searchTerms));
              break;
         case FIELDS:
              break;
         default:
             throw new IllegalArgumentException("Use this constructor for search terms or field list only.");
      }
      // Set after the switch, so a rejected type never gets stored.
      this.type = listType;
   }

   public BroadcastFilterType getType()
   {
      return type;
   }

   public Channel[] getChannels()
   {
      // Call only on CHANNEL filters, since channels is null for other types. Each call returns a
      // new array.
      return channels.toArray(new Channel[channels.size()]);
   }

   public Date getTimeSpanStart()
   {
       return timeSpanStart;
   }

   public Date getTimeSpanEnd() { return timeSpanEnd; }

   public boolean getFavorite() { return favorite; }

   public long getBroadcastID(){ return broadcastID;}

   public String[] getSearchTerms()
   {
       // Call only on SEARCH_TERMS filters, since searchTerms is null otherwise.
       return searchTerms.toArray(new String[searchTerms.size()]);
   }

   public Broadcast.BroadcastCategory[] getCategories()
   {
      Broadcast.BroadcastCategory[] tmp = new Broadcast.BroadcastCategory[ categories.size() ];
      return categories.toArray(tmp);
   }

   /**
    * Valid only on CATEGORY filters, since categories is null for every other type.
    */
   public void addCategory(Broadcast.BroadcastCategory category)
   {
      categories.add(category);
   }

}
