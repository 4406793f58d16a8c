/*
 * Wraps a suspend block's outcome in a Result but rethrows cancellation, so coroutine cancellation
 * still propagates.
 */
package app.network

import kotlin.coroutines.cancellation.CancellationException

suspend fun <T> runSuspendCatching(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        Result.failure(exception)
    }
}
