// Stand-in for AdAlliance's AdaAds entry point.
package io.adalliance.androidads

object AdaAds {
    val adsInterface = AdsInterface()
}
