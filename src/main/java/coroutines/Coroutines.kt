/*
 * Forwards to kotlinx.coroutines under local names: an extension launch with the library's
 * defaults, and objects whose launch, withContext and delay each pass straight through to the
 * library.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// kotlinx.coroutines under the names the tunnel and popup code import.

typealias Dispatchers = kotlinx.coroutines.Dispatchers

typealias CoroutineName = kotlinx.coroutines.CoroutineName

/**
 * Takes the same parameters and defaults as the library's launch, so calls read the same with
 * either import.
 */
fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launchIn(context, start, block)

object CoroutineLauncher {
    // Adds no context to the scope's own and uses the default start.
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launchIn(block = block)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}

object CoroutineDelay {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
