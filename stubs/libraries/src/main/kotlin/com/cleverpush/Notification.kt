// Stand-in for CleverPush's notification and the result its listeners receive; the stand-in delivers none.
package com.cleverpush

data class Notification(
    val id: String,
    val title: String,
    val url: String
)

data class NotificationResult(val notification: Notification)
