/*
 * A completion callback that cancels the wrapped future without interrupting it, whatever the
 * cause passed in.
 */
package app.concurrent

import com.google.common.util.concurrent.ListenableFuture

class FutureCanceller(private val future: ListenableFuture<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
