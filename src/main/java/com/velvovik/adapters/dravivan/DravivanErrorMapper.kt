/*
 * Two lookup functions turn numeric Dravivan error codes into AdError2 values. They use a named
 * constant where one is listed, and otherwise build one from a number and the SDK message.
 * Unlisted codes get number 0.
 */
package com.velvovik.adapters.dravivan

import adview.AdError2

import com.dravivan.sdk.ad.utils.error.Error
import com.dravivan.sdk.utils.error.InternalError

// Maps Dravivan SDK error codes to mediation errors
fun mapError(e: Error): AdError2 {
    return when (e.code) {
        201, 401 -> AdError2.NOT_INITIALIZED
        209, 241 -> AdError2.NO_FILL
        // For example, code 205 gives AdError2(10, message), and 300 falls to AdError2(0,
        // message).
        111, 112, 204, 205 -> AdError2(10, e.message)
        207, 121, 402 -> AdError2.NO_CONNECTION
        242 -> AdError2.NOT_INITIALIZED
        else -> AdError2(0, e.message)
    }
}

/**
 * Here 242 maps to AdError2(7, message) rather than NOT_INITIALIZED as in mapError.
 */
fun mapInternalError(e: InternalError): AdError2 {
    return when (e.errorCode) {
        111, 112 -> AdError2(10, e.errorMessage)
        241 -> AdError2.NO_FILL
        242 -> AdError2(7, e.errorMessage)
        121 -> AdError2.NO_CONNECTION
        else -> AdError2(0, e.errorMessage)
    }
}
