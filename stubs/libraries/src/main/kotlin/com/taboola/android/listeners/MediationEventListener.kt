// Stand-in for Taboola's MediationEventListener; the stand-in widget only ever calls onAdFailedToLoad.
package com.taboola.android.listeners

interface MediationEventListener {
    fun onAdLoaded()

    fun onAdFailedToLoad(message: String)

    fun onAdClicked()

    fun onAdOpened()

    fun onAdClosed()

    fun onAdLeftApplication()
}
