package com.velvovik.internal.bidding

import android.util.Log
import com.velvovik.internal.bidding.source.BidSource1
import com.velvovik.internal.bidding.source.BidSource10
import com.velvovik.internal.bidding.source.BidSource15
import com.velvovik.internal.bidding.source.BidSource19
import com.velvovik.internal.bidding.source.BidSource2
import com.velvovik.internal.bidding.source.BidSource24
import com.velvovik.internal.bidding.source.BidSource25
import com.velvovik.internal.bidding.source.BidSource27
import com.velvovik.internal.bidding.source.BidSource28
import com.velvovik.internal.bidding.source.BidSource3
import com.velvovik.internal.bidding.source.BidSource73
import com.velvovik.internal.bidding.source.BidSource8
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.main.AdConfig
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.RtbAdapter

object BidUnitFactory {

    /**
     * Tries three paths in order: the "sbid" unit over HTTP for adapters 10, 19, 24 and 28, then
     * client RTB, then HTTP RTB. Returns null when none apply.
     */
    @JvmStatic
    fun createUnit(
        request: BaseContentRequest,
        data: MediationInfoData,
        adapter: MediationAdapter,
        remoteData: AdConfig
    ): MediationBidAd? {
        var bidUnit: HttpBidRequest?

        var config = adapter.getConfig()

        var hasSbidUnit = false
        // Check for bidding on sbid unit id
        when (config.adapterId) {
            10, 19, 24, 28 -> hasSbidUnit = true
        }
        // If no HTTP unit can be built for the sbid id, the later paths are still tried.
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
                if (config.adapterId == 10) 0 else 1
            ) == 1 && request.loadUnitIdFromConfig(config,
                if (config.adapterId == 23) "unit" else "rtb")
        ) {
            return ClientBidUnit(data, request)
        }

        // Check for HTTP RTB return BidUnit instance
        var hasBidding = false
        // Adapters 19 and 24 are missing from this list, so they reach HTTP bidding only through
        // the sbid path.
        when (config.adapterId) {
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
        // Building an HTTP unit turns off client RTB on the adapter, even if the source turns out
        // to be unsupported. Later createUnit calls then skip the client path.
        val config = adapter.getConfig()
        if (adapter is RtbAdapter) {
            adapter.isClientRtbDisabled = true
        }
        config.prepare(remoteData, data)
        // Dispatches on the source id, not the adapter id. Source 26 shares BidSource2.
        return when (data.source.id) {
            1 -> BidSource1(data, request, config)
            2, 26 -> BidSource2(data, request, config)
            3 -> BidSource3(data, request, config)
            8 -> BidSource8(data, request, config)
            10 -> BidSource10(data, request, config)
            15 -> BidSource15(data, request, config)
            19 -> BidSource19(data, request, config)
            24 -> BidSource24(data, request, config)
            25 -> BidSource25(data, request, config)
            27 -> BidSource27(data, request, config)
            28 -> BidSource28(data, request, config)
            73 -> BidSource73(data, request, config)
            else -> {
                MediationLog.log(config, "Not implemented Rtb Unit", Log.ERROR)
                return null
            }
        }
    }
}
