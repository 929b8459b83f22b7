/*
 * Holds one program entry as an immutable value that both kotlinx.serialization and Java
 * serialization can write.
 */
package com.cyrolio.tvmovie.scenes.program.data

import com.cyrolio.tvmovie.scenes.home.data.HighlightCategory
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

/**
 * Each construction gives lazyId a new random UUID string unless one is passed, so two Programs
 * with equal fields otherwise still compare unequal.
 */
@OptIn(ExperimentalUuidApi::class)
@Serializable
data class Program(
    val lazyId: String = Uuid.random().toString(),
    val id: String,
    val title: String,
    val subTitle: String? = null,
    val airTime: String,
    val airTimeEnd: String,
    val progress: Double? = null,
    val startTimeSimplified: String? = null,
    val endTimeSimplified: String? = null,
    val shouldMinify: Boolean? = null,
    val width: Double? = null,
    val runningState: RunningState = RunningState.RUNNING,
    val isNew: Boolean,
    val isLive: Boolean,
    val highlightCategory: HighlightCategory? = null,
    val isHd: Boolean
) : java.io.Serializable
