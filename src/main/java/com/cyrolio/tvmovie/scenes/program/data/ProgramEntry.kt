/*
 * Serializable record of one broadcast: title, link, category and air times, optional display
 * values such as progress and width, a running state defaulting to RUNNING and required flags.
 */
package com.cyrolio.tvmovie.scenes.program.data

import com.cyrolio.tvmovie.scenes.home.data.HighlightCategory
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

/**
 * Opt-in is needed for the experimental Uuid default; copy() keeps the id, while decoding input
 * without one yields a fresh id.
 */
@OptIn(ExperimentalUuidApi::class)
@Serializable
data class ProgramEntry(
    // Random local id, generated when none is given
    val lazyId: String = Uuid.random().toString(),

    val originId: Long,
    val title: String,
    val subTitle: String? = null,
    val url: String,
    val genreName: String? = null,
    val categoryName: String,
    val airTime: String,
    val airTimeEnd: String,
    val runtime: Int? = null,
    val progress: Double? = null,
    val startTimeSimplified: String? = null,
    val endTimeSimplified: String? = null,
    val shouldMinify: Boolean? = null,
    val width: Double? = null,
    val runningState: RunningState = RunningState.RUNNING,
    val shouldShow: Boolean = true,
    val highlightCategory: HighlightCategory? = null,
    val flags: ProgramFlags
)
