/*
 * Chooses the bidding unit for one mediation network entry. Some sources first try a dedicated
 * sbid unit. Next comes a ClientBidUnit, when the RTB adapter allows client bidding and the config
 * enables that flow. Otherwise sources on the bidding list get an HTTP bid request. Each branch
 * needs request.loadUnitIdFromConfig to succeed for its key. createBidUnit also turns off client
 * RTB on the adapter before it binds the remote config into the adapter config.
 */
package com.velvovik.internal.bidding

import android.util.Log
import com.velvovik.internal.bidding.source.SourceBidRequest
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.main.AdConfig
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.RtbAdapter

internal object BidUnitFactory {

    @JvmStatic
    fun createUnit(
        request: BaseContentRequest,
        data: MediationInfoData,
        adapter: MediationAdapter,
        remoteData: AdConfig
    ): MediationBidAd? {
        var bidUnit: HttpBidRequest?

        var config = adapter.config

        var hasSbidUnit = false
        // Check for bidding on sbid unit id
        when (config.sourceId) {
            10, 19, 24, 28 -> hasSbidUnit = true
        }
        // If the sbid path yields no unit, the client and HTTP checks below still run for the same
        // request.
        if (hasSbidUnit && request.loadUnitIdFromConfig(config, "sbid")) {
            bidUnit = createBidUnit(adapter, remoteData, data, request)
            if (bidUnit != null) {
                return bidUnit
            }
        }

        // Check for Client RTB using Fetch mediator API
        if (adapter is RtbAdapter
            && !adapter.isClientRtbDisabled
            && config.getInt("client_bid_flow",
                if (config.sourceId == 10) 0 else 1
            ) == 1 && request.loadUnitIdFromConfig(config,
                if (config.sourceId == 23) "unit" else "rtb")
        ) {
            return ClientBidUnit(data, request)
        }

        // Check for HTTP RTB return BidUnit instance
        var hasBidding = false
        when (config.sourceId) {
            1, 2, 3, 8, 10, 15, 25, 26, 27, 28, 73 -> hasBidding = true
        }
        if (!hasBidding) return null

        if (request.loadUnitIdFromConfig(config, "rtb")) {
            return createBidUnit(adapter, remoteData, data, request)
        }
        return null
    }

    @JvmStatic
    fun createBidUnit(
        adapter: MediationAdapter,
        remoteData: AdConfig,
        data: MediationInfoData,
        request: BaseContentRequest
    ): HttpBidRequest? {
        val config = adapter.config
        // Once this flag is set, a later BidRequestBuilder.createLoader for this adapter fails
        // instead of fetching a client bid.
        if (adapter is RtbAdapter) {
            adapter.isClientRtbDisabled = true
        }
        config.bindConfig(remoteData, data)
        // Dispatches on the source id, not the adapter id.
        return when (data.source.id) {
            1, 2, 3, 8, 10, 15, 19, 24, 25, 26, 27, 28, 73 -> SourceBidRequest(data, request, config)
            else -> {
                MediationLog.log(config, "Not implemented Rtb Unit", Log.ERROR)
                return null
            }
        }
    }
}
