/*
 * Destination categories for notification URLs; NOT_VALID marks malformed URLs.
 */
package com.cyrolio.tvmovie.cleverPush.data

import androidx.annotation.Keep

@Keep
enum class NotificationPath {
    TV,
    NEWS,
    EXTERNAL,
    NOT_VALID
}
