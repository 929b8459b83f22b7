/*
 * Each message goes both to Kermit's info-level logger and to LoggerManagerImpl, while shareLog is
 * handed to LoggerManagerImpl alone.
 */
package com.cyrolio.bauermobileshared.managers

import co.touchlab.kermit.Logger

object LoggerManager {
    fun log(message: String) {
        Logger.i(message)
        LoggerManagerImpl.log(message)
    }

    fun shareLog() {
        LoggerManagerImpl.shareLog()
    }
}
