/*
 * Holds the optional timestamps of the last session start and the last ad shown.
 */
package com.jalvonia.android.model

data class DisconnectAdState(
    val lastSessionStartTime: Long?,
    val lastAdShownTime: Long?
)
