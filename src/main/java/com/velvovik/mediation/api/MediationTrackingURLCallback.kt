package com.velvovik.mediation.api

/**
 * Told when a tracking URL of an ad has been sent.
 */
interface MediationTrackingURLCallback {
    fun onTrackingURLSent(url: String)
}
