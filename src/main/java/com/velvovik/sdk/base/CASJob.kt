package com.velvovik.sdk.base

/**
 * A piece of work that was handed to [MainExecutor] and can still be called off.
 */
interface CASJob {
    fun cancel()
}
