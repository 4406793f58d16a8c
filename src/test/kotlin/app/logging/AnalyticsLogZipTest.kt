/*
 * Writes an app log and a crash file into app_logs and zips them with LogManager.zipLogs inside
 * runBlocking. It then reads the archive at the returned path, which must sit in send_logs under
 * the files directory.
 */
package app.logging

import org.robolectric.RuntimeEnvironment
import android.content.Context
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsLogZipTest {

    @Test
    fun appLogsAreZippedIntoSendLogs() {
        val context: Context = RuntimeEnvironment.getApplication()
        val logs = File(context.filesDir, "app_logs").apply { mkdirs() }
        File(logs, "app_log").writeText("connected to server 7\n")
        File(logs, "crashes.txt").writeText("CRASH on thread 'main'\n")

        val path = runBlocking { LogManager.getInstance().zipLogs() }

        val zip = File(path)
        assertEquals(File(context.filesDir, "send_logs"), zip.parentFile)
        ZipFile(zip).use { archive ->
            val texts = archive.entries().toList().associate {
                // Names are cut after the last '/', so the keys match whether or not entries keep
                // a folder prefix.
                it.name.substringAfterLast('/') to archive.getInputStream(it).bufferedReader().readText()
            }
            assertEquals("connected to server 7\n", texts["app_log"])
            // Only the app log's text is compared, while the crash file only needs to be present.
            assertTrue(texts.containsKey("crashes.txt"))
        }
    }
}
