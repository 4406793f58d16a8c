/*
 * Sets up logcat and file logging through XLog and packs the log directory into a zip for sending.
 * initLogger has to run before logging so that entries land in app_logs/app_log. zipLogs empties
 * or creates send_logs, then compresses the whole app_logs folder, which also holds the crash
 * files, into a timestamped zip inside send_logs. A single instance is shared through getInstance.
 */
package app.logging

import android.content.Context
import com.jalvonia.android.JalvoNiaApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogUtils
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.PatternFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.NeverCleanStrategy
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator

class LogManager private constructor(
    private val context: Context = JalvoNiaApp.getAppContext()
) {

    /**
     * Leaves send_logs present and empty so it holds only the newest archive; mkdir creates only
     * this last folder, so it needs filesDir to exist already.
     */
    private fun deleteSendLogs() {
        val appSendLogDirectory =
            File(context.filesDir?.absolutePath + File.separator + "send_logs")
        if (appSendLogDirectory.exists()) {
            appSendLogDirectory.listFiles()?.let {
                if (it.isNotEmpty()) {
                    it.forEach {
                        it.delete()
                    }
                }
            }
        } else {
            appSendLogDirectory.mkdir()
        }
    }

    private fun zipFileNamed(ver: String): File {
        return File(context.filesDir.absolutePath + File.separator + ver + ".zip")
    }

    private fun archiveName(timeStamp: Long): String {
        val timeString = formatDate(timeStamp, "EEEE MMMM dd, yyyy HH_mm_ss")
        // The send_logs prefix puts the zip inside the folder that deleteSendLogs prepared; the
        // pattern gives the weekday, month name, day, year and a time with underscores between its
        // parts.
        return "send_logs/JalvoNiaLogs $timeString"
    }

    suspend fun zipLogs(): String = withContext(Dispatchers.IO) {
        return@withContext try {
            deleteSendLogs()
            val appLogDirectory =
                File(context.filesDir?.absolutePath + File.separator + "app_logs")
            val appSendLogDirectory =
                File(context.filesDir?.absolutePath + File.separator + "send_logs")

            val timeStamp = System.currentTimeMillis()

            val archiveNameWithTimestamp = archiveName(timeStamp)
            val zipFileNamed = zipFileNamed(archiveNameWithTimestamp)

            LogUtils.compress(appLogDirectory.absolutePath, zipFileNamed.absolutePath)
            return@withContext zipFileNamed.absolutePath
        } catch (e: Exception) {
            return@withContext ""
        }
    }

    fun initLogger() {
        val loggerConfig = LogConfiguration.Builder()
            .logLevel(Int.MIN_VALUE)
            .tag("Log")
            .build()
        XLog.init(
            loggerConfig,
            AndroidPrinter(true),
            FilePrinter.Builder(
                File(context.filesDir?.absolutePath + File.separator + "app_logs").absolutePath
            )
                .fileNameGenerator(ChangelessFileNameGenerator("app_log"))
                .backupStrategy(FileSizeBackupStrategy2(1024 * 1024L, 1))
                .cleanStrategy(NeverCleanStrategy())
                .flattener(PatternFlattener("{d yyyy-MM-dd'T'HH:mm:ss.SSSXXX} {l}/{t}: {m}"))
                .build()
        )
    }

    fun formatDate(timeStamp: Long, dateFormat: String): String {
        return SimpleDateFormat(dateFormat, Locale.ENGLISH)
            .format(Date(timeStamp))
    }

    companion object {
        private const val MAX_LOG_COUNT = 8
        /**
         * Kotlin's lazy initializes with synchronization by default, so concurrent first calls
         * share one instance.
         */
        private val lazyInstance = lazy { LogManager() }
        fun getInstance(): LogManager = lazyInstance.value
    }
}
