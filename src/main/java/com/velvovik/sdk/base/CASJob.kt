package com.velvovik.sdk.base

import android.os.Handler

/**
 * A piece of work that was handed to [MainExecutor] and can still be called off. The executor
 * gives the job the handler it was queued on.
 */
interface CASJob : Runnable {
    val isActive: Boolean
        get() = false

    fun setHandler(handler: Handler?) {}

    fun cancel()

    override fun run() {}
}
