/*
 * Adds lookups to ChannelSnapshot keyed by channel id or by a Broadcast's channel id, and names
 * the Java class ChannelKt. Label, name and logo lookups never return null: an unknown id, or a
 * broadcast without a channel, yields the empty fields of Channel.missing.
 */
@file:JvmName("ChannelKt")

package com.cyrolio.tvmovie.domain

import com.cyrolio.tvmovie.data.Broadcast

/**
 * Reads selectedIds alone, so the result does not depend on whether the id is in index.
 */
fun ChannelSnapshot.isSelected(id: Long): Boolean = selectedIds.contains(id)

fun ChannelSnapshot.isSelected(channel: Channel): Boolean = selectedIds.contains(channel.id)

private fun ChannelSnapshot.getOrDummy(id: Long): Channel = getOrDefault(id, Channel.missing)

fun ChannelSnapshot.labelFor(id: Long): String = getOrDummy(id).label

fun ChannelSnapshot.nameFor(id: Long): String = getOrDummy(id).name

fun ChannelSnapshot.logoFor(id: Long): Picture = getOrDummy(id).logo

/**
 * A null channelId returns null before any index lookup.
 */
operator fun ChannelSnapshot.get(broadcast: Broadcast): Channel? =
    broadcast.channelId?.toLong()?.let {
        get(it)
    }

fun ChannelSnapshot.getOrDefault(broadcast: Broadcast, default: Channel): Channel =
    (get(broadcast) ?: default)

private fun ChannelSnapshot.getOrDummy(broadcast: Broadcast): Channel =
    getOrDefault(broadcast, Channel.missing)

fun ChannelSnapshot.labelFor(broadcast: Broadcast): String = getOrDummy(broadcast).label

fun ChannelSnapshot.nameFor(broadcast: Broadcast): String = getOrDummy(broadcast).name

fun ChannelSnapshot.logoFor(broadcast: Broadcast): Picture = getOrDummy(broadcast).logo
