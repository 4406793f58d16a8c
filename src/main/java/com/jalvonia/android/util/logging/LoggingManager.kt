/*
 * Sets up XLog to print every log level to logcat and to date-named files under filesDir/app_logs,
 * and packs those files into a zip for sending. One lazily created instance is shared through
 * instance or getInstance. initLogger must run before any log reaches the files. getLogsArchive
 * empties or creates filesDir/send_logs, then compresses the log folder into a new zip inside it,
 * named with the current time.
 */
package com.jalvonia.android.util.logging

import android.content.Context
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogUtils
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.jalvonia.android.JalvoNiaApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoggingManager private constructor(
    private val context: Context = JalvoNiaApp.context
) {

    companion object {
        const val LOGS_DIR = "app_logs"
        /**
         * Archives land here because the archive name starts with this folder. The folder is
         * emptied before each new archive.
         */
        const val SEND_LOGS_DIR = "send_logs"

        @get:JvmName("sharedInstance")
        val instance: LoggingManager by lazy { LoggingManager() }

        @JvmStatic
        fun getInstance(): LoggingManager = instance
    }

    /**
     * Each log file grows to about 1 MiB before the backup strategy acts. Files unmodified for 2
     * days (172,800,000 ms) are deleted by the clean strategy.
     */
    fun initLogger() {
        // create log configuration
        val config = LogConfiguration.Builder()
            .logLevel(Int.MIN_VALUE)                               // Log everything
            .tag("Log")                                         // Specify TAG
            .build()

        // custom logPrinters
        val logPrinters: Array<out Printer> = arrayOf(
            AndroidPrinter(true),
            FilePrinter.Builder(File(context.filesDir?.absolutePath + File.separator + LOGS_DIR).absolutePath)
                .fileNameGenerator(DateFileNameGenerator())
                .backupStrategy(FileSizeBackupStrategy2(1024 * 1024L, 0))
                .cleanStrategy(FileLastModifiedCleanStrategy(2 * 24 * 60 * 60 * 1000L))
                .flattener(ClassicFlattener())
                .build()
        )

        XLog.init(                                                 // Initialize XLog
            config,
            *logPrinters
        )

    }

    suspend fun getLogsArchive(): String = withContext(Dispatchers.IO) {
        // Any failure returns an empty string instead of a path, so callers must check for it.
        return@withContext try {
            // This runs first because it also creates send_logs when missing, and the zip path
            // from createArchiveFile points inside that folder.
            clearArchiveFolder()
            val logsFile = File(context.filesDir?.absolutePath + java.io.File.separator + LOGS_DIR)
            val archiveDir = File(context.filesDir?.absolutePath + java.io.File.separator + SEND_LOGS_DIR)
            val dateTime = System.currentTimeMillis()
            val archiveName = getArchiveName(dateTime)
            val archive = createArchiveFile(archiveName)
            LogUtils.compress(logsFile.absolutePath, archive.absolutePath)
            archive.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    private fun createArchiveFile(name: String): File {
        return File(context.filesDir.absolutePath + File.separator + "$name.zip")
    }

    private fun getArchiveName(dateTime: Long): String {
        // The time part has underscores in place of colons, so the file name holds no colons.
        return "$SEND_LOGS_DIR/JalvoNiaLogs ${dateTime.toDateTimeString("EEEE MMMM dd, yyyy HH_mm_ss")}"
    }

    private fun clearArchiveFolder() {
        val archiveDir = File(context.filesDir?.absolutePath + File.separator + SEND_LOGS_DIR)
        if (archiveDir.exists()) {
            val archives = archiveDir.listFiles()
            if (!archives.isNullOrEmpty()) {
                // Only direct entries are deleted. listFiles returns null on an I/O error, which
                // skips deletion.
                archives.forEach { it.delete() }
            }
        } else {
            archiveDir.mkdir()
        }
    }

    /**
     * This is a member extension, so it can be called only within LoggingManager's scope. The
     * English locale keeps day and month names the same whatever the device language. The default
     * time zone is used.
     */
    fun Long.toDateTimeString(dateFormat: String = "MM/dd/yyyy / HH:mm:ss"): String {
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        val zonedDateTime = Date(this)
        return simpleDateFormat.format(zonedDateTime)
    }

}
