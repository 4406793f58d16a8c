package app.tracker.jobs

import com.kochava.core.json.internal.JsonObjectApi
import com.kochava.tracker.payload.internal.PayloadQueueApi
import com.kochava.tracker.payload.internal.PayloadQueueChangedListener
import jobcore.JobQueue
import jsonutil.JsonFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payloadqueue.PayloadQueueChangedAction
import trackerjob.JobConstants
import trackerjob.JobParams

@RunWith(RobolectricTestRunner::class)
class AnalyticsSessionCountJobTest {

    /** A payload queue in memory, telling its listeners about additions. */
    private class Queue : PayloadQueueApi {
        val items = ArrayDeque<JsonObjectApi>()
        val listeners = mutableListOf<PayloadQueueChangedListener>()
        override fun g(listener: PayloadQueueChangedListener) { listeners += listener }
        override fun length() = items.size
        override fun add(payload: JsonObjectApi): Boolean {
            items.addLast(payload)
            listeners.forEach { it.c(this, PayloadQueueChangedAction.Add) }
            return true
        }
        override fun peek() = items.firstOrNull()
        override fun removeFirst() {
            items.removeFirst()
            listeners.forEach { it.c(this, PayloadQueueChangedAction.Remove) }
        }
    }

    private val queue = Queue()
    private val sent = mutableListOf<JsonObjectApi>()
    private var accept = true
    private val params = JobParams(object : JobParams.Profile {
        override fun payloadQueue() = queue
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

    private fun payload(n: Int) = JsonFactory.create().apply { l("n", n) }

    @Test
    fun sendsQueuedSessionsOldestFirstAndSleepsWhenTheQueueIsEmpty() {
        val job = SessionCountJob()
        assertNull(job.runIfReady(params, jobs))
        assertFalse(job.isAwake)

        queue.add(payload(1))
        queue.add(payload(2))
        assertTrue(job.isAwake)
        assertTrue(job.runIfReady(params, jobs)!!.isComplete)
        assertEquals(listOf(1), sent.map { it.j("n", 0) })
        assertEquals(2, job.sendCount)

        job.runIfReady(params, jobs)
        assertEquals(listOf(1, 2), sent.map { it.j("n", 0) })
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
        queue.items.addLast(payload(2))
        queue.listeners.clear()
        job.c(queue, PayloadQueueChangedAction.Remove)
        assertFalse(job.isAwake)
        job.c(queue, PayloadQueueChangedAction.Add)
        assertTrue(job.isAwake)
    }
}
