/*
 * Sets up the app's Koin dependency graph and the shared Ktor HTTP client. initKoin runs the
 * caller's declaration, then loads six modules of singletons; definitions marked createdAtStart
 * are built when startup finishes, the rest on first lookup. createHttpClient takes the Json
 * instance from the providers module and configures JSON content negotiation, logging through
 * Kermit, timeouts and default HTTPS headers. When the tvmovie.contentServer system property is
 * set, a plugin sends every request to that server instead.
 */
package com.cyrolio.tvmovie.base.koin

import com.cyrolio.bauermobileshared.managers.DeviceInfoProvider
import com.cyrolio.bauermobileshared.network.ConnectivityFacade
import com.cyrolio.bauermobileshared.network.NetworkAvailabilityManager
import com.cyrolio.tvmovie.analytics.FirebaseFromAnalytics
import com.cyrolio.tvmovie.base.koin.providers.navigation.NavigationProvider
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.network.NetworkManager
import com.cyrolio.tvmovie.parser.HTMLParser
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarProgramService
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarRepository
import com.cyrolio.tvmovie.scenes.settings.subscription.bauerPlus.BauerPlusService
import com.cyrolio.tvmovie.tracking.ga4.GA4Tracker
import com.cyrolio.tvmovie.tracking.permission.ConsentTrackingManager
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.serialization.kotlinx.json.json
import kotlinx.io.files.Path
import kotlinx.serialization.json.Json
import nl.adaptivity.xmlutil.serialization.XML
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module
import org.koin.core.module.Module

fun initKoin(appDeclaration: KoinAppDeclaration = {}): KoinApplication =
    startKoin {
        // Runs first, so platform settings the caller adds are in place before any module is
        // loaded or eager singleton is built.
        appDeclaration()
        modules(storage)
        modules(providers)
        modules(httpClient)
        modules(services)
        modules(analytics)
        modules(parser)
    }

private fun createHttpClient(
    json: Json,
    deviceInfoProvider: DeviceInfoProvider
): HttpClient {
    return HttpClient {
        install(ContentNegotiation) {
            json(json)
        }
        // LogLevel.ALL writes headers and bodies of every call to the info log.
        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    co.touchlab.kermit.Logger.i { "Ktor Client: $message" }
                }
            }
            level = LogLevel.ALL
            // Keep the API key out of the request logs
            sanitizeHeader { header -> header == "x-api-key" }
        }
        install(HttpTimeout) {
            // Each phase, whether connect, socket inactivity or the whole request, may take up to
            // 60 000 ms (60 s) before the call fails.
            socketTimeoutMillis = 60_000L
            requestTimeoutMillis = 60_000L
            connectTimeoutMillis = 60_000L
        }
        // Each request starts with HTTPS, a JSON content type and the API key header.
        defaultRequest {
            url {
                protocol = URLProtocol.HTTPS
                headers.append(HttpHeaders.ContentType, "application/json")
                headers.append("x-api-key", API_KEY)
            }
        }
        // With -Dtvmovie.contentServer=http://127.0.0.1:8765 every request goes to that server.
        System.getProperty("tvmovie.contentServer")?.let { server ->
            val target = Url(server)
            install(createClientPlugin("ContentServer") {
                onRequest { request, _ ->
                    request.url.protocol = target.protocol
                    request.url.host = target.host
                    request.url.port = target.port
                    // Dropped so no Host header naming the old host is sent to the override
                    // server.
                    request.headers.remove(HttpHeaders.Host)
                }
            })
        }
    }
}

private const val API_KEY =
    "YOUR_API_KEY"

/**
 * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
 */
lateinit var cache: Path

private val analytics: Module =
    module {
        single(createdAtStart = true) { ConsentTrackingManager() }
        single { FirebaseFromAnalytics() }
        single(createdAtStart = true) { GA4Tracker(get(), get()) }
    }

private val services: Module =
    module {
        // Registered only under CalendarRepository, so lookups must ask for that type, not
        // CalendarProgramService.
        single<CalendarRepository> { CalendarProgramService() }
        single { BauerPlusService() }
    }

private val providers: Module =
    module {
        single { NavigationProvider() }
        single {
            // Unknown JSON keys are skipped instead of failing decoding; strict parsing rejects
            // malformed input such as unquoted strings; prettyPrint only affects encoding.
            Json {
                prettyPrint = true
                this.isLenient = false
                this.ignoreUnknownKeys = true
            }
        }
        single {
            XML {
                defaultPolicy {
                    // XML elements with no matching property are ignored rather than raising an
                    // error.
                    ignoreUnknownChildren()
                }
            }
        }
    }

private val httpClient: Module =
    module {
        // get() resolves the Json singleton defined in the providers module.
        single { createHttpClient(get(), get()) }
        single { NetworkAvailabilityManager(ConnectivityFacade()) }
        single<NetworkBase> { NetworkManager() }
    }

private val storage: Module =
    module {
        single(createdAtStart = true) { StorageManager() }
    }

private val parser: Module =
    module {
        single { HTMLParser() }
    }
