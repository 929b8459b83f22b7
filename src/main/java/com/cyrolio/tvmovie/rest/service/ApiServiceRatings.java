package com.cyrolio.tvmovie.rest.service;

import com.cyrolio.tvmovie.rest.model.ResultVoting;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * User ratings are a seperate web service!
 */
public interface ApiServiceRatings {

    String BASE_URL             = "http://api.ratings.example/v2/ratings";

    String USER_VOTING_TYPE     = "/tvmovie_de";

    /**
     * @param contentId The Id of the broadcasts content
     * @param callback Callback for the average and count of user ratings on this content
     */
    @GET("/{contentId}" + USER_VOTING_TYPE)
    void getResultVoting(
            @Path("contentId") String contentId,
            Callback<ResultVoting> callback);
}
