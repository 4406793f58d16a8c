package com.velvovik.adapters.dravivan

import com.dravivan.sdk.ad.utils.error.Error
import com.dravivan.sdk.utils.error.InternalError
import m3.a_2

// Maps Dravivan SDK error codes to mediation errors
fun mapError(e: Error): a_2 {
    // Codes 201, 401 and 242 give the same result. Unknown codes give code 0 with the SDK message.
    return when (e.code) {
        201, 401 -> a_2.g
        209, 241 -> a_2.c
        111, 112, 204, 205 -> a_2(10, e.message)
        207, 121, 402 -> a_2.e
        242 -> a_2.g
        else -> a_2(0, e.message)
    }
}

fun mapInternalError(e: InternalError): a_2 {
    return when (e.errorCode) {
        111, 112 -> a_2(10, e.errorMessage)
        241 -> a_2.c
        // Code 242 here yields code 7 with the message, unlike in mapError.
        242 -> a_2(7, e.errorMessage)
        121 -> a_2.e
        else -> a_2(0, e.errorMessage)
    }
}
