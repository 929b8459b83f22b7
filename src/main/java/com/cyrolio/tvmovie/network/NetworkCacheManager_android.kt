/*
 * Creates a file-backed KStore for a string-to-JSON map at the given path, with decoding set to
 * ignore unknown keys.
 */
package com.cyrolio.tvmovie.network

import io.github.xxfast.kstore.KStore
import io.github.xxfast.kstore.file.storeOf
import kotlinx.io.files.Path
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

fun createKStoreForJsonMap(named: String): KStore<Map<String, JsonObject>> =
    storeOf(file = Path(named), json = Json { ignoreUnknownKeys = true })
