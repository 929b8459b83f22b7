// Stand-in for CleverPush's ChannelTopicsListener.
package com.cleverpush.listener

import com.cleverpush.ChannelTopic

fun interface ChannelTopicsListener {
    fun ready(topics: List<ChannelTopic>)
}
