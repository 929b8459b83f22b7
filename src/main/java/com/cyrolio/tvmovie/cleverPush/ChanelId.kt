/*
 * Holds the CleverPush channel identifiers for mobile and iPad.
 */
package com.cyrolio.tvmovie.cleverPush

object ChanelId {
    val mobileId = "YOUR_CLEVERPUSH_MOBILE_CHANNEL_ID"
    val iPadId = "YOUR_CLEVERPUSH_IPAD_CHANNEL_ID"
}
