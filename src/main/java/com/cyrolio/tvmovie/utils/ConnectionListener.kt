/*
 * Declares two no-argument callbacks, one for connecting, one for disconnecting.
 */
package com.cyrolio.tvmovie.utils

interface ConnectionListener {
    fun onConnected()
    fun onDisconnected()
}
