package com.velvovik.mediation.core

import com.velvovik.internal.mediation.MediationInfoData

/**
 * The init request as the mediation holds it: it also walks the units configured for its network.
 */
interface MediationMutableInitAdRequest : MediationInitAdRequest {
    fun asIterable(): Iterable<MediationInfoData>
}
