/*
 * Switches file logging on or off from a flag in Database, and holds the file names and folders
 * that FileLoggingTree writes and ArchiveManager reads. formLogs hands archive building to
 * ArchiveManager, and toDateTimeString formats the timestamps used in log lines and file names.
 */
package com.jalvonia.android.util.logging

import android.content.Context

import com.jalvonia.android.Database

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

object Logging {

    const val CURRENT_FILE_NAME = "AppLogFile"
    const val LAST_FILE_NAME = "AppLastLogFile"
    const val LOGS_DIR = "app_logs"
    const val SEND_LOGS_DIR = "send_logs"

    fun setupLogging(context: Context) {
        when (Database.getInstance().getDebugLogsEnabled()) {
            true -> {
                // Uprooting first keeps at most one tree planted, even if setup runs again.
                Timber.uprootAll()
                Timber.plant(FileLoggingTree(context))
            }

            else -> {
                // Turning logging off removes both the written logs and any prepared copies and
                // archives.
                deleteLogs(context)
                Timber.uprootAll()
            }
        }
    }

    fun formLogs(context: Context): String {
        return ArchiveManager(context).getLogsArchive()
    }

    private fun deleteLogs(context: Context) {
        File(context.cacheDir.absolutePath + "/$LOGS_DIR").let {
            when {
                it.exists() -> it.deleteRecursively()
            }
        }
        File(context.cacheDir.absolutePath + "/$SEND_LOGS_DIR").let {
            when {
                it.exists() -> it.deleteRecursively()
            }
        }
    }

    fun getLogFile(name: String, context: Context): File? {
        val dir = File(context.cacheDir.absolutePath + "/$LOGS_DIR")
        return when {
            // Null only means the folder is missing; the returned file may still not exist, which
            // copyLogFile checks.
            !dir.exists() -> null
            else -> File("${dir.absolutePath}/$name.txt")
        }
    }

    fun Long.toDateTimeString(dateFormat: String = "MM/dd/yyyy / HH:mm:ss"): String {
        // Locale.ENGLISH keeps weekday and month names the same on every device, and a new
        // formatter per call means no formatter is shared between threads.
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        val date = Date(this)
        return simpleDateFormat.format(date)
    }
}
