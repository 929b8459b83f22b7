/*
 * Serializable key-value string pair, the element type of a tab's items.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

/**
 * Both fields are nullable with defaults, so missing keys still decode.
 */
@Serializable
data class TabItem(val key: String? = "", val value: String? = "")
