/*
 * Groups one channel's id and name with its timed activities and a width value.
 */
package com.cyrolio.tvmovie.base.models

data class ChannelSchedule (
	val id: String,
	val channelName: String,
	val listOfActivities: List<TimeChunk>,
	val biggestWidth: Int
)
