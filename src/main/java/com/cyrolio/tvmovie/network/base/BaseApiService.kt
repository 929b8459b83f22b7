/*
 * Contract for objects that turn string arguments into a BaseEndpoint request description.
 */
package com.cyrolio.tvmovie.network.base

interface BaseApiService {
    val BASE_URL: String
    val PATH: String

    fun getEndpoint(vararg input: String): BaseEndpoint
}
