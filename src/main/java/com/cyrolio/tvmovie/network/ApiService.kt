/*
 * Maps each screen or account action to a BaseEndpoint by delegating to a per-feature subservice
 * object, so callers never reference the subservices directly. Every method is a one-line
 * pass-through that forwards its arguments unchanged, except the news page number, which is turned
 * into text first. The object holds no state, so calls can be made in any order.
 */
package com.cyrolio.tvmovie.network

import com.cyrolio.tvmovie.network.base.BaseEndpoint
import com.cyrolio.tvmovie.network.subservices.BauerPlusEntitlementTimespansApiService
import com.cyrolio.tvmovie.network.subservices.BauerPlusLoginApiService
import com.cyrolio.tvmovie.network.subservices.BauerPlusRefreshTokenApiService
import com.cyrolio.tvmovie.network.subservices.BroadcastDetailApiService
import com.cyrolio.tvmovie.network.subservices.FormApiService
import com.cyrolio.tvmovie.network.subservices.HomeApiService
import com.cyrolio.tvmovie.network.subservices.NewsApiService
import com.cyrolio.tvmovie.network.subservices.NewsDetailApiService
import com.cyrolio.tvmovie.network.subservices.ProgramApiService
import com.cyrolio.tvmovie.network.subservices.ProgramsApiService
import com.cyrolio.tvmovie.network.subservices.SearchService

object ApiService {
    fun getHomeEndpoint(): BaseEndpoint {
        return HomeApiService.getEndpoint()
    }

    fun getBauerPlusEntitlementTimespansEndpoint(token: String): BaseEndpoint {
        return BauerPlusEntitlementTimespansApiService.getEndpoint(token)
    }

    fun getBauerPlusRefreshTokenEndpoint(token: String): BaseEndpoint {
        return BauerPlusRefreshTokenApiService.getEndpoint(token)
    }

    /**
     * The credentials are forwarded as given, with no trimming or validation here.
     */
    fun getBauerPlusLoginEndpoint(email: String, password: String): BaseEndpoint {
        return BauerPlusLoginApiService.getEndpoint(email, password)
    }

    /**
     * The page is converted with toString, so 2 becomes "2"; no range check is done.
     */
    fun getNewsEndpoint(page: Int): BaseEndpoint {
        return NewsApiService.getEndpoint(page.toString())
    }

    fun getSearchEndpoint(phrase: String): BaseEndpoint {
        return SearchService.getEndpoint(phrase)
    }

    fun getNewsDetailsEndpoint(id: String): BaseEndpoint {
        return NewsDetailApiService.getEndpoint(id)
    }

    fun getFormEndpoint(): BaseEndpoint {
        return FormApiService.getEndpoint()
    }

    fun getProgramEndpoint(time: String, channel: String): BaseEndpoint {
        return ProgramApiService.getEndpoint(time, channel)
    }

    fun getProgramsEndpoint(): BaseEndpoint {
        return ProgramsApiService.getEndpoint()
    }

    /**
     * Unlike the other methods, the name lacks an Endpoint suffix, but it also returns an
     * endpoint, built from the given url.
     */
    fun getBroadcastDetails(url: String): BaseEndpoint {
        return BroadcastDetailApiService.getEndpoint(url)
    }
}
