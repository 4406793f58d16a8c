/*
 * Calls CrashLogger.logCrash and reads crashes.txt and crashes_backup.txt in the app_logs folder
 * of the files directory. The second test fills crashes.txt to 512 KiB beforehand, so the next
 * crash moves it over the old backup and starts a new file.
 */
package app.logging

import android.content.Context
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsCrashLoggerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val logs = File(context.filesDir, "app_logs")

    @Test
    fun crashIsAppendedToTheLogsThatAreSent() {
        CrashLogger.logCrash(context, Thread.currentThread(), IllegalStateException("tunnel gone"))
        CrashLogger.logCrash(context, Thread.currentThread(), RuntimeException("second"))

        val text = File(logs, "crashes.txt").readText()
        assertTrue(text.contains("IllegalStateException: tunnel gone"))
        // Comparing positions shows the second crash was appended after the first rather than
        // replacing it.
        assertTrue(text.indexOf("tunnel gone") < text.indexOf("second"))
    }

    @Test
    fun fullCrashLogBecomesTheOnlyBackup() {
        logs.mkdirs()
        File(logs, "crashes_backup.txt").writeText("old backup")
        File(logs, "crashes.txt").writeText("x".repeat(512 * 1024))

        CrashLogger.logCrash(context, Thread.currentThread(), RuntimeException("after rotation"))

        // 512 * 1024 = 524,288 one-byte 'x' characters, and an exact length means the old backup
        // text was replaced, not kept.
        assertEquals(512 * 1024L, File(logs, "crashes_backup.txt").length())
        val current = File(logs, "crashes.txt").readText()
        assertTrue(current.contains("after rotation"))
        assertFalse(current.contains("xxx"))
    }
}
