/*
 * Builds a paged news listing request. The page number goes inside the url query value rather than
 * into a separate parameter, and the key is "news" for every page.
 */
package com.cyrolio.tvmovie.network.subservices

import com.cyrolio.tvmovie.network.base.BaseApiService
import com.cyrolio.tvmovie.network.base.BaseEndpoint

object NewsApiService : BaseApiService {
    override val BASE_URL: String = "proxy.contentapi.example"

    override val PATH: String = "/v2/page/tvmovie"

    override fun getEndpoint(vararg input: String): BaseEndpoint {
        // input: [page]
        val page = if (input[0] != "1") "?page=${input[0]}" else null
        val extension = page ?: ""

        return BaseEndpoint(
            host = BASE_URL,
            path = PATH,
            query = listOf(
                "url" to "/news$extension",
                "fields" to "metaData.structuredData:0"
            ),
            headers = listOf(),
            key = "news"
        )
    }
}
