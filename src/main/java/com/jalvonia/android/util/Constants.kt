/*
 * Integer codes for the two cancellation kinds: trial is 1, regular 2.
 */
package com.jalvonia.android.util

object Constants {

    const val API_REGULAR_SUBSCRIPTION_CANCELLED = 2
    const val API_TRIAL_CANCELLED = 1
}
