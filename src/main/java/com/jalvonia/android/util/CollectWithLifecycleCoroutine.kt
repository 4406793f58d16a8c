package com.jalvonia.android.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Collects only while `owner` is at least `state`. Below that, upstream is cancelled and then
 * restarted on return. The call ends once the lifecycle is destroyed.
 */
suspend fun <T> Flow<T>.collectWithLifecycle( owner: LifecycleOwner, state: Lifecycle.State, block: suspend (T) -> Unit) {
    flowWithLifecycle(owner.lifecycle, state).collect(block)
}

/**
 * Starts collecting in the owner's lifecycle scope, only while `lifecycleOwner` is at least
 * `minActiveState`. The job ends with the owner.
 */
fun <T> Flow<T>.collectWithLifecycleCoroutine(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
): Job = lifecycleOwner.lifecycleScope.launch {
    collectWithLifecycle(lifecycleOwner, minActiveState, action)
}

/**
 * The collecting block for `lifecycleScope.launch(block = ...)`: collects [flow] into [action]
 * while [owner] is at least [minActiveState]. The last argument is the continuation slot of the
 * compiled form and is not used.
 */
class CollectWithLifecycleCoroutine<T>(
    private val flow: Flow<T>,
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val action: suspend (T) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectWithLifecycle(owner, minActiveState, action)
    }
}
