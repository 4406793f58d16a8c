/*
 * Bridges a coroutine Job to a ListenableFuture. Reads go to a settable future, which setResult
 * fills and the job's completion finalizes.
 */
package app.concurrent

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class JobBoundFuture(val job: Job, val underlying : SettableFuture<Any>
        = SettableFuture.create()) : ListenableFuture<Any> by underlying {

    init {
        job.invokeOnCompletion {
            when (it) {
                // A normal completion requires setResult to have run first; otherwise require
                // throws inside the completion handler.
                null -> require(underlying.isDone)
                is CancellationException -> underlying.cancel(true)
                else -> underlying.setException(it.cause ?: it)
            }
        }
    }

    fun setResult(result: Any) {
        underlying.set(result)
    }
}
