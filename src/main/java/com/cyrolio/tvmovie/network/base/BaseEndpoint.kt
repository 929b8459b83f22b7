/*
 * Describes one request: host, path, query pairs, headers and an optional key; protocol defaults
 * to HTTPS and, unlike the other fields, can be reassigned.
 */
package com.cyrolio.tvmovie.network.base

import io.ktor.http.URLProtocol

data class BaseEndpoint(
    var protocol: URLProtocol = URLProtocol.HTTPS,
    val host: String,
    val path: String,
    val query: List<Pair<String, String>>,
    val headers: List<Pair<String, String>>,
    val key: String? = null,
)
