/*
 * Holds optional ad objects for the top and bottom banner slots.
 */
package com.cyrolio.tvmovie.utils

class AdInfo (
    var bannerTop: AdObject?,
    var bannerBottom: AdObject?
)
