/*
 * Turns a Vungle error code into the mediation error type: the listed codes fall into shared
 * categories, and any other code becomes a code 0 error that keeps the SDK message.
 */
package com.velvovik.adapters.vungle

import adview.AdError2
import com.vungle.ads.VungleError

internal fun VungleError.toMediationError(): AdError2 {
    return when (code) {
        2,
        201,
        207,
        222,
        500,
        30001,
        -> {
            AdError2(10, errorMessage)
        }

        6 -> AdError2.NOT_INITIALIZED

        210 -> AdError2.NOT_READY

        212,
        10001,
        10002,
        -> AdError2.NO_FILL

        217 -> AdError2.TIMEOUT

        304,
        307,
        -> AdError2.EXPIRED

        else -> AdError2(0, errorMessage)
    }
}
