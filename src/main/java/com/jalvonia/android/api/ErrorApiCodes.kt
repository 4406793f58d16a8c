package com.jalvonia.android.api

enum class ErrorApiCodes(val code: Int) {
    APP_VERSION_IS_OUT_OF_SUPPORT(18),
    ONE_TIME_AUTH_CODE_SET_INCORRECTLY(17),
    ONE_TIME_AUTH_CODE_EXPIRED(16),
    ONE_TIME_AUTH_CODE_IS_WRONG(15),
    TRANSACTION_ALREADY_IN_USE(14),
    USER_ALREADY_EXISTS(13),
    USER_ALREADY_VERIFIED(12),
    INVALID_VERIFICATION_CODE(11),
    INVALID_REQUEST(10),
    APPLICATION_ERROR(9),
    USER_BROKEN(6),
    USER_UNAUTHORIZED(5),
    ACTIVATION_PENDING(4),
    AUTO_SUBSCRIPTION_EXPIRED(3),
    AUTO_USER_WRONG_PASSWORD(2),
    AUTO_USER_WRONG_EMAIL(1),
    AUTO_USER_SUCCESS(0);

    companion object {
        /** The other names the API layers give to the data-carrying and the pending-activation codes. */
        val ONE_TIME_AUTH_CODE_REQUIRED = AUTO_USER_SUCCESS
        val ACCOUNT_NOT_ACTIVATED = ACTIVATION_PENDING
        val INVALID_CREDENTIALS = AUTO_SUBSCRIPTION_EXPIRED

        fun create(value: Int?): ErrorApiCodes? = values().find { value != null && it.code == value }
    }
}
