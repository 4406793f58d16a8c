/*
 * Writes each log call of DEBUG priority or above as a timestamped line to AppLogFile.txt in the
 * app_logs folder of the cache directory. On construction it first moves an older current file
 * aside as AppLastLogFile.txt. Each new tree therefore starts a fresh file, while the previous one
 * stays readable for ArchiveManager.
 */
package com.jalvonia.android.util.logging

import android.content.Context
import android.util.Log

import com.jalvonia.android.util.logging.Logging.toDateTimeString

import java.io.File
import java.io.FileWriter
import java.io.IOException

import timber.log.Timber

/**
 *  Plant this Tree to log app events to file.
 */
class FileLoggingTree(val context: Context) : Timber.DebugTree() {

    init {
        renameLastFile()
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // VERBOSE is the only standard priority below DEBUG, so only verbose messages are dropped.
        if (priority < Log.DEBUG) {
            return
        }

        val time = System.currentTimeMillis().toDateTimeString("MM/dd/yyyy HH:mm:ss:SSS")
        try {
            val filename = getFile(CURRENT_FILE_NAME)
            // The file is opened in append mode and closed on every call, so each line is on disk
            // before the next one; the throwable argument is not written.
            FileWriter(filename, true).use { fileWriter ->
                fileWriter.write("$time  $tag:$message" + "\n")
                fileWriter.flush()
            }
        } catch (e: IOException) {
            // Write failures are ignored
        }
    }

    private fun getFile(fileName: String): File {
        val dir = File(context.cacheDir.absolutePath + "/$LOGS_DIR")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return File("${dir.absolutePath}/$fileName.txt")
    }

    /**
     * If the current log file was last modified more than 2 seconds ago,
     * rename it to the last log file
     */
    private fun renameLastFile() {
        val file = getFile(CURRENT_FILE_NAME)
        when {
            file.exists() -> when {
                // A file touched within the last 2000 ms is left in place; otherwise it takes the
                // last-log name, and the result of renameTo is ignored.
                System.currentTimeMillis() - file.lastModified() > 2000 -> {
                    val newFile = getFile(LAST_FILE_NAME)
                    file.renameTo(newFile)
                }
            }
        }
    }

    /**
     * Unqualified names in this class resolve to these constants, not to Logging's. Their values
     * must stay equal to Logging's, because ArchiveManager finds these files through
     * Logging.getLogFile.
     */
    private companion object {
        @Deprecated("Use Logging.CURRENT_FILE_NAME")
        const val CURRENT_FILE_NAME = "AppLogFile"

        @Deprecated("Use Logging.LAST_FILE_NAME")
        const val LAST_FILE_NAME = "AppLastLogFile"

        @Deprecated("Use Logging.LOGS_DIR")
        const val LOGS_DIR = "app_logs"
    }
}
