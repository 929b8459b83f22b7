package com.cyrolio.advertising

/**
 * Path of an ad unit in the ad server, such as "/NETWORK_CODE/app/section". It is handed to the ad
 * library and to tracking as it is, so it stays a String.
 */
typealias AdUnit = String

fun AdUnit(path: String): AdUnit = path
