/*
 * Builds HTTP GET and POST requests from endpoint descriptions and returns the outcome as Arrow
 * Either values instead of throwing. Each screen-specific fetch asks ApiService for an endpoint,
 * then hands it to either fetchContent, which decodes a JSON object and may use an in-memory cache
 * keyed by the endpoint key, or fetchRawContent, which returns the body text without caching.
 * These wrappers run inside an either block, so a Left from the shared fetch ends the call
 * unchanged. Work is shifted to the IO dispatcher, and the HTTP client is resolved through Koin.
 */
package com.cyrolio.tvmovie.network

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.right

import com.cyrolio.tvmovie.network.base.BaseEndpoint

import co.touchlab.kermit.Logger

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The catch in postContactForm handles any Exception while reading the error body.
 */
@Suppress("TooGenericExceptionCaught")
class NetworkManager : KoinComponent, NetworkBase {

    private val json: Json by inject()
    private val client: HttpClient by inject()
    private val api = ApiService
    /**
     * The cache is created per NetworkManager instance, so cached responses last only as long as
     * this object.
     */
    private val cacheManager = NetworkCacheManager()

    /**
     * A NoContent body that is a singleton, so every reference compares equal and shares one hash
     * code.
     */
    object TrulyEmptyContent : OutgoingContent.NoContent() {

        override fun equals(other: Any?): Boolean =
            this === other || (other is TrulyEmptyContent)

        override fun hashCode() = 606776353

        override fun toString() = "TrulyEmptyContent"
    }

    override suspend fun fetchContent(endpoint: BaseEndpoint): Either<Throwable, JsonObject> =
        withContext(Dispatchers.IO) {
            val key = endpoint.key
            // A null key skips the cache lookup, and the save after the request is skipped too, so
            // such endpoints always hit the network.
            val cachedContent = key?.let { cacheManager.shouldRetrieveFromCache(it) }

            if (cachedContent != null) {
                Logger.i { "Returning cached content." }
                cachedContent.right()
            } else {
                // Either.catch turns any exception from building, sending or decoding the request
                // into a Left, so callers never see a throw.
                Either.catch {
                    val requestBuilder = HttpRequestBuilder().apply {
                        url {
                            protocol = endpoint.protocol
                            host = endpoint.host
                            endpoint.headers.forEach { (name, value) ->
                                headers.append(name, value)
                            }
                            endpoint.query.forEach { (name, value) ->
                                parameters.append(name, value)
                            }
                            // The path is set as encoded, so it must already be percent-encoded.
                            encodedPath = endpoint.path
                            // Sends an explicitly empty body with the GET request
                            setBody(TrulyEmptyContent)
                        }
                    }
                    requestBuilder.method = HttpMethod.Get

                    val response: HttpResponse = client.get(requestBuilder)
                    val responseBody = response.body<JsonObject>()
                    // The save runs only after the body decodes as a JsonObject. A decode failure
                    // reaches Either.catch first and nothing is cached.
                    endpoint.key?.let { cacheManager.saveToCache(it, responseBody) }
                    responseBody
                }
            }
        }

    override suspend fun fetchRawContent(endpoint: BaseEndpoint): Either<Throwable, String> =
        withContext(Dispatchers.IO) {
            // This builds the same request as fetchContent but without the empty body and without
            // caching, and it returns the body text as it arrives.
            Either.catch {
                val requestBuilder = HttpRequestBuilder().apply {
                    url {
                        protocol = endpoint.protocol
                        host = endpoint.host
                        endpoint.headers.forEach { (name, value) ->
                            headers.append(name, value)
                        }
                        endpoint.query.forEach { (name, value) ->
                            parameters.append(name, value)
                        }
                        encodedPath = endpoint.path
                    }
                }
                requestBuilder.method = HttpMethod.Get

                client.get(requestBuilder).body<String>()
            }
        }

