/*
 * Builds the request for one broadcast's detail page. It asks the content proxy for the page at
 * /tv/ plus the given id, limited to the first structured-data field.
 */
package com.cyrolio.tvmovie.network.subservices

import com.cyrolio.tvmovie.network.base.BaseApiService
import com.cyrolio.tvmovie.network.base.BaseEndpoint

object BroadcastDetailApiService : BaseApiService {
    override val BASE_URL: String = "proxy.contentapi.example"

    override val PATH: String = "/v2/page/tvmovie"

    /**
     * input[0] is appended after /tv/, so "abc" gives url=/tv/abc; fewer than one argument throws,
     * and key stays null.
     */
    override fun getEndpoint(vararg input: String): BaseEndpoint {
        return BaseEndpoint(
            host = BASE_URL,
            path = PATH,
            query = listOf(
                "url" to "/tv/${input[0]}",
                "fields" to "metaData.structuredData:0"
            ),
            headers = listOf("Host" to BASE_URL)
        )
    }
}
