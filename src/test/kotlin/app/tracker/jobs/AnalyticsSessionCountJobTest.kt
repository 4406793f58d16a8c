/*
 * Runs SessionCountJob against a payload queue made by PayloadQueueFactory and a JobParams whose
 * send callback records each payload and returns the accept flag. The jobs queue has the four
 * SESSION_COUNT dependencies marked finished, so runIfReady can act, whereas an empty JobQueue
 * keeps it from running. The tests follow isAwake, sendCount and the retry delays as payloads are
 * added, sent or refused.
 */
package app.tracker.jobs

import com.kochava.core.json.internal.JsonObjectApi
import app.tracker.jobs2.PayloadQueueFactory
import com.kochava.core.task.manager.internal.TaskManagerApi
import jobcore.JobQueue
import jsonutil.JsonFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payloadqueue.PayloadQueueChangedAction
import trackerjob.JobConstants
import trackerjob.JobParams

@RunWith(RobolectricTestRunner::class)
class AnalyticsSessionCountJobTest {

    private val queue = PayloadQueueFactory.create(
        RuntimeEnvironment.getApplication(), object : TaskManagerApi {}, "com.kochava.tracker.tracker.profile.session_queue", 100
    )
    private val sent = mutableListOf<JsonObjectApi>()
    /**
     * Returned by the send callback; a test sets it false so that every send is refused.
     */
    private var accept = true
    private val params = JobParams(object : JobParams.Profile {
        override fun payloadQueue() = queue
        // settings() throws, so any run that reached it would fail the test.
        override fun settings() = throw UnsupportedOperationException()
    }) { payload -> sent += payload; accept }

    private val jobs = JobQueue().apply {
        listOf(
            JobConstants.SESSION_COUNT_FIRST_DEPENDENCY,
            JobConstants.SESSION_COUNT_SECOND_DEPENDENCY,
            JobConstants.SESSION_COUNT_THIRD_DEPENDENCY,
            JobConstants.SESSION_COUNT_FOURTH_DEPENDENCY
        ).forEach { markFinished(it) }
    }

    /**
     * Each payload carries its number n, which is read back after sending to check the order.
     */
    private fun payload(n: Int) = JsonFactory.create().apply { l("n", n) }

    @Test
    fun sendsQueuedSessionsOldestFirstAndSleepsWhenTheQueueIsEmpty() {
        val job = SessionCountJob()
        assertNull(job.runIfReady(params, jobs))
        assertFalse(job.isAwake)

        queue.add(payload(1))
        queue.add(payload(2))
        assertTrue(job.isAwake)
        // With two payloads queued, one run completes after sending only the first, and sendCount
        // already reads 2.
        assertTrue(job.runIfReady(params, jobs)!!.isComplete)
        assertEquals(listOf(1), sent.map { it.j("n", 0) })
        assertEquals(2, job.sendCount)

        job.runIfReady(params, jobs)
        assertEquals(listOf(1, 2), sent.map { it.j("n", 0) })
        // Once the queue is empty, the run returns null and the job goes back to sleep.
        assertNull(job.runIfReady(params, jobs))
        assertFalse(job.isAwake)
    }

    @Test
    fun waitsForItsDependencies() {
        val job = SessionCountJob()
        queue.add(payload(1))
        assertNull(job.runIfReady(params, JobQueue()))
        assertTrue(sent.isEmpty())
    }

    @Test
    fun failedSendsRetryOnTheWaterfallAndAnAbortResetsTheCount() {
        val job = SessionCountJob()
        accept = false
        queue.add(payload(1))
        val first = job.runIfReady(params, jobs)!!
        assertFalse(first.isComplete)
        // 7_000 and 30_000 ms are the first two steps of the default retry waterfall that the init
        // response test expects. The refused payload stays queued.
        assertEquals(7_000L, first.retryDelayMillis)
        assertEquals(30_000L, job.runIfReady(params, jobs)!!.retryDelayMillis)
        assertEquals(1, queue.length())

        job.onJobAborted(params)
        assertEquals(1, job.sendCount)
    }

    @Test
    fun onlyAdditionsWakeTheJob() {
        val job = SessionCountJob()
        job.getConfig(params)
        queue.add(payload(1))
        accept = true
        job.runIfReady(params, jobs)
        job.runIfReady(params, jobs)
        assertFalse(job.isAwake)
        queue.add(payload(2))
        assertTrue(job.isAwake)
        job.runIfReady(params, jobs)
        job.runIfReady(params, jobs)
        assertFalse(job.isAwake)
        // Removal actions passed to c leave the job asleep; only additions wake it.
        job.c(queue, PayloadQueueChangedAction.Remove)
        job.c(queue, PayloadQueueChangedAction.RemoveAll)
        assertFalse(job.isAwake)
    }
}
