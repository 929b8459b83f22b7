/*
 * Classifies a notification URL into a NotificationPath. It checks the general URL shape first,
 * then news and TV path patterns, and finally a host substring.
 */
package com.cyrolio.tvmovie.cleverPush.logic

import androidx.annotation.Keep
import com.cyrolio.tvmovie.cleverPush.data.NotificationPath
import org.koin.core.component.KoinComponent

class NotificationLocationUtility : KoinComponent {
    companion object {
        @Keep fun resolveNotificationUrl(url: String): NotificationPath {
            val regexNews = Regex("^.*/news/(.+)$")
            // Matches a /tv/ path whose end is a hyphen and digits, optionally followed by .htm or
            // .html; for example .../tv/show-123.html gives TV.
            val regexTv = Regex("^.*/tv/.*-([0-9]+)(?:[.]html?)?$")
            val urlShapePattern = Regex("^((http|https)://)?[a-zA-Z0-9\\-._~]+(\\.[a-zA-Z0-9\\-._~]+)+(:\\d+)?(/.*)?$")

            // Order matters: a URL matching both the news and TV patterns resolves to NEWS,
            // because the news check runs first.
            return if (!urlShapePattern.matches(url)) {
                NotificationPath.NOT_VALID
            } else if (regexNews.matches(url)) {
                NotificationPath.NEWS
            } else if (regexTv.matches(url)) {
                NotificationPath.TV
            } else {
                if (url.contains("publisher-site.example")) {
                    NotificationPath.NEWS
                } else {
                    NotificationPath.EXTERNAL
                }
            }
        }
    }
}
