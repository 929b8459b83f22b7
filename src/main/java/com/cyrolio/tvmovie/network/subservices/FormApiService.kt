/*
 * Describes the support-email endpoint with no query parameters, only a Host header and a null
 * key; any arguments passed are ignored.
 */
package com.cyrolio.tvmovie.network.subservices

import com.cyrolio.tvmovie.network.base.BaseApiService
import com.cyrolio.tvmovie.network.base.BaseEndpoint

object FormApiService : BaseApiService {
    override val BASE_URL: String = "orchestration-api.contentapi.example"

    override val PATH: String = "/v1/support/email"

    override fun getEndpoint(vararg input: String): BaseEndpoint {
        return BaseEndpoint(
            host = BASE_URL,
            path = PATH,
            query = listOf(),
            headers = listOf("Host" to BASE_URL)
        )
    }
}
