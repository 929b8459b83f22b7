/*
 * Holds consent-related data: the advertising ID, fetched once in the background, and a fixed
 * table of embed configurations keyed by short names.
 */
package com.cyrolio.tvmovie.utils

import android.content.Context

import com.cyrolio.tvmovie.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ConsentUtils {

    @Volatile
    private var _aaid: String? = null

    fun init(context: Context) {
        // The ID lookup blocks, so it runs on the IO dispatcher. Failures are only printed and
        // leave the ID unset.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                _aaid = adInfo.id
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }


    val embedConfigs = mapOf(
      "instagram" to EmbedConfig(R.drawable.instagram, "Instagram, Inc.", "5e7e5243b8e05c1c467daa57"),
      "facebook" to EmbedConfig(R.drawable.facebook, "Facebook, Inc", "5e716fc09a0b5040d575080f"),
      "twitter" to EmbedConfig(R.drawable.twitter, "Twitter, Inc.", "5e71760b69966540e4554f01"),
      "pinterest" to EmbedConfig(R.drawable.pinterest, "Pinterest, Inc", "5e839a38b8e05c4e491e738e"),
      "jw" to EmbedConfig(R.drawable.jw, "Longtail Ad Solutions, Inc.", "5f22ce19edb00a1a846a6f8f")
    )

    /**
     * Returns an empty string until init's background fetch has stored an ID, and also if that
     * fetch failed.
     */
    val aaid
        get() = _aaid ?: ""
}
