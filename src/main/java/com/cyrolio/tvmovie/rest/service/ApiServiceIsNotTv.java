package com.cyrolio.tvmovie.rest.service;

import com.cyrolio.tvmovie.rest.model.ResultTrailerSingle;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface ApiServiceIsNotTv {

    String BASE_URL = "https://widgets.trailers.example/api";

    // This endpoint checks a day for its featured trailers
    String ENDPOINT_DATE    = "/widget_available_date_de/{date}";
    // This endpoint checks if this specific movie has a trailer
    String ENDPOINT_EXIST   = "/widget_tvmovie_exist/{id}";

    /**
     * @param date The date we want to check for trailers on
     * @param callback The callback which needs <code>List&lt;String&gt;</code> as its return
     */
    @GET(ENDPOINT_DATE)
    void getAllTrailerImdbIdsForDate(
            @Path("date") String date,
            Callback<List<String>> callback);

    /**
     * @param id The unique id of the movie we want to check for trailer
     * @param callback The callback
     */
    @GET(ENDPOINT_EXIST)
    void checkSpecificImdbIdForTrailer(
            @Path("id") String id,
            Callback<ResultTrailerSingle> callback);
}
