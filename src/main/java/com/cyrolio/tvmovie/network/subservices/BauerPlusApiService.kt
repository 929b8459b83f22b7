/*
 * Shared base for the services on one host and port, where subclasses supply only PATH and
 * getEndpoint sends the auth token with fixed uuid and appId values, asking for XML.
 */
package com.cyrolio.tvmovie.network.subservices

import com.cyrolio.tvmovie.network.base.BaseApiService
import com.cyrolio.tvmovie.network.base.BaseEndpoint

private const val UUID = "YOUR_UUID"

private const val APP_ID = "YOUR_APP_ID"

abstract class BauerPlusApiService : BaseApiService {
    /**
     * The port is part of this value, so it also appears in the Host header.
     */
    override val BASE_URL: String = "epub.publisher.example:8181"

    /**
     * input[0] is the auth token; calling with no arguments throws ArrayIndexOutOfBoundsException,
     * and any extra arguments are ignored.
     */
    override fun getEndpoint(vararg input: String): BaseEndpoint {
        return BaseEndpoint(
            host = BASE_URL,
            path = PATH,
            query = listOf(
                "authToken" to input[0],
                "uuid" to UUID,
                "appId" to APP_ID
            ),
            headers = listOf("Host" to BASE_URL, "Accept" to "application/xml")
        )
    }
}
