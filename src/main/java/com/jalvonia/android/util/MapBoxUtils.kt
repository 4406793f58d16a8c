/*
 * Singleton whose init hook receives a Context and has an empty body.
 */
package com.jalvonia.android.util

import android.content.Context

object MapBoxUtils {
    fun init(context: Context) {
    }
}
