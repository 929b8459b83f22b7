/*
 * The token renewal endpoint, where BauerPlusApiService sends the current auth token from
 * input[0].
 */
package com.cyrolio.tvmovie.network.subservices

object BauerPlusRefreshTokenApiService : BauerPlusApiService() {
    override val PATH: String = "/bauer-epublishing/resources/RenewAuthToken"
}
