/*
 * Lists three highlight levels, each decoded from the exact label set by @SerialName.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any other label fails to decode.
 */
@Serializable
enum class HighlightCategory {
    @SerialName("Tages-Tipp")
    TAGESTIPP,
    @SerialName("Top Tipp")
    TOPTIPP,
    @SerialName("Tipp")
    TIPP
}
