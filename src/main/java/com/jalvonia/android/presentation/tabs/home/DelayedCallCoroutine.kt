package com.jalvonia.android.presentation.tabs.home

import kotlinx.coroutines.delay

// Coroutine: waits 100 ms, then stops the connection
internal suspend fun delayedCallCoroutine(fragment: HomeFragment): Unit {
                    // Cancelling the coroutine during this wait skips stopConnection.
                    delay(100)
                    fragment.getViewModelOf().stopConnection()
                }
