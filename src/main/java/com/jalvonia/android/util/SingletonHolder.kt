package com.jalvonia.android.util

/**
 * Companion base of a singleton built from one argument: the first [getInstance] call builds it,
 * later calls return the same object whatever their argument. [instance] reads it once built.
 */
abstract class SingletonHolder<T, A>(creator: (A) -> T) : LazyWithArg<T, A>(creator) {

    fun getInstance(arg: A): T = resolve(arg)

    val instance: T
        get() = value ?: throw IllegalStateException("getInstance has not been called yet")
}

typealias SingletonArgHolder<T, A> = SingletonHolder<T, A>
