package logging

import android.util.Log

/**
 * Plain app logger on top of android.util.Log, usable before the file logger is set up.
 * [instance] and [main] are the same logger, for callers that reach it through a holder.
 */
object Logger {

    private const val TAG = "App"

    @JvmStatic
    val instance: Logger get() = this

    @JvmStatic
    val main: Logger get() = this

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun i(message: String) = info(message)

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(message: String) = debug(message)

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun e(message: String) = error(message)
}
