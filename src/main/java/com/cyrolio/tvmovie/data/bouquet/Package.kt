/*
 * Pairs a required package id with an optional name and an optional channel list.
 */
package com.cyrolio.tvmovie.data.bouquet

import com.cyrolio.tvmovie.data.Channel

data class Package(
  val channels: List<Channel>?,
  val packageId: String,
  val packageName: String?
)
