/*
 * An immutable snapshot of install, connection, session and ad timing values. Nullable fields mark
 * events that may not have happened yet, and the last four fields have defaults, so callers can
 * leave them out.
 */
package com.jalvonia.android.model

data class ConnectAdState(
    val firstInstallTime: Long,
    val firstSuccessfulConnectionTime: Long?,
    val successfulSessionsCount: Int,
    val lastConnectionSuccessTime: Long?,
    val lastConnectionFailedTime: Long?,
    val lastAdShownTime: Long?,
    val accumulatedVpnActiveMillis: Long,
    val lastSessionStartTime: Long?,
    val lastSuccessfulConnectionDay: String?,
    val warmupCompleted: Boolean = false,
    val hasEverHadSession2Min: Boolean = false,
    val lastDayWith2MinSession: String? = null,
    val totalVpnConnectedMillis: Long = 0L
)
