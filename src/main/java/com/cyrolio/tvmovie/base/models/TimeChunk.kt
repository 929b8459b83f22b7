/*
 * Describes one schedule entry: its id, start and end text, content and width.
 */
package com.cyrolio.tvmovie.base.models

data class TimeChunk(
	val id: String,
	val startTime: String,
	val endTime: String,
	val content: String,
	val width: Float
)
