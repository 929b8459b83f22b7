/*
 * Builds an EPG search for one channel at one air time, with a key made from "channel+" and the
 * channel id.
 */
package com.cyrolio.tvmovie.network.subservices

import com.cyrolio.tvmovie.network.base.BaseApiService
import com.cyrolio.tvmovie.network.base.BaseEndpoint

object ProgramApiService : BaseApiService {
    override val BASE_URL: String = "proxy.contentapi.example"

    override val PATH: String = "/v2/epg-search"

    /**
     * The order is air time first and channel id second, so ("T", "42") gives channelId=42,
     * airTime=T and key channel+42; fewer than two arguments throws.
     */
    override fun getEndpoint(vararg input: String): BaseEndpoint {
        return BaseEndpoint(
            host = BASE_URL,
            path = PATH,
            query = mutableListOf(
                "channelId" to input[1],
                "airTime" to input[0]
            ),
            headers = listOf(),
            key = "channel+${input[1]}"
        )
    }
}
