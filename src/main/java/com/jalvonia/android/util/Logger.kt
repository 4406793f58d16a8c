package com.jalvonia.android.util

import android.util.Log

/** Tagged logging for the util classes, on top of android.util.Log. */
object Logger {

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }
}
