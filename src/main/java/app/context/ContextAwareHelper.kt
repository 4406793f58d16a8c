/*
 * Stores the current Context and notifies listeners: dispatchContext sets it and calls every
 * registered listener, and addListener calls a new listener at once if a context is already set.
 */
package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

public class ContextAwareHelper {
    @Volatile
    public var context: Context? = null
        private set
    private val listeners: MutableSet<OnContextAvailableListener> = CopyOnWriteArraySet()
    public fun addListener(listener: OnContextAvailableListener) {
        // Copied to a local so the null check and the callback see the same value.
        val context = context
        if (context != null) {
            listener.onContextAvailable(context)
        }
        listeners.add(listener)
    }

    public fun removeListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }

    public fun dispatchContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextAvailable(context)
        }
    }

    public fun clearContext() {
        context = null
    }
}
