/*
 * Describes the autocomplete search request, passing input[0] as the phrase parameter. At least
 * one argument is required, and no headers or key are set.
 */
package com.cyrolio.tvmovie.network.subservices

import com.cyrolio.tvmovie.network.base.BaseApiService
import com.cyrolio.tvmovie.network.base.BaseEndpoint

object SearchService : BaseApiService {
    override val BASE_URL: String = "proxy.contentapi.example"

    override val PATH: String = "/v2/epg-autocomplete-search"

    override fun getEndpoint(vararg input: String): BaseEndpoint {
        return BaseEndpoint(
            host = BASE_URL,
            path = PATH,
            query = listOf(
                "phrase" to input[0]
            ),
            headers = listOf()
        )
    }
}
