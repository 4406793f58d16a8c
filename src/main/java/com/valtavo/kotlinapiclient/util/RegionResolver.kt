package com.valtavo.kotlinapiclient.util

import com.valtavo.kotlinapiclient.model.RegionType

/**
 * Decides which API region the client works in (RestClient picks its host list from it).
 */
interface RegionResolver {
    fun isRegionAllowed(): Boolean
    fun resolveRegion(): RegionType
    fun isInCountry(isoCode: String): Boolean
    fun isCarrierRegion(): Boolean
}
