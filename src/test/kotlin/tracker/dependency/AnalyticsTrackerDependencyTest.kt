/*
 * Checks TrackerDependency.q against a fake profile whose answers are this test's own fields,
 * stepping through four states. Before init it is not met. With init alone the wait is -1. Once
 * the install is sent, it waits about the 60 s taken from the init response. It is met once the
 * install is more than 60 s old.
 */
package tracker.dependency

import F7.d_2
import app.init.response.InitResponseData
import com.kochava.core.json.internal.JsonObject
import com.kochava.tracker.profile.internal.ProfileApi
import com.kochava.tracker.profile.internal.ProfileInitApi
import com.kochava.tracker.profile.internal.ProfileInstallApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerDependencyTest {

    private var initReceived = false
    private var installSent = false
    private var installTime = 0L
    /**
     * The response's attribution wait is 60, and the assertions read it as 60 000 ms.
     */
    private val response = InitResponseData.fromJson(JsonObject.fromString("""{"attribution":{"wait":60}}"""))

    /**
     * The fake's members read the fields on every call, so changing a field changes what the next
     * q call sees.
     */
    private val context = d_2(object : ProfileApi {
        override fun init() = object : ProfileInitApi {
            override fun i0() = initReceived
            override fun R() = response
        }
        override fun q() = object : ProfileInstallApi {
            override fun M() = installSent
            override fun X() = installTime
        }
    })

    @Test
    fun attributionWaitsForInitAndInstallThenForTheWaitAfterTheInstall() {
        val dependency = TrackerDependency()
        assertFalse(dependency.q(context).isMet)

        initReceived = true
        assertEquals(-1L, dependency.q(context).waitMillis)

        installSent = true
        installTime = System.currentTimeMillis()
        val waiting = dependency.q(context)
        assertFalse(waiting.isMet)
        // The install time was just set to now, so the remaining wait lies between 59 000 and 60
        // 000 ms, allowing for the time already elapsed.
        assertTrue(waiting.waitMillis in 59_000L..60_000L)

        // Moving the install 61 s into the past puts it beyond the 60 s wait.
        installTime -= 61_000L
        assertTrue(dependency.q(context).isMet)
    }
}
