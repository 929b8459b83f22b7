/*
 * Turns an error into a fixed user-facing message. getErrorMessage walks the cause chain and
 * returns the message for the first throwable that directErrorMessage recognises.
 */
package com.cyrolio.tvmovie.utils

import java.io.IOException
import retrofit2.HttpException

class MessageUtils {
    companion object {
        const val IO_ERROR = "Verbindung zum Server unterbrochen"
        const val SERVER_ERROR = "Es besteht ein Problem mit dem Server"
        private const val NOT_FOUND_ERROR = "Die gewünschten Daten wurden nicht gefunden"
        private const val UNKNOWN_ERROR = "Fehler beim Laden der Daten"
        const val CONNECTION_ERROR = "Keine Internetverbindung"

        /**
         * Returns null for types it does not know, so the caller moves on to the cause; e.g. a
         * RuntimeException wrapping an HttpException with code 404 yields NOT_FOUND_ERROR.
         */
        private fun directErrorMessage(error: Throwable): String? = when (error) {
            is IOException -> IO_ERROR
            is HttpException -> when (error.code()) {
                404 -> NOT_FOUND_ERROR
                400, 500 -> SERVER_ERROR
                else -> UNKNOWN_ERROR
            }
            else ->null
        }

        fun getErrorMessage(error: Throwable?): String {
            var e = error
            while(e != null) {
                directErrorMessage(e)?.let { return it }
                e = e.cause
            }
            // Reached for null input or when no cause matches.
            return UNKNOWN_ERROR
        }
    }
}
