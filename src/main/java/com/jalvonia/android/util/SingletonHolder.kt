package com.jalvonia.android.util

/**
 * Base of companions that keep one instance made from an argument (a context): the first
 * getInstance call makes it, later calls return it whatever they pass.
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
}
