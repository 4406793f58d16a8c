/*
 * Checks that ErrorMapper and handleForbidden turn failed API responses into the ErrorType the
 * caller acts on, and that ErrorCode lookups agree across their aliases. The logger discards every
 * message, so mapping runs without output.
 */
package errors

import com.valtavo.kotlinapiclient.contract.ApiLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** How failed API responses become the error types the screens react to. */
class ErrorMapperTest {

    private val logger = object : ApiLogger {
        override fun error(tag: String, message: String) {}
        override fun debug(tag: String, message: String) {}
        override fun info(tag: String, message: String) {}
    }

    @Test
    fun badRequestBodyCodeDecidesTheType() {
        assertEquals(
            ErrorType.USER_ALREADY_EXISTS,
            ErrorMapper.mapBadRequest("""{"error":true,"error_code":13}""", 400, logger, "t").errorType
        )
        assertEquals(
            ErrorType.AUTO_USER_WRONG_EMAIL,
            ErrorMapper.mapBadRequest("""{"error":true,"error_code":1}""", 400, logger, "t").errorType
        )
        // Body code 9 has no type of its own, so the result is GENERIC and keeps the HTTP status
        // 400 as its errorCode.
        val other = ErrorMapper.mapBadRequest("""{"error":true,"error_code":9}""", 400, logger, "t")
        assertEquals(ErrorType.GENERIC, other.errorType)
        assertEquals(400, other.errorCode)
        // No body to read: the response itself is at fault.
        assertEquals(ErrorType.RESPONSE, ErrorMapper.mapBadRequest(null, 400, logger, "t").errorType)
    }

    @Test
    fun forbiddenIsTheLoginLimitOnlyWithTheStatusHeader() {
        // The first argument carries the status header. "limit" yields LOGIN_LIMIT_EXCEEDED, while
        // null falls back to GENERIC.
        assertEquals(ErrorType.LOGIN_LIMIT_EXCEEDED, ErrorMapper.mapForbidden("limit", 403, logger, "t").errorType)
        assertEquals(ErrorType.GENERIC, ErrorMapper.mapForbidden(null, 403, logger, "t").errorType)
        // The alternative-server client gets the same outcome in its own result type.
        val restClientError = handleForbidden("limit", 403, logger, "t")
        assertEquals(ErrorType.LOGIN_LIMIT_EXCEEDED, restClientError.type)
        // handleForbidden's result carries an empty message alongside the type.
        assertEquals("", restClientError.message)
    }

    @Test
    fun unauthorizedCodesAreOneCodeUnderEveryName() {
        // assertSame proves the lookup gives the identical constant. Together with the equality
        // checks, the three expired names all resolve to the one value for 16. A null code or code
        // 2 finds nothing.
        assertSame(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, ErrorCode.fromCode(16))
        assertEquals(ErrorCode.OTA_CODE_EXPIRED, ErrorCode.fromCode(16))
        assertEquals(ErrorCode.ONE_TIME_AUTH_CODE_IS_EXPIRED, ErrorCode.from(16))
        assertEquals(ErrorCode.LOGIN_FAILED, ErrorCode.fromValue(4))
        assertNull(ErrorCode.fromCode(null))
        assertNull(ErrorCode.fromCode(2))
    }
}
