/*
 * The entitlement timespans endpoint, built by BauerPlusApiService with the auth token in
 * input[0].
 */
package com.cyrolio.tvmovie.network.subservices

object BauerPlusEntitlementTimespansApiService : BauerPlusApiService() {
    override val PATH: String = "/bauer-epublishing/resources/EntitlementTimespans"
}
