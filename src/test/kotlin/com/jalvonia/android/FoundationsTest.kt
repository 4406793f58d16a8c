/*
 * Checks what the application sets up as the process starts: a default uncaught-exception handler
 * that writes the exception's message into app_logs/crashes.txt under the files folder, and the
 * credentials reader, which returns a login string that carries no seal unchanged.
 */
package com.jalvonia.android

import com.jalvonia.android.util.SecretUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** What the application class starts when the process starts, and the sealed values the API reads. */
@RunWith(RobolectricTestRunner::class)
class FoundationsTest {

    @Test
    fun anUncaughtExceptionIsWrittenToTheCrashLogThatSendLogsZips() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test outright if the application's start left no default handler in
        // place.
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!

        // Calling the handler directly, not throwing on a thread, lets the test read the log right
        // after.
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("foundations crash"))

        val log = File(app.filesDir, "app_logs/crashes.txt")
        assertTrue(log.readText().contains("foundations crash"))
    }

    @Test
    fun codeLoginCredentialsSentUnsealedWithoutAKeyAreTakenAsTheyAre() {
        assertEquals("user@example.com:secret", SecretUtils.decryptCredentials("user@example.com:secret"))
        assertNull(SecretUtils.decryptCredentials(""))
    }
}
