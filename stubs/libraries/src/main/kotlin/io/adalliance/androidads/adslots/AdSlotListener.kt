// Stand-in for AdAlliance's AdSlotListener; the stand-in only ever calls onAdEmpty.
package io.adalliance.androidads.adslots

interface AdSlotListener {
    fun onAdLoaded()
    fun onAdEmpty()
    fun onAdFailedToLoad(error: String)
    fun onAdOpened()
    fun onAdClosed()
    fun onAdClicked()
}
