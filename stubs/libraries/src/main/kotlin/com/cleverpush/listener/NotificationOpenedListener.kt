// Stand-in for CleverPush's NotificationOpenedListener.
package com.cleverpush.listener

import com.cleverpush.NotificationResult

fun interface NotificationOpenedListener {
    fun notificationOpened(result: NotificationResult)
}
