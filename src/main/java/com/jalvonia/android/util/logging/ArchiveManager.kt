/*
 * Packs the app's log files into a zip in the cache directory so they can be sent. getLogsArchive
 * first empties the send_logs folder. It then copies the current and the last log file into that
 * folder, under names stamped with one shared time, and drops any copy that could not be made. The
 * remaining copies are zipped into a single archive in the same folder. The zip's path is
 * returned, or an empty string when no log file exists or any step throws.
 */
package com.jalvonia.android.util.logging

import android.content.Context

import com.jalvonia.android.util.analytics.AnalyticsHelper
import com.jalvonia.android.util.logging.Logging.CURRENT_FILE_NAME
import com.jalvonia.android.util.logging.Logging.LAST_FILE_NAME
import com.jalvonia.android.util.logging.Logging.SEND_LOGS_DIR
import com.jalvonia.android.util.logging.Logging.toDateTimeString

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import timber.log.Timber

class ArchiveManager(private val context: Context) {
    fun getLogsArchive(): String {
        return try {
            // This runs before copying because it deletes every file already in the folder, so
            // each call leaves only the files it makes instead of letting earlier copies and zips
            // pile up.
            clearArchiveFolder()
            // Both copies and the zip share this one timestamp, so their names carry the same date
            // and time.
            val time = System.currentTimeMillis()
            val archiveFiles = listOf(
                copyLogFile(CURRENT_FILE_NAME, time),
                copyLogFile(LAST_FILE_NAME, time)
            ).filter { it.isNotEmpty() }
            when {
                archiveFiles.isEmpty() -> ""
                else -> formArchive(archiveFiles, time)
            }
        } catch (e: Throwable) {
            // Any failure, including one from copying, is reported through analytics and becomes
            // an empty result instead of propagating.
            AnalyticsHelper.getInstance(context.applicationContext)
                .trackError(RuntimeException("error sending logs", e))
            ""
        }
    }

    private fun getFileName(physicalFileName: String, timestamp: Long): String {
        // The result is a path relative to the cache directory, such as send_logs/AppLogFile
        // followed by a space and the English weekday, month, day, year and time, with the time
        // written using underscores; the caller appends .txt.
        return "$SEND_LOGS_DIR/$physicalFileName ${
            timestamp.toDateTimeString("EEEE MMMM dd, yyyy HH_mm_ss")
        }"
    }

    private fun getArchiveName(timestamp: Long): String {
        return "$SEND_LOGS_DIR/JalvoNiaLogs ${timestamp.toDateTimeString("EEEE MMMM dd, yyyy HH_mm_ss")}"
    }

    private fun copyLogFile(fileName: String, timestamp: Long): String {
        val cacheDir = context.cacheDir
        // An empty string marks a log that could not be copied: getLogFile gives null when the
        // logs directory is missing, and the file itself may not exist yet. Overwrite replaces an
        // earlier copy of the same name.
        return Logging.getLogFile(fileName, context)?.let { origin ->
            when {
                !origin.exists() -> ""
                else -> {
                    val newPath =
                        "${cacheDir.absolutePath}/${getFileName(fileName, timestamp)}.txt"
                    File(newPath).let { target ->
                        origin.copyTo(target, overwrite = true).absolutePath
                    }
                }
            }
        } ?: ""
    }

    private fun clearArchiveFolder() {
        val archiveFolder = File("${context.cacheDir.absolutePath}/$SEND_LOGS_DIR")
        when {
            // Only the folder's direct entries are deleted; a missing folder is created so the
            // copies have somewhere to go.
            archiveFolder.exists() -> archiveFolder.listFiles()?.forEach { it.delete() }
            else -> archiveFolder.mkdir()
        }
    }

    private fun formArchive(logs: List<String>, timestamp: Long): String {
        val zipFileName = getArchiveName(timestamp)
        val archive = createArchiveFile(zipFileName)
        // use closes the zip stream even if writing fails, and finish writes the archive's closing
        // directory before that.
        ZipOutputStream(FileOutputStream(archive)).use { zos ->
            logs.forEach {
                when {
                    it.isNotEmpty() -> addFileToArchive(it, zos)
                }
            }
            zos.finish()
        }
        return archive.absolutePath
    }

    private fun createArchiveFile(fileName: String): File {
        val cacheDir = context.cacheDir
        return File("${cacheDir.absolutePath}/$fileName.zip")
    }

    private fun addFileToArchive(filePath: String, archiveOutputStream: ZipOutputStream) {
        val data = ByteArray(1024)
        try {
            // Each entry is named by the part of the path after the last slash, so the zip holds
            // the stamped file names without folders.
            archiveOutputStream.putNextEntry(ZipEntry(filePath.substringAfterLast("/")))
            FileInputStream(File(filePath)).use { fileInputStream ->
                var count = fileInputStream.read(data)
                // read returns -1 at end of file, which ends the loop; each pass copies at most
                // 1024 bytes.
                while (count > 0) {
                    archiveOutputStream.write(data, 0, count)
                    count = fileInputStream.read(data)
                }
            }
            archiveOutputStream.closeEntry()
        } catch (e: Throwable) {
            // A failure here is only logged, so formArchive goes on with the next file and still
            // returns the archive path.
            Timber.e(e, "Error while zipping")
        }
    }
}
