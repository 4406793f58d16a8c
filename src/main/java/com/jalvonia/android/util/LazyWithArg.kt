package com.jalvonia.android.util

/**
 * Wrapper class for objects that need to be initialized lazily AND that need constructor arguments
 *
 * @param creator the creator of the class/object needing to be lazily loaded
 */
abstract class LazyWithArg<T, A>(creator: (A) -> T) {
    @JvmField
    @Volatile
    var value: T? = null

    @JvmField
    var creator: ((A) -> T)? = creator

    fun resolve(creatorArgument: A): T {
        // Double-checked locking so the creator runs only once
        // while the object is not yet initialized.
        if (value == null) {
            synchronized(this) {
                if (value == null) {
                    // Stop creator leak, release ref to heap
                    value = creator!!.invoke(creatorArgument)
                    creator = null
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
