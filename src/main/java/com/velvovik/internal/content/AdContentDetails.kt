package com.velvovik.internal.content

/**
 * Where a shown ad came from, beyond its network: the unit's key and the mediation that served it.
 */
internal interface AdContentDetails {
    fun getSourceKey(): String?

    /** "cas" for the mediation's own units, else the bridge that served the ad. */
    fun getSourceType(): String
}
