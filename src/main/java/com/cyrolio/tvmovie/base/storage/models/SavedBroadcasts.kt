/*
 * Holds saved broadcasts in a mutable map keyed by string, serializable both with kotlinx and
 * java.io.
 */
package com.cyrolio.tvmovie.base.storage.models

import kotlinx.serialization.Serializable

@Serializable
data class SavedBroadcasts(val broadcasts: MutableMap<String, SavableBroadcast>) : java.io.Serializable
