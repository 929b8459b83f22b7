// Stand-in for CleverPush's NotificationReceivedListener.
package com.cleverpush.listener

import com.cleverpush.NotificationResult

fun interface NotificationReceivedListener {
    fun notificationReceived(result: NotificationResult)
}
