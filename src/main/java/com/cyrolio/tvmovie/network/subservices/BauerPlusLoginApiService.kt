/*
 * Builds the sign-in request with credentials. It implements BaseApiService directly rather than
 * extending BauerPlusApiService, and sends email and password where the others send a token. Host,
 * uuid, appId and the XML Accept header are otherwise the same.
 */
package com.cyrolio.tvmovie.network.subservices

import com.cyrolio.tvmovie.network.base.BaseApiService
import com.cyrolio.tvmovie.network.base.BaseEndpoint

object BauerPlusLoginApiService : BaseApiService {
    override val BASE_URL: String = "epub.publisher.example:8181"
    override val PATH: String = "/bauer-epublishing/resources/SignInWithCredentials"

    /**
     * Needs at least two arguments, input[0] as email and input[1] as password, and fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getEndpoint(vararg input: String): BaseEndpoint {
        return BaseEndpoint(
            host = BASE_URL,
            path = PATH,
            query = listOf(
                "emailAddress" to input[0],
                "password" to input[1],
                "uuid" to "YOUR_UUID",
                "appId" to "YOUR_APP_ID"
            ),
            headers = listOf("Host" to BASE_URL, "Accept" to "application/xml")
        )
    }
}
