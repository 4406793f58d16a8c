package com.velvovik.mediation.api

import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.content.ContentRequest
import com.velvovik.internal.content.nativead.AdRequestBase
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdContentRequest
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationMutableAdUnitRequest
import com.velvovik.mediation.core.MediationParameters
import com.velvovik.sdk.AdFormat

/**
 * Where adapters and the mediation make the requests they hand to each other.
 */
object MediationAdContentFactory {

    @JvmStatic
    val instance: MediationAdContentFactory
        get() = this

    val isDebugEnabled: Boolean
        get() = MediationLog.isEnabled

    @JvmStatic
    fun isDebugMode(): Boolean = MediationLog.isEnabled

    @JvmStatic
    fun isDebug(): Boolean = MediationLog.isEnabled

    @JvmStatic
    fun isLoggable(): Boolean = MediationLog.isEnabled

    @JvmStatic
    fun getContextService(): ContextService = AdServices.contextService

    /**
     * The request a won [bid] loads its content with: it carries the bid's markup and answers
     * [callback] like [unitRequest] would.
     */
    @JvmStatic
    fun create(
        bid: MediationAdBid,
        callback: MediationAdLoadCallback,
        unitRequest: MediationAdUnitRequest
    ): MediationAdContentRequest {
        val request = AdRequestBase(unitRequest.format, unitRequest.getCasId())
        request.unitId = unitRequest.unitId
        request.bidResponse = bid.bidResponse
        request.costPerMille = bid.costPerMille
        if (unitRequest is BaseContentRequest) {
            request.performLoad(unitRequest)
            request.adapter = unitRequest.adapter
            request.mediationUnit = unitRequest.mediationUnit
        }
        request.setLoadCallback(callback)
        return request
    }

    @JvmStatic
    fun createContentRequest(
        bid: MediationAdBid,
        callback: MediationAdLoadCallback,
        unitRequest: MediationAdUnitRequest
    ): MediationAdContentRequest = create(bid, callback, unitRequest)

    /** A blank request of [format], for a bridge that loads through the mediation. */
    @JvmStatic
    fun createAdUnitRequest(format: AdFormat): MediationMutableAdUnitRequest =
        AdRequestBase(format, AdServices.currentCasId())

    /** The extras of an ad served by [sourceId] under the unit [label] of the mediation [type]. */
    @JvmStatic
    fun createExtras(sourceId: Int, label: String, type: String): MediationParameters =
        ContentRequest(null, label, type, AdNetwork.getNetworkById(sourceId))
}
