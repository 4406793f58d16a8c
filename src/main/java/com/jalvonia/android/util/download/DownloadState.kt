/*
 * Lists the download states as singleton objects of a sealed interface, so a when expression over
 * them can be exhaustive.
 */
package com.jalvonia.android.util.download

sealed interface DownloadState {
    object Idle: DownloadState
    object Loading: DownloadState
    object Completed: DownloadState
    object Failed: DownloadState
    object Cancelled: DownloadState
    object Paused: DownloadState
    object Pending: DownloadState
    object Stopped: DownloadState
}
