package errors

import com.jalvonia.android.api.ErrorApiCodes

/**
 * An API error code, as read from the `error_code` of an error body (see [ErrorApiCodes] for the
 * server's numbers). The API layers know the same codes under several names, so each name below
 * stands for one of the known codes and compares equal to its other names.
 */
class ErrorCode private constructor(val code: Int, val name: String) {

    override fun toString(): String = name

    companion object {
        /** The error body still carries the data the call asked for. */
        @JvmField
        val ONE_TIME_AUTH_CODE_REQUIRED = ErrorCode(ErrorApiCodes.AUTO_USER_SUCCESS.code, "ONE_TIME_AUTH_CODE_REQUIRED")

        @JvmField
        val ACCOUNT_NOT_ACTIVATED = ErrorCode(ErrorApiCodes.ACTIVATION_PENDING.code, "ACCOUNT_NOT_ACTIVATED")

        @JvmField
        val ONE_TIME_AUTH_CODE_IS_WRONG =
            ErrorCode(ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.code, "ONE_TIME_AUTH_CODE_IS_WRONG")

        @JvmField
        val ONE_TIME_AUTH_CODE_EXPIRED =
            ErrorCode(ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.code, "ONE_TIME_AUTH_CODE_EXPIRED")

        @JvmField
        val ONE_TIME_AUTH_CODE_SET_INCORRECTLY =
            ErrorCode(ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.code, "ONE_TIME_AUTH_CODE_SET_INCORRECTLY")

        @JvmField
        val APP_VERSION_IS_OUT_OF_SUPPORT =
            ErrorCode(ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.code, "APP_VERSION_IS_OUT_OF_SUPPORT")

        // The other names of the data-carrying code.
        @JvmField val SUCCESS = ONE_TIME_AUTH_CODE_REQUIRED
        @JvmField val UNKNOWN = ONE_TIME_AUTH_CODE_REQUIRED
        @JvmField val REFERENCE = ONE_TIME_AUTH_CODE_REQUIRED
        @JvmField val INVALID_VERSION = ONE_TIME_AUTH_CODE_REQUIRED
        @JvmField val ERROR_ONE_TIME_AUTH_CODE_EXPIRED = ONE_TIME_AUTH_CODE_REQUIRED

        // The other names of the inactive account.
        @JvmField val ACCOUNT_NOT_ACTIVATED_OR_BLOCKED = ACCOUNT_NOT_ACTIVATED
        @JvmField val ERROR_ACCOUNT_NOT_ACTIVATED = ACCOUNT_NOT_ACTIVATED
        @JvmField val LOGIN_FAILED = ACCOUNT_NOT_ACTIVATED

        // The other names of the wrong one-time code.
        @JvmField val ERROR_ONE_TIME_AUTH_CODE_IS_WRONG = ONE_TIME_AUTH_CODE_IS_WRONG
        @JvmField val ONE_TIME_AUTH_CODE_WRONG = ONE_TIME_AUTH_CODE_IS_WRONG
        @JvmField val OTA_CODE_NOT_VALID = ONE_TIME_AUTH_CODE_IS_WRONG

        // The other names of the expired one-time code.
        @JvmField val ONE_TIME_AUTH_CODE_IS_EXPIRED = ONE_TIME_AUTH_CODE_EXPIRED
        @JvmField val ERROR_ONE_TIME_AUTH_CODE_EXPIRE = ONE_TIME_AUTH_CODE_EXPIRED
        @JvmField val OTA_CODE_EXPIRED = ONE_TIME_AUTH_CODE_EXPIRED

        // The other names of the one-time code set incorrectly.
        @JvmField val ONE_TIME_AUTH_CODE_IS_NOT_SET = ONE_TIME_AUTH_CODE_SET_INCORRECTLY
        @JvmField val ERROR_ONE_TIME_AUTH_CODE_SET_INCORRECTLY = ONE_TIME_AUTH_CODE_SET_INCORRECTLY
        @JvmField val ONE_TIME_AUTH_CODE_INCORRECT_SET = ONE_TIME_AUTH_CODE_SET_INCORRECTLY
        @JvmField val OTA_CODE_SET_INCORRECTLY = ONE_TIME_AUTH_CODE_SET_INCORRECTLY

        // The other names of the unsupported app version.
        @JvmField val ERROR_APP_VERSION_NOT_VALID = APP_VERSION_IS_OUT_OF_SUPPORT
        @JvmField val APP_VERSION_NOT_SUPPORTED = APP_VERSION_IS_OUT_OF_SUPPORT
        @JvmField val INVALID_VERSION_IS_OUT_OF_OS_SUPPORTED = APP_VERSION_IS_OUT_OF_SUPPORT

        private val known = listOf(
            ONE_TIME_AUTH_CODE_REQUIRED, ACCOUNT_NOT_ACTIVATED, ONE_TIME_AUTH_CODE_IS_WRONG,
            ONE_TIME_AUTH_CODE_EXPIRED, ONE_TIME_AUTH_CODE_SET_INCORRECTLY, APP_VERSION_IS_OUT_OF_SUPPORT
        )

        /** The known code with this number, or null for a missing or unknown one. */
        @JvmStatic
        fun fromCode(code: Int?): ErrorCode? = known.firstOrNull { it.code == code }

        @JvmStatic
        fun from(code: Int?): ErrorCode? = fromCode(code)

        @JvmStatic
        fun fromValue(code: Int?): ErrorCode? = fromCode(code)
    }
}
