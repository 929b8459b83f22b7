/*
 * A broadcast record built for kotlinx.serialization that also implements java.io.Serializable;
 * every property has a default, so a record can be built from partial data.
 */
package com.cyrolio.tvmovie.base.storage.models

import kotlinx.serialization.Serializable

/**
 * startTime, endTime and isFavourite are var, so they can change after construction, which also
 * changes this data class's equals and hashCode results; both times may be null.
 */
@Serializable
data class SavableBroadcast(
    val id: String = "",
    val channelId: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val date: String = "",
    var startTime: SerializableLocalDateTime? = null,
    var endTime: SerializableLocalDateTime? = null,
    var isFavourite: Boolean = false,
    val isAlreadyAddedToCalendar: Boolean = false,
    val calendarID: String = "",
    val webUrl: String = "",
    val channelCategory: String = "",
    val channelName: String? = null
) : java.io.Serializable
