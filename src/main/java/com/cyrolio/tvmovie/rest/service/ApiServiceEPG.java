/*
 * Declares the Retrofit 1 calls to the EPG service: the channel bouquet, highlight categories, the
 * hot7 list, one broadcast, searches and a range of broadcasts. Each method returns void and
 * passes its parsed model to the Callback. Endpoint paths and field lists are string constants so
 * they can appear inside the @GET annotations. The FILTERS_ strings are comma-separated field
 * names that callers pass as the fields parameter to limit the response.
 */
package com.cyrolio.tvmovie.rest.service;

import com.cyrolio.tvmovie.rest.model.ResultBroadcasts;
import com.cyrolio.tvmovie.rest.model.ResultChannels;
import com.cyrolio.tvmovie.rest.model.ResultHighlights;
import com.cyrolio.tvmovie.rest.model.ResultHot7;
import com.cyrolio.tvmovie.rest.model.ResultSearch;
import com.cyrolio.tvmovie.rest.model.ResultSingleBroadcast;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit Api for accessing the tvmovie EPG
 */
public interface ApiServiceEPG {

    /**
     * Retrofit prefixes every endpoint path below with this base.
     */
    String BASE_URL = "http://api.epg.example/v1";

    String ENDPOINT_BOUQUET                     = "/channels/bouquet/" + ApiServiceEPG.BOUQUET_ID;
    String ENDPOINT_BROADCASTS_HIGHLIGHTS       = "/broadcasts/highlights";
    String ENDPOINT_BROADCASTS_HOT7             = "/broadcasts/hot7";
    String ENDPOINT_BROADCASTS                  = "/broadcasts";
    String ENDPOINT_SINGLE_BROADCAST            = "/broadcast";
    String ENDPOINT_BROADCASTS_SEARCH           = "/broadcasts/search";

    /** Id of the channel bouquet requested at {@link #ENDPOINT_BOUQUET} */
    long BOUQUET_ID = 4107451;

    // The Filter are providing the information we need without getting data we don't need
    // (appending a String with a "," concatenates its values)
    String FILTERS_BOUQUET              = "channelId,channelShortName,channelLongName";
    String FILTERS_BROADCASTS           = "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,"
                                        + "position,genreId,genreName,categoryName,highlightCategory,isNew,isLive,"
                                        + "movieStarValue";
    String FILTERS_MIGRATION            = "id,imdbId";
    String FILTERS_MINIMAL              = "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,"
                                        + "position,genreId,genreName,categoryName,highlightCategory,";
    String FILTERS_DETAIL               = "id,title" +
                                        ",text,leadText,isHd,is16To9,isNew,isLive,movieStarValue,isDolbyDigital," +
                                            "isYouthProtected,ageRating,productionYear,countryOfProduction," +
                                            "showviewNumber,conclusion,contentId,season,episode,broadcastRepeat," +
                                            "weblink,persons,ratings,isLastEpisode";
    /**
     * Same list as FILTERS_DETAIL with airTimeEnd appended.
     */
    String FILTERS_DETAIL_HOT7          = "id,title" +
                                        ",text,leadText,isHd,is16To9,isNew,isLive,movieStarValue,isDolbyDigital," +
                                        "isYouthProtected,ageRating,productionYear,countryOfProduction," +
                                        "showviewNumber,conclusion,contentId,season,episode,broadcastRepeat," +
                                        "weblink,persons,ratings,isLastEpisode"
                                        + ",airTimeEnd";
    /**
     * Extends FILTERS_BROADCASTS, so the tail becomes
     * "...,movieStarValue,isLastEpisode,season,episode".
     */
    String FILTERS_HOT7                 = FILTERS_BROADCASTS +
                                        ",isLastEpisode,season,episode";
    /**
     * FILTERS_BROADCASTS followed by isHd, is16To9 and isLastEpisode.
     */
    String FILTERS_SEARCH               = FILTERS_BROADCASTS +
                                        ",isHd,is16To9,isLastEpisode";

    /*############################
    ######## GET Methods ##########
    ############################*/
    @GET(ApiServiceEPG.ENDPOINT_BOUQUET)
    void getResultChannels(
            @Query("fields") String FILTERS_BOUQUET,
            Callback<List<ResultChannels>> callback);

    /**
     * The category selector is sent as a "filter" query parameter, not "fields", and the two dates
     * bound the highlight range.
     */
    @GET(ApiServiceEPG.ENDPOINT_BROADCASTS_HIGHLIGHTS)
    void getResultHighlights(
            @Query("date_from") String currentDate,
            @Query("date_to")   String twoWeeksLaterDate,
            @Query("filter")    String FILTERS_CATEGORY_ALL_OPTIONS,
            Callback<ResultHighlights> highlights);

    /**
     * The broadcast id replaces {id} in the path, so id "123" requests /broadcast/123, and the
     * response is parsed into ResultSingleBroadcast.
     */
    @GET(ApiServiceEPG.ENDPOINT_SINGLE_BROADCAST + "/{id}")
    void getResultSingleBroadcast(
            @Path("id") String idBroadcast,
            @Query("fields") String FILTERS_DETAIL,
            Callback<ResultSingleBroadcast> callback);

    @GET(ApiServiceEPG.ENDPOINT_BROADCASTS_HOT7)
    void getResultHot7(
            @Query("fields") String FILTERS_HOT7,
            Callback<ResultHot7> callback);

    /**
     * Paged search: page and rows become query values, and the channel string limits the results
     * to the given bouquet.
     */
    @GET(ApiServiceEPG.ENDPOINT_BROADCASTS_SEARCH)
    void getResultSearch(
            @Query("fields")   String FILTERS_SEARCH,
            @Query("q")        String cleanQuery,
            @Query("page")     int pageNumber,
            @Query("rows")     int resultRowsNumber,
            @Query("channel")  String userBouquetString,
            Callback<ResultSearch> callback);

    /**
     * Uses the same search endpoint with no fields list or paging, and sends the bouquet as an int
     * channel value together with one date.
     */
    @GET(ApiServiceEPG.ENDPOINT_BROADCASTS_SEARCH)
    void getResultSeries(
            @Query("q")         String queryByTitleText,
            @Query("channel")   int currentBouquet,
            @Query("date")      String currentDate,
            Callback<ResultSearch> callback);

    /**
     * Requests the broadcasts of the given channels between date_from and date_to, with the field
     * list chosen by the caller.
     */
    @GET(ENDPOINT_BROADCASTS)
    void getResultBroadcasts(
            @Query("fields") String FILTERS_DETAIL,
            @Query("channel") String serializedBouquet,
            @Query("date_from") String nowDate,
            @Query("date_to") String nextDate,
            Callback<ResultBroadcasts> callback);
}
