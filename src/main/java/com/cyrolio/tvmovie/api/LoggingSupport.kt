package com.cyrolio.tvmovie.api

/**
 * Names this app as the origin of a request in the X-Cyrolio-Origin header, so the service can
 * tell its calls apart in its logs.
 */
object LoggingSupport {
    const val VALUE = "com.cyrolio.tvmovie"
}
