package com.valtavo.kotlinapiclient.contract

/**
 * Every argument is required, because an interface method here has no defaults; callers pass empty
 * lists or maps when they have nothing to send.
 */
interface ApiAnalytics {
    /** One API host loop that needed more than one try: what was tried, what failed and which host worked ("-" for none). */
    fun logEvent(
        workingServer: String,
        totalTimeSeconds: Double,
        serversTried: List<String>,
        serverErrors: Map<String, String>,
        userLocation: String,
        isConnected: Boolean,
        isAutoConnectEnabled: Boolean,
        speedBinaryPath: String,
        failedServers: List<String>,
        failureReasons: Map<String, String>,
        durationSeconds: Double,
    )
    fun flush()
}
