// Stand-in for CleverPush's ChannelTopic: one topic a user can subscribe to.
package com.cleverpush

data class ChannelTopic(
    val id: String,
    val name: String
)
