/*
 * Retrofit 1 calls to the ad and promo-code service: one fetches a banner campaign for a given
 * height and width, the other checks a promo code and returns a ResultPromocode.
 */
package com.cyrolio.tvmovie.rest.service;

import com.cyrolio.tvmovie.rest.model.ResultCampaign;
import com.cyrolio.tvmovie.rest.model.ResultPromocode;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ApiServiceMoses {

    String BASE_URL = "http://adserver.example:8080/api";

    String ENDPOINT_CAMPAIGN            = "/advertising/bannercampaign/{campaignId}/height/{height}/width/{width}";
    String ENDPOINT_PROMOCODE           = "/tvm/promocode";

    String ENDPOINT_AD_SNIPPET          = "/advertising/adsnippet/%s";

    @GET(ENDPOINT_CAMPAIGN)
    void getResultCampaign(
            @Path("campaignId") String campaignId,
            @Path("height") int height,
            @Path("width") int width,
            Callback<ResultCampaign> callback);

    @GET(ENDPOINT_PROMOCODE)
    void getResultPromocode(
            @Query("code") String promoCode,
            @Query("device") String deviceInfoString,
            Callback<ResultPromocode> callback);
}
