package com.jalvonia.android.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects only while `owner` is at least `state`. Below that, upstream is cancelled and then
 * restarted on return. The call ends once the lifecycle is destroyed.
 */
suspend fun <T> Flow<T>.collectWithLifecycle( owner: LifecycleOwner, state: Lifecycle.State, block: suspend (T) -> Unit) {
    flowWithLifecycle(owner.lifecycle, state).collect(block)
}
