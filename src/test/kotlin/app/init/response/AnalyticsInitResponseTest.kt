/*
 * Parses an init response that holds only part of its keys and compares it with
 * InitResponseData.createDefault(). The asserts expect the staleness 60 back as 60_000 and the
 * retry list 0.25, "x", 2 as 250 and 2000, with "x" dropped. The part the JSON omits must
 * serialise exactly like the default's.
 */
package app.init.response

import com.kochava.core.json.internal.JsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsInitResponseTest {

    @Test
    fun initResponseIsReadWithDefaultsForWhatIsMissingAndWrittenBackTheSame() {
        val init = InitResponseData.fromJson(
            JsonObject.fromString("""{"config":{"staleness":60,"init_token":"t1"},"networking":{"retry_waterfall":[0.25,"x",2]}}""")
        )

        assertEquals(60_000L, init.config.b())
        assertEquals("t1", init.config.a())
        assertArrayEquals(longArrayOf(250, 2000), init.r().c())
        assertArrayEquals(longArrayOf(7_000, 30_000, 300_000, 1_800_000), InitResponseData.createDefault().r().c())
        assertEquals(InitResponseData.createDefault().q().toJson().toString(), init.q().toJson().toString())

        // Parsing the written JSON again must give identical text.
        val back = InitResponseData.fromJson(init.toJson())
        assertEquals(init.toJson().toString(), back.toJson().toString())
    }
}
