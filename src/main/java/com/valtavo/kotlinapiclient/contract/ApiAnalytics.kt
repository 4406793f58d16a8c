package com.valtavo.kotlinapiclient.contract

/**
 * Every argument is required, because an interface method here has no defaults; callers pass empty
 * lists or maps when they have nothing to send.
 */
interface ApiAnalytics {
    fun logEvent(
        eventName: String,
        value: Double,
        count: List<Any?>,
        params: Map<String, Any?>,
        groupId: String,
        isCritical: Boolean,
        bypassSampling: Boolean,
        category: String,
        userIds: List<Int>,
        globalParams: Map<String, Any?>,
        ratio: Double
    )

    fun flush()
}
