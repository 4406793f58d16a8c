/*
 * The delay suspends without blocking, so cancelling the caller's scope during the wait skips
 * connectAfterDelayInternal.
 */
package com.jalvonia.android.presentation.tabs.home

import kotlinx.coroutines.delay

// Coroutine: waits 50 ms, then connects
internal suspend fun delayedLoadCoroutine(fragment: HomeFragment): Unit {
                    delay(50)
                    fragment.connectAfterDelayInternal()
                }
