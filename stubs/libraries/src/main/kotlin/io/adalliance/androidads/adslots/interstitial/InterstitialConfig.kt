// Stand-in for AdAlliance's InterstitialConfig.
package io.adalliance.androidads.adslots.interstitial

class InterstitialConfig(option: Boolean) {
    var adUnit: String = ""
}
