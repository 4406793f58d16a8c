/*
 * Appends crash reports, each with a timestamp, thread name and stack trace, to
 * app_logs/crashes.txt under the app files directory. Before each write it rotates the file so it
 * does not grow much past 512 KiB.
 */
package app.logging

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CrashLogger {
    fun rotateLog(logDirectory: File, logFile: File) {
        val tmpMaxLogFileSizeInBytes: Long = 512 * 1024
        val backupFileName = "crashes_backup.txt"

        if (!logFile.exists()) {
            return
        }

        // Rotation happens only at 524288 bytes or more; a 600000-byte log is moved aside, and the
        // next append creates a fresh crashes.txt.
        if (logFile.length() < tmpMaxLogFileSizeInBytes) {
            return
        }

        val backupFile =
            File(logDirectory, backupFileName)
        // Only one backup is kept, because the previous one is deleted before the rename.
        if (backupFile.exists()) {
            backupFile.delete()
        }
        logFile.renameTo(backupFile)
    }


    @Throws(IOException::class)
    fun logCrash(context: Context, thread: Thread, throwable: Throwable) {
        val logDirectory =
            File(context.filesDir.absolutePath + File.separator + "app_logs")
        if (!logDirectory.exists()) {
            logDirectory.mkdirs()
        }
        val crashFile =
            File(logDirectory, "crashes.txt")

        rotateLog(logDirectory, crashFile)

        val timeStampFormat: SimpleDateFormat =
            SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS", Locale.ENGLISH)

        val exceptionMessage = "[" + timeStampFormat.format(Date()) + "] CRASH on thread '${thread.name}':\n${Log.getStackTraceString(throwable)}\n\n"

        // Append mode keeps earlier reports, and use closes the writer even if the write throws.
        FileWriter(crashFile, true).use {
            it.write(exceptionMessage)
        }
    }
}
