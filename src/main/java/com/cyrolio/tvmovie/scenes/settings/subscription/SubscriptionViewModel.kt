/*
 * Drives the subscription settings screen, whose state holds a fixed title and whether a
 * Bauer-plus token is stored. On first display it derives the login flag from storage. Login
 * fetches a response over the network and decodes it as XML. On a 2xx code it stores the token,
 * passes it to the service and sets the shared isBauerPlus flag. Logout clears service data and
 * resets the flag, while subscribe and link actions go straight to SubscriptionManager or the
 * input.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription

import android.content.Context

import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.cyrolio.tvmovie.base.expectactuals.showNativeAlertDialog
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.scenes.settings.subscription.bauerPlus.BauerPlusService
import com.cyrolio.tvmovie.scenes.settings.subscription.models.BauerPlusSignInResult

import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.adaptivity.xmlutil.serialization.XML

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionViewModel(
    subscriptionInput: SubscriptionInput
) : BaseViewModel<SubscriptionViewState, SubscriptionInput>(
    SubscriptionViewState(
        title = "PUR Abo werbefrei"
    ),
    subscriptionInput
), KoinComponent {

    private val networkManager: NetworkBase by inject()

    private val xml: XML by inject()

    private val bauerPlusService: BauerPlusService by inject()

    override fun onFirstTime() {
        super.onFirstTime()

        hideLoading()

        populateViewState()
    }

    private fun populateViewState() {
        updateState {
            // A null or blank stored token counts as logged out, so the flag reflects only
            // persisted storage, not the service.
            it.copy(isUserLoggedIn = !StorageManager.getBauerPlusToken().isNullOrBlank())
        }
    }

    fun onSubscribe() {
        SubscriptionManager.buySubscription()
    }

    fun onOpenImpressum() {
        input.onOpenImpressum()
    }

    fun onOpenDataProtection() {
        input.onOpenDataProtection()
    }

    fun onOpenAGB() {
        input.onOpenAGB()
    }

    fun onLogout() {
        bauerPlusService.clearData()
        updateState {
            it.copy(isUserLoggedIn = false)
        }
        // Uses the context assigned by setLocalContext, so that call must come before logout or
        // login dialogs.
        showNativeAlertDialog(context, "Logged out successfully")
    }

    fun onLogin(credentials: List<String>) {

        // if successful, then retrieve authToken from response and store it
        viewModelScope.launch(Dispatchers.Main) {

            // Needs at least two entries, taken from index 0 and 1; fewer throws before any
            // request is made. A Left result returns from the whole coroutine, so nothing below
            // runs.
            val authToken = networkManager.fetchBauerPlusUserToken(credentials[0], credentials[1])
                .fold(
                    ifLeft = {
                        Logger.e(it) { "Network error" }
                        hideLoading()
                        showError("Network error occurred", null)
                        return@launch
                    },
                    ifRight = {
                        return@fold it
                    }
                )

            try {

                xml.serializersModule // obtain SerializersModule instance via XML.serializersModule property

                // The Right value is XML text; the token is the authToken field of the decoded
                // result.
                val bauerPlusSignInResult =
                    xml.decodeFromString(BauerPlusSignInResult.serializer(), authToken)

                // isSuccess holds only for 200–299, so for example a 401 shows Login Failed and
                // leaves storage untouched.
                if (!HttpStatusCode(bauerPlusSignInResult.httpResponseCode, "").isSuccess()) {
                    showNativeAlertDialog(context, "Login Failed")
                    return@launch
                }

                // Storage, service timespans and the global isBauerPlus flag change only when the
                // decoded token is non-null.
                bauerPlusSignInResult.authToken?.let {
                    StorageManager.setBauerPlusToken(it)
                    bauerPlusService.setBauerTimespans(token = it)
                    SubscriptionManager.isBauerPlus.value = true
                }

                updateState {
                    it.copy(isUserLoggedIn = true)
                }
                showNativeAlertDialog(context, "Login Successful!")
            } catch (e: Exception) {
                hideLoading()
                showError("Network error occurred", null)
            }
        }
    }

    fun setLocalContext(context: Context) {
        this.context = context
    }
}