    override suspend fun fetchContentForProgramScreen(
        dateToFetch: String,
        channel: String,
    ): Either<Throwable, JsonObject> = either {
        val program = api.getProgramEndpoint(dateToFetch, channel)
        // bind() leaves the either block on a Left, so the caller gets the original Throwable.
        fetchContent(program).bind()
    }

    override suspend fun fetchContentForHomeScreen(): Either<Throwable, JsonObject> = either {
        // apply changes the endpoint returned by ApiService so that the home request always uses
        // HTTPS, whatever protocol the endpoint had.
        val endpoint = api.getHomeEndpoint().apply {
            protocol = URLProtocol.HTTPS
        }
        fetchContent(endpoint).bind()
    }

    override suspend fun fetchEntitlementTimespansForUser(token: String): Either<Throwable, String> = either {
        // The token is used only to build the endpoint. The raw text is returned without being
        // parsed.
        val endpoint = api.getBauerPlusEntitlementTimespansEndpoint(token = token)
        fetchRawContent(endpoint).bind()
    }

    override suspend fun refreshBauerPlusUserToken(token: String): Either<Throwable, String> = either {
        val endpoint = api.getBauerPlusRefreshTokenEndpoint(token = token)
        fetchRawContent(endpoint).bind()
    }

    override suspend fun fetchBauerPlusUserToken(email: String, password: String): Either<Throwable, String> =
        either {
            val endpoint = api.getBauerPlusLoginEndpoint(email = email, password = password)
            fetchRawContent(endpoint).bind()
        }

    override suspend fun fetchContentForNewsScreen(page: Int): Either<Throwable, JsonObject> = either {
        val endpoint = api.getNewsEndpoint(page)
        fetchContent(endpoint).bind()
    }

    override suspend fun fetchContentForSearch(phrase: String): Either<Throwable, JsonObject> = either {
        val endpoint = api.getSearchEndpoint(phrase)
        fetchContent(endpoint).bind()
    }

    override suspend fun fetchContentForNewsDetailScreen(id: String): Either<Throwable, JsonObject> = either {
        val endpoint = api.getNewsDetailsEndpoint(id = id)
        fetchContent(endpoint).bind()
    }

    override suspend fun fetchContentForProgramDetailScreen(url: String): Either<Throwable, JsonObject> = either {
        val broadcastDetails = api.getBroadcastDetails(url = url)
        fetchContent(broadcastDetails).bind()
    }

    /**
     * Errors here are user-facing strings, not Throwables, so every failure path ends in a
     * message.
     */
    override suspend fun postContactForm(body: JsonObject): Either<String, JsonObject> = either {
        val endpoint = api.getFormEndpoint()
        val response: HttpResponse = Either.catch { client.post {
            url {
                protocol = endpoint.protocol
                host = endpoint.host
                encodedPath = endpoint.path
                endpoint.headers.forEach { (name, value) ->
                    headers.append(name, value)
                }
                endpoint.query.forEach { (name, value) ->
                    parameters.append(name, value)
                }
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        } }.mapLeft { "Could not post! Try again later." }.bind()

        // Only a 404 counts as a failure. Every other status, 500 included, reaches the else
        // branch and yields an empty JsonObject.
        if (response.status == HttpStatusCode.NotFound) {
            val errorBody = try {
                response.body<JsonObject>()
            } catch (e: Exception) {
                // A 404 whose body is not a JSON object yields "Unknown error" and not the generic
                // post message.
                raise("Unknown error")
            }

            // For example, a 404 body of {"message":"Invalid email"} raises "Invalid email". If
            // there is no message field or it holds JSON null, the generic text is raised.
            val content = errorBody["message"]?.jsonPrimitive?.contentOrNull ?: "Could not post! Try again later."
            raise(content)
        } else {
            // The server's success body is never read, and callers receive only an empty object.
            JsonObject(emptyMap())
        }
    }

    override suspend fun fetchPrograms(): Either<Throwable, JsonObject> = either {
        // This goes through fetchContent, so the programs list is cached whenever its endpoint has
        // a key.
        val endpoint = api.getProgramsEndpoint()
        fetchContent(endpoint).bind()
    }
}
