package com.velvovik.mediation

/**
 * What the app tells the networks about itself for targeting.
 */
interface MediationTargeting {
    val appID: String?
}
