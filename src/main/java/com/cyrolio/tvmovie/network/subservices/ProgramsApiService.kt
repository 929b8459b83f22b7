/*
 * Describes the channel list request, sending limit=1000 in one call with no headers and no key;
 * any arguments passed are ignored.
 */
package com.cyrolio.tvmovie.network.subservices

import com.cyrolio.tvmovie.network.base.BaseApiService
import com.cyrolio.tvmovie.network.base.BaseEndpoint

object ProgramsApiService : BaseApiService {
    override val BASE_URL: String = "proxy.contentapi.example"

    override val PATH: String = "/v1/epgChannels"

    override fun getEndpoint(vararg input: String): BaseEndpoint {
        return BaseEndpoint(
            host = BASE_URL,
            path = PATH,
            query = listOf(
                "limit" to "1000"
            ),
            headers = listOf()
        )
    }
}
