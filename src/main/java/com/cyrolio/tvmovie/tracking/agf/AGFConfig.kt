package com.cyrolio.tvmovie.tracking.agf

object AGFConfig {
    /**
     * Sent as the "type" field of every AGF metadata payload.
     */
    val type = "static"

    // subbrand ids per platform
    val subbrandAndroid = "c11"
    val subbrandiOS = "c13"
    val subbrandiPad = "c12"
}
