package com.jalvonia.android.presentation.tabs.home

import com.jalvonia.android.util.InstalledAppsManager

// Coroutine: syncs the selected apps
internal suspend fun startupCheckCoroutine(): Unit {
                    // Any exception from the sync propagates to the calling coroutine.
                    InstalledAppsManager.syncSelectedApps()
                }
