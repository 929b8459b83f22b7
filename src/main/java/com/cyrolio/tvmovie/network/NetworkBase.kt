/*
 * Contract for the app's network layer. Each screen-specific fetch returns an Either, with an
 * error on the left and parsed JSON or text on the right. The generic fetchRawContent and
 * fetchContent take a BaseEndpoint directly.
 */
package com.cyrolio.tvmovie.network

import arrow.core.Either
import com.cyrolio.tvmovie.network.base.BaseEndpoint
import kotlinx.serialization.json.JsonObject

interface NetworkBase {
    suspend fun fetchContentForHomeScreen(): Either<Throwable, JsonObject>
    suspend fun fetchContentForNewsScreen(page: Int): Either<Throwable, JsonObject>
    suspend fun fetchContentForNewsDetailScreen(id: String): Either<Throwable, JsonObject>
    suspend fun fetchContentForSearch(phrase: String): Either<Throwable, JsonObject>
    /**
     * This is the only method whose failure side is a String rather than a Throwable.
     */
    suspend fun postContactForm(body: JsonObject): Either<String, JsonObject>
    suspend fun fetchContentForProgramDetailScreen(url: String): Either<Throwable, JsonObject>
    suspend fun fetchContentForProgramScreen(
        dateToFetch: String,
        channel: String,
    ): Either<Throwable, JsonObject>

    suspend fun fetchPrograms(): Either<Throwable, JsonObject>
    /**
     * fetchRawContent returns the response body as unparsed text, while fetchContent yields a
     * JsonObject.
     */
    suspend fun fetchRawContent(endpoint: BaseEndpoint): Either<Throwable, String>
    suspend fun fetchContent(endpoint: BaseEndpoint): Either<Throwable, JsonObject>
    /**
     * The token calls all return their success result as a plain String.
     */
    suspend fun fetchBauerPlusUserToken(email: String, password: String): Either<Throwable, String>
    suspend fun refreshBauerPlusUserToken(token: String): Either<Throwable, String>
    suspend fun fetchEntitlementTimespansForUser(token: String): Either<Throwable, String>
}
