/*
 * Serializable holder for a nullable tab list, empty when the field is absent.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class TabbedInfoWrapper(val tabs: List<Tab>? = emptyList())
