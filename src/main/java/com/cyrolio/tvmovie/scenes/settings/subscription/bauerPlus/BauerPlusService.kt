/*
 * Keeps the locally stored Bauer Plus token and entitlement timespans in step with the server, and
 * sets the shared SubscriptionManager.isBauerPlus flag to match. validateBauerPlusUser is the
 * entry point: with a stored token it calls refreshUserAuthToken, which decodes the XML reply,
 * stores the new token, fetches timespans and then sets the flag. A failing status code in the
 * reply, or no stored token, goes to clearData instead. Network errors and decode exceptions are
 * only printed and leave stored state unchanged.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription.bauerPlus

import arrow.core.Either
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.scenes.settings.subscription.models.BauerPlusSignInResult
import com.cyrolio.tvmovie.scenes.settings.subscription.models.EntitlementTimespansResult
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.serialization.decodeFromString
import nl.adaptivity.xmlutil.ExperimentalXmlUtilApi
import nl.adaptivity.xmlutil.serialization.XML
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BauerPlusService: KoinComponent {

    private val networkManager: NetworkBase by inject()

    @OptIn(ExperimentalXmlUtilApi::class)
    private val xml: XML by inject()

    /**
     * Wipes token, timespans and flag together, so the user is treated as not subscribed until a
     * new token is stored.
     */
    fun clearData(){
        StorageManager.clearBauerPlusToken()
        StorageManager.clearBauerPlusTimespans()
        SubscriptionManager.isBauerPlus.value = false
    }

    @OptIn(ExperimentalXmlUtilApi::class)
    suspend fun setBauerTimespans(token: String){
        when (val result = networkManager.fetchEntitlementTimespansForUser(token)) {
            is Either.Left -> {
                val error = result.value
                println("Network error while fetching entitlement timespans: ${error.message}")
            }

            is Either.Right -> {
                val xmlString: String = result.value

                try {
                    val timespanResponse = xml.decodeFromString<EntitlementTimespansResult>(xmlString)
                    // The status code is read from the decoded XML body, not from the transport.
                    // isSuccess accepts 200 to 299, so 204 passes and 401 goes to the else branch.
                    if (HttpStatusCode(timespanResponse.httpResponseCode, "").isSuccess()) {

                        // A successful reply without timespans keeps the previously stored ones.
                        timespanResponse.timespans?.let { ts ->

                            println("Timespans successfully retrieved:")
                            ts.period.forEach { p -> println("${p.startDate} - ${p.endDate}") }
                            StorageManager.setBauerPlusTimespans(ts)
                        }
                    } else {
                        println("Error: HTTP response code ${timespanResponse.httpResponseCode} indicates failure.")
                    }
                } catch (e: Exception) {
                    println("Exception while decoding entitlement timespans: ${e.message}")
                }

            }
        }
    }

    @OptIn(ExperimentalXmlUtilApi::class)
    private suspend fun refreshUserAuthToken(token: String) {

        when (val result = networkManager.refreshBauerPlusUserToken(token)) {
            is Either.Left -> {
                val error = result.value
                println("Network error while fetching user refresh token: ${error.message}")
            }

            is Either.Right -> {
                val xmlString: String = result.value

                try {
                    val signInResult = xml.decodeFromString<BauerPlusSignInResult>(xmlString)

                    // Only a non-2xx code in the body logs the user out. A network error above
                    // keeps the old token.
                    if (!HttpStatusCode(signInResult.httpResponseCode, "").isSuccess()) {
                        println("Validation failed, logging out...")
                        clearData()
                        return
                    }


                    // A successful reply without a token changes nothing, and the flag keeps its
                    // previous value.
                    signInResult.authToken?.let { authToken ->
                        println("Validation successful, fetching timespans...")
                        StorageManager.setBauerPlusToken(authToken)

                        // Timespans are fetched before the flag is set. Their failures are
                        // swallowed, so the flag becomes true even when no timespans were stored.
                        setBauerTimespans(authToken)
                        SubscriptionManager.isBauerPlus.value = true

                        LoggerManager.log("Its bauer plus! ${SubscriptionManager.isBauerPlus.value}")
                    }

                } catch (e: Exception) {
                    println("Exception while decoding BauerPlusSignInResult: ${e.message}")
                }
            }
        }
    }

    @OptIn(ExperimentalXmlUtilApi::class)
    suspend fun validateBauerPlusUser() {
        println("Validating Bauer Plus user...")

        // A null token means no sign-in is stored, so clearing keeps the flag consistent with
        // storage.
        val token = StorageManager.getBauerPlusToken()
        if (token != null) {
            refreshUserAuthToken(token)
        } else {
            clearData()
        }
    }
}
