package com.privoza.delta.environmentlib

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A Timber tree that appends every log line to a file in the app's cache, so a bug report can
 * attach it.
 */
class FileLoggingTree(context: Context) : Timber.DebugTree() {

    private val logFile = getLogFile(context.applicationContext)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val line = "${timestamp()} ${priorityLetter(priority)}/${tag ?: "-"}: $message\n" +
            (t?.let { Log.getStackTraceString(it) + "\n" } ?: "")
        try {
            logFile.parentFile?.mkdirs()
            logFile.appendText(line)
        } catch (e: IOException) {
            // A full or unwritable cache loses the line; logging must never fail the caller.
        }
    }

    private fun timestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())

    private fun priorityLetter(priority: Int): String = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> "A"
    }

    companion object {
        private const val LOG_DIRECTORY = "logs"
        private const val LOG_FILE_NAME = "app_log.txt"

        private fun getLogFile(context: Context): File = File(File(context.cacheDir, LOG_DIRECTORY), LOG_FILE_NAME)

        /**
         * A content uri that another app may read; throws when nothing has been logged to the file.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getUriForLogFile(context: Context): Uri {
            val file = getLogFile(context)
            if (!file.exists()) {
                throw FileNotFoundException("No log file at ${file.path}")
            }
            return FileProvider.getUriForFile(context, context.packageName + ".logfileprovider", file)
        }
    }
}
