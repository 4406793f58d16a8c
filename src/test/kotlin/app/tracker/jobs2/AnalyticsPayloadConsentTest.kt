/*
 * Checks PayloadConsent on several points: when create returns an instance at all, which pairs of
 * applying flag and ConsentState the asserts expect to allow sending, and which side merge keeps.
 * It also checks the JSON it builds and a stored JSON round trip. consent() builds instances
 * directly with one fixed millisecond time.
 */
package app.tracker.jobs2

import app.tracker.consent.ConsentState
import com.kochava.tracker.payload.internal.PayloadConsentApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsPayloadConsentTest {

    /**
     * 1_700_000_000_000 ms divided by 1000 gives the 1_700_000_000 seconds that the payload test
     * reads back.
     */
    private fun consent(applies: Boolean, state: ConsentState): PayloadConsentApi =
        PayloadConsent(applies, state, 1_700_000_000_000L)

    @Test
    fun consentIsOnlyRecordedWhenPermissionBlocks() {
        // With the first argument false, no consent is created, even for GRANTED.
        assertNull(PayloadConsent.create(false, true, ConsentState.GRANTED, 0L))
        val made = PayloadConsent.create(true, true, ConsentState.DECLINED, 5L)!!
        assertTrue(made.e())
        assertFalse(made.d())
    }

    @Test
    fun sendingIsAllowedUnlessConsentAppliesAndIsDeclined() {
        // Sending is blocked only where consent applies and is DECLINED.
        assertTrue(consent(true, ConsentState.GRANTED).d())
        assertTrue(consent(true, ConsentState.NOT_ANSWERED).d())
        assertTrue(consent(false, ConsentState.DECLINED).d())
        assertFalse(consent(true, ConsentState.DECLINED).d())
    }

    @Test
    fun mergeTakesKnownAnsweredAndNoLongerApplyingUpdatesOnly() {
        val notAnswered = consent(true, ConsentState.NOT_ANSWERED)
        val granted = consent(true, ConsentState.GRANTED)
        val declined = consent(true, ConsentState.DECLINED)
        val notApplying = consent(false, ConsentState.NOT_ANSWERED)

        // A null side yields the other instance itself. An unanswered consent gives way to an
        // answered one or to one that no longer applies.
        assertSame(granted, PayloadConsent.merge(granted, null))
        assertSame(granted, PayloadConsent.merge(null, granted))
        assertSame(granted, PayloadConsent.merge(notAnswered, granted))
        assertSame(notApplying, PayloadConsent.merge(notAnswered, notApplying))
        // An answered consent is not replaced by a later answer or by an unanswered one.
        assertSame(granted, PayloadConsent.merge(granted, declined))
        assertSame(granted, PayloadConsent.merge(granted, notApplying))
    }

    @Test
    fun payloadCarriesTheConsentTimeInSecondsOnlyWhenGranted() {
        val granted = consent(true, ConsentState.GRANTED).b()
        assertTrue(granted.e("required", false))
        assertEquals(1_700_000_000L, granted.g("time", -1L))
        // A declined consent's payload carries no time key.
        assertFalse(consent(true, ConsentState.DECLINED).b().has("time"))
    }

    @Test
    fun storedConsentReadsBack() {
        val back = PayloadConsent.fromJson(consent(true, ConsentState.DECLINED).toJson())!!
        assertTrue(back.c())
        assertFalse(back.d())
        // An empty JSON object reads back as NOT_ANSWERED.
        assertEquals(ConsentState.NOT_ANSWERED, (PayloadConsent.fromJson(jsonutil.JsonFactory.create()) as PayloadConsent).state)
    }
}
