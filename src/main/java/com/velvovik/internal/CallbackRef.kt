package com.velvovik.internal

import java.lang.ref.WeakReference

/**
 * A callback held weakly, so that a request never keeps its owner alive.
 */
class CallbackRef<T>(@JvmField var ref: WeakReference<out T>?)
