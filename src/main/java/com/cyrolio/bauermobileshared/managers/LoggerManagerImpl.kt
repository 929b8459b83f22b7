/*
 * Appends timestamped lines to a text file in the app's internal files directory and offers that
 * file to other apps through the system share chooser. Both methods rebuild the same path from the
 * Koin-injected context. If log has never written the file, shareLog returns without doing
 * anything.
 */
package com.cyrolio.bauermobileshared.managers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileWriter
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object LoggerManagerImpl : KoinComponent {
    private const val LOG_FILE_NAME = "app_log.txt"
    private val appContext: Context by inject()

    fun log(message: String) {
        val file = File(appContext.filesDir, LOG_FILE_NAME)
        try {
            // Append mode keeps earlier entries; each entry is epoch milliseconds, " : ", the
            // message, then a newline.
            FileWriter(file, true).use { writer ->
                writer.append("${System.currentTimeMillis()} : $message").appendLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun shareLog() {
        val file = File(appContext.filesDir, LOG_FILE_NAME)
        if (!file.exists()) return

        // The authority is the package name plus ".fileprovider", so a FileProvider must be
        // declared under exactly that authority for the URI to resolve.
        val uri: Uri = FileProvider.getUriForFile(
            appContext,
            "${appContext.packageName}.fileprovider",
            file
        )
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val chooserIntent = Intent.createChooser(shareIntent, "Share Log File")
        // NEW_TASK is required because the chooser is started from a non-activity context.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(chooserIntent)

    }
}
