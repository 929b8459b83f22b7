/*
 * Maps the app's eleven layout resource IDs, and the tag strings stamped on inflated root views,
 * to concrete data-binding classes. getDataBinder first turns a resource ID into a small internal
 * code through INTERNAL_LAYOUT_ID_LOOKUP. It then picks the binding class by comparing the root
 * view's tag with configuration-qualified strings, so the tablet (sw600dp) and tablet-landscape
 * variants of one layout each get their own class. getLayoutId goes the other way, from a tag to
 * the shared resource ID, through InnerLayoutIdLookup. convertBrIdToString names bindable property
 * IDs through InnerBrLookup. All tables are static and filled once in static initializers.
 */
package com.cyrolio.tvmovie;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrolio.tvmovie.databinding.CardArticleNewsBindingImpl;
import com.cyrolio.tvmovie.databinding.CardArticleNewsBindingSw600dpImpl;
import com.cyrolio.tvmovie.databinding.CardBroadcastFavoriteBindingImpl;
import com.cyrolio.tvmovie.databinding.CardBroadcastFavoriteBindingSw600dpImpl;
import com.cyrolio.tvmovie.databinding.CardBroadcastHot7BindingImpl;
import com.cyrolio.tvmovie.databinding.CardBroadcastSearchBindingImpl;
import com.cyrolio.tvmovie.databinding.CardBroadcastSearchBindingSw600dpImpl;
import com.cyrolio.tvmovie.databinding.CardBroadcastSingleBindingImpl;
import com.cyrolio.tvmovie.databinding.CardBroadcastSingleBindingSw600dpImpl;
import com.cyrolio.tvmovie.databinding.FragmentDetailBindingImpl;
import com.cyrolio.tvmovie.databinding.FragmentDetailBindingSw600dpImpl;
import com.cyrolio.tvmovie.databinding.FragmentDetailBindingSw600dpLandImpl;
import com.cyrolio.tvmovie.databinding.FragmentDetailNewsBindingImpl;
import com.cyrolio.tvmovie.databinding.FragmentDetailNewsBindingSw600dpImpl;
import com.cyrolio.tvmovie.databinding.FragmentDetailNewsBindingSw600dpLandImpl;
import com.cyrolio.tvmovie.databinding.FragmentFilterBindingImpl;
import com.cyrolio.tvmovie.databinding.ItemBroadcastBindingImpl;
import com.cyrolio.tvmovie.databinding.ItemBroadcastHighlightBindingImpl;
import com.cyrolio.tvmovie.databinding.RatingBoxBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes run from 1 to 11 and 0 is left out on purpose: SparseIntArray.get returns 0 for
   * a missing key, so 0 can mean "not one of ours".
   */
  private static final int LAYOUT_CARDARTICLENEWS = 1;

  private static final int LAYOUT_CARDBROADCASTFAVORITE = 2;

  private static final int LAYOUT_CARDBROADCASTHOT7 = 3;

  private static final int LAYOUT_CARDBROADCASTSEARCH = 4;

  private static final int LAYOUT_CARDBROADCASTSINGLE = 5;

  private static final int LAYOUT_FRAGMENTDETAIL = 6;

  private static final int LAYOUT_FRAGMENTDETAILNEWS = 7;

  private static final int LAYOUT_FRAGMENTFILTER = 8;

  private static final int LAYOUT_ITEMBROADCAST = 9;

  private static final int LAYOUT_ITEMBROADCASTHIGHLIGHT = 10;

  private static final int LAYOUT_RATINGBOX = 11;

  /**
   * Keys are R.layout IDs and values are the internal codes above; the capacity of 11 equals the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_article_news, LAYOUT_CARDARTICLENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_broadcast_favorite, LAYOUT_CARDBROADCASTFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_broadcast_hot7, LAYOUT_CARDBROADCASTHOT7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_broadcast_search, LAYOUT_CARDBROADCASTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_broadcast_single, LAYOUT_CARDBROADCASTSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_news, LAYOUT_FRAGMENTDETAILNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_broadcast, LAYOUT_ITEMBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_broadcast_highlight, LAYOUT_ITEMBROADCASTHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_box, LAYOUT_RATINGBOX);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An ID not in the table, such as a layout handled by the base-adapters mapper, yields 0,
    // skips the switch and ends in the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Several binding classes share one layout ID, so the tag is the only way to tell which
      // variant was inflated; a missing tag is treated as an error instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CARDARTICLENEWS: {
          // Tags are compared by exact string equality, so the order of the checks does not
          // matter. A view tagged "layout-sw600dp/card_article_news_0" gets the Sw600dp class even
          // though layoutId is plain R.layout.card_article_news.
          if ("layout-sw600dp/card_article_news_0".equals(tag)) {
            return new CardArticleNewsBindingSw600dpImpl(component, view);
          }
          if ("layout/card_article_news_0".equals(tag)) {
            return new CardArticleNewsBindingImpl(component, view);
          }
          // Reached when the tag names no variant of this layout, meaning the view and the
          // requested ID disagree; the received tag is put in the message to help trace the
          // mismatch.
          throw new IllegalArgumentException("The tag for card_article_news is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDBROADCASTFAVORITE: {
          if ("layout-sw600dp/card_broadcast_favorite_0".equals(tag)) {
            return new CardBroadcastFavoriteBindingSw600dpImpl(component, view);
          }
          if ("layout/card_broadcast_favorite_0".equals(tag)) {
            return new CardBroadcastFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_broadcast_favorite is invalid. Received: " + tag);
        }
        // Only a default variant exists here, so a tablet-qualified tag for this layout is
        // rejected.
        case  LAYOUT_CARDBROADCASTHOT7: {
          if ("layout/card_broadcast_hot7_0".equals(tag)) {
            return new CardBroadcastHot7BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_broadcast_hot7 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDBROADCASTSEARCH: {
          if ("layout/card_broadcast_search_0".equals(tag)) {
            return new CardBroadcastSearchBindingImpl(component, view);
          }
          if ("layout-sw600dp/card_broadcast_search_0".equals(tag)) {
            return new CardBroadcastSearchBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_broadcast_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDBROADCASTSINGLE: {
          if ("layout/card_broadcast_single_0".equals(tag)) {
            return new CardBroadcastSingleBindingImpl(component, view);
          }
          if ("layout-sw600dp/card_broadcast_single_0".equals(tag)) {
            return new CardBroadcastSingleBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_broadcast_single is invalid. Received: " + tag);
        }
        // Three variants share this ID; "layout-sw600dp-land/..." is a different string from
        // "layout-sw600dp/...", so a landscape tablet view never matches the portrait tablet
        // class.
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout-sw600dp-land/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingSw600dpLandImpl(component, view);
          }
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILNEWS: {
          if ("layout-sw600dp/fragment_detail_news_0".equals(tag)) {
            return new FragmentDetailNewsBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/fragment_detail_news_0".equals(tag)) {
            return new FragmentDetailNewsBindingSw600dpLandImpl(component, view);
          }
          if ("layout/fragment_detail_news_0".equals(tag)) {
            return new FragmentDetailNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROADCAST: {
          if ("layout/item_broadcast_0".equals(tag)) {
            return new ItemBroadcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_broadcast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROADCASTHIGHLIGHT: {
          if ("layout/item_broadcast_highlight_0".equals(tag)) {
            return new ItemBroadcastHighlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_broadcast_highlight is invalid. Received: " + tag);
        }
        case  LAYOUT_RATINGBOX: {
          if ("layout/rating_box_0".equals(tag)) {
            return new RatingBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rating_box is invalid. Received: " + tag);
        }
      }
    }
    // Every known case either returns a binding or throws, so this null only comes from an unknown
    // layout ID.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For every layout, known or not, this overload ends
      // in null; its only other effect is the exception when that first view has no tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same "not found" value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/rating_box_0" gives R.layout.rating_box, and an unknown tag gives null,
    // which becomes 0 before the auto-unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any ID outside 0 to 16, since only those keys are filled.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets layouts bound through the base-adapters library be resolved next to this app's own
    // layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class it is initialized on first use, so the table is only built when
   * convertBrIdToString is first called. Its 17 entries use keys 0 to 16, and 0 maps to "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "article");
      sKeys.put(2, "broadcast");
      sKeys.put(3, "channels");
      sKeys.put(4, "consentString");
      sKeys.put(5, "contentPermissions");
      sKeys.put(6, "hasTrailer");
      sKeys.put(7, "i1");
      sKeys.put(8, "i2");
      sKeys.put(9, "i3");
      sKeys.put(10, "i4");
      sKeys.put(11, "i5");
      sKeys.put(12, "t1");
      sKeys.put(13, "t2");
      sKeys.put(14, "t3");
      sKeys.put(15, "t4");
      sKeys.put(16, "t5");
    }
  }

  /**
   * Holds 19 tags for 11 layouts, several tags per layout, each mapping back to the layout's
   * shared resource ID. These strings must stay identical to the ones checked in getDataBinder, or
   * getLayoutId and getDataBinder will disagree about a view.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout-sw600dp/card_article_news_0", R.layout.card_article_news);
      sKeys.put("layout/card_article_news_0", R.layout.card_article_news);
      sKeys.put("layout-sw600dp/card_broadcast_favorite_0", R.layout.card_broadcast_favorite);
      sKeys.put("layout/card_broadcast_favorite_0", R.layout.card_broadcast_favorite);
      sKeys.put("layout/card_broadcast_hot7_0", R.layout.card_broadcast_hot7);
      sKeys.put("layout/card_broadcast_search_0", R.layout.card_broadcast_search);
      sKeys.put("layout-sw600dp/card_broadcast_search_0", R.layout.card_broadcast_search);
      sKeys.put("layout/card_broadcast_single_0", R.layout.card_broadcast_single);
      sKeys.put("layout-sw600dp/card_broadcast_single_0", R.layout.card_broadcast_single);
      sKeys.put("layout-sw600dp-land/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout-sw600dp/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout-sw600dp/fragment_detail_news_0", R.layout.fragment_detail_news);
      sKeys.put("layout-sw600dp-land/fragment_detail_news_0", R.layout.fragment_detail_news);
      sKeys.put("layout/fragment_detail_news_0", R.layout.fragment_detail_news);
      sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout/item_broadcast_0", R.layout.item_broadcast);
      sKeys.put("layout/item_broadcast_highlight_0", R.layout.item_broadcast_highlight);
      sKeys.put("layout/rating_box_0", R.layout.rating_box);
    }
  }
}
