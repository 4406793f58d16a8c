/*
 * Reports the outcome of one native handshake by reading logcat lines for the native tag on a
 * daemon thread and parsing the first recent line that carries an HTTP status or a fatal error. A
 * shared generation counter ties each reader thread to one watch. startWatching and cancelWatching
 * bump the counter and destroy the running logcat process, and a reader exits as soon as its
 * captured value is stale. The reader also bumps the counter before calling onResult, so each
 * watch reports at most once.
 */
package com.jalvonia.android.ixrenix

import com.jalvonia.android.util.AppLogger
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicInteger

class IxreNixLogWatcher(private val onResult: (Result) -> Unit) {

    sealed interface Result {
        object Accepted : Result
        data class Rejected(val code: Int?, val reason: String) : Result
    }

    @Volatile
    private var process: Process? = null

    private val generation = AtomicInteger()

    fun startWatching() {
        // Bumped before the old process is destroyed, so the old reader, whose read then ends or
        // fails, sees a stale generation and neither logs nor reports.
        val gen = generation.incrementAndGet()
        stopLogcat()
        // Start time in fractional seconds minus 50 ms, to compare with logcat epoch stamps. For
        // example, a start at 1000.500 gives 1000.450, so a buffered line stamped 1000.400 is
        // dropped.
        val thresholdSec = System.currentTimeMillis() / 1000.0 - 0.05
        Thread({ readLogcat(gen, thresholdSec) }, "IxreNixLogWatcher")
            .apply { isDaemon = true }
            .start()
    }

    fun cancelWatching() {
        generation.incrementAndGet()
        stopLogcat()
    }

    private fun readLogcat(gen: Int, thresholdSec: Double) {
        val p = try {
            // "-v epoch" gives timestamps that can be compared with the watch start time.
            ProcessBuilder(
                "logcat", "-v", "threadtime", "-v", "epoch", "$LOG_TAG:D", "*:S"
            ).redirectErrorStream(true).start()
        } catch (e: Exception) {
            AppLogger.instance.error(TAG, "Can't start logcat, handshake detection by log is disabled: $e")
            return
        }

        // A restart or cancel can land before the process exists; the process is then destroyed
        // without being published.
        if (gen != generation.get()) {
            p.destroy()
            return
        }
        process = p

        try {
            BufferedReader(InputStreamReader(p.inputStream)).use { reader ->
                while (gen == generation.get()) {
                    val line = reader.readLine() ?: break
                    val res = parseHandshakeLine(line, thresholdSec) ?: continue
                    if (gen != generation.get()) break
                    // Closing this generation means no later line can produce a second report.
                    generation.incrementAndGet()
                    AppLogger.instance.info(TAG, "Handshake result from native log: $res")
                    onResult(res)
                    break
                }
            }
        } catch (e: Exception) {
            // Read errors after a stop come from the destroyed process and stay silent.
            if (gen == generation.get()) {
                AppLogger.instance.error(TAG, "logcat reading failed: $e")
            }
        } finally {
            try {
                p.destroy()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * An HTTP status wins over a fatal line. 2xx gives Accepted and 407 gets its own reason; for
     * example, 503 gives Rejected(503, "server rejected the connection (503)"). A fatal line gives
     * Rejected with a null code.
     */
    private fun parseHandshakeLine(line: String, thresholdSec: Double): Result? {
        // Log format: epoch timestamp, pid, tid, priority, tag, message.
        val m = LOGCAT_LINE_PATTERN.matchEntire(line) ?: return null
        val ts = m.groupValues[1].toDoubleOrNull() ?: return null
        if (ts < thresholdSec) return null

        val body = m.groupValues[2]
        HTTP_STATUS_PATTERN.find(body)?.let { sm ->
            val code = sm.groupValues[1].toInt()
            return when {
                code in 200..299 -> Result.Accepted
                code == 407 -> Result.Rejected(code, "authentication failed (407)")
                else -> Result.Rejected(code, "server rejected the connection ($code)")
            }
        }
        FATAL_PATTERN.find(body)?.let { fm ->
            return Result.Rejected(null, "connection error: ${fm.groupValues[1].trim()}")
        }
        return null
    }

    private fun stopLogcat() {
        try {
            process?.destroy()
        } catch (_: Exception) {
        }
        process = null
    }

    companion object {
        private const val TAG = "IxreNixLogWatcher"
        private const val LOG_TAG = "IxreNix_Native"

        // epoch threadtime line: <ts> <pid> <tid> <priority> <tag>:<message>
        private val LOGCAT_LINE_PATTERN =
            Regex("""^\s*(\d+\.\d+)\s+\d+\s+\d+\s+[VDIWEF]\s+$LOG_TAG\s*:\s?(.*)$""")
        private val HTTP_STATUS_PATTERN =
            Regex("""Response:\s*HTTP/[\d.]+\s+(\d{3})""")
        private val FATAL_PATTERN = Regex("""is fatal[^:]*:\s*(.*)""")
    }
}
