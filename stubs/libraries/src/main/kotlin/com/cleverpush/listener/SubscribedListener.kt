// Stand-in for CleverPush's SubscribedListener.
package com.cleverpush.listener

fun interface SubscribedListener {
    fun subscribed(subscriptionId: String)
}
