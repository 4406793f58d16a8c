/*
 * Translates LevelPlay data into the values a CAS mediation ad carries: network names become
 * numeric source ids, precision strings become precision codes, and LevelPlay error codes become
 * AdError2 results. The three error extensions all pass through createAdError. applyAdInfo and
 * applyImpressionData choose between two sources: when a CAS ad was resolved and
 * IronSourceAdRegistry reports the network as a CAS network, setInformation copies that ad;
 * otherwise each field is filled from the LevelPlay object, with mapSourceId and mapPrecision
 * doing the conversion.
 */
package com.velvovik.adapters.ironsource

import adview.AdError2
import adview.BigoErrorCodes
import android.util.Log
import com.velvovik.adapters.ironsource.core.IronSourceAdRegistry
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBase
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.impression.LevelPlayImpressionData
import java.util.Locale

/**
 * Maps LevelPlay network names, revenue precision and error codes to CAS values
 * and applies LevelPlay ad info to CAS ads.
 */
internal object IronSourceAdMapper {

    /**
     * Null, and any unlisted name the fallback cannot map, resolve to 14, the same id as
     * "ironsource", so a source id is always returned.
     */
    fun MediationAd.mapSourceId(unityName: String?): Int {
        if (unityName == null) return 14
        // Lowercasing with Locale.ENGLISH makes matching independent of the device locale, so
        // "AdMob" and "ADMOB" both give 0.
        return when (unityName.lowercase(Locale.ENGLISH)) {
            "admob" -> 0
            "facebook" -> 9
            "unityads" -> 4
            "superawesome" -> 6
            "vungle" -> 1
            "ironsource", "ironsourceads" -> 14
            "yandex", "yandexads" -> 15
            "hyprmx" -> 16
            "inmobi" -> 10
            "fyber" -> 11
            "chartboost" -> 3
            "mintegral" -> 23
            "pangle" -> 24
            "smaato" -> 18
            "bigo" -> 19
            "ogury" -> 20
            "verve" -> 29
            else -> {
                // Names missing from the table go to BigoErrorCodes.mapSourceId; a result of 32 is
                // treated as a failed lookup, logged, and replaced by 14.
                val mappedId = BigoErrorCodes.mapSourceId(unityName)
                if (mappedId == 32) {
                    Log.w("CAS.AI",
                        "IronSource failed to map source id for: $unityName")
                    14
                } else {
                    mappedId
                }
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, so null, an unknown string or "bid" all give 0.
     */
    fun mapPrecision(precision: String?): Int {
        return when (precision) {
            "BID" -> 1
            "RATE" -> 2
            "CPM" -> 3
            else -> 0
        }
    }

    /**
     * Converts a LevelPlay / IronSource error code to a CAS error.
     */
    fun createAdError(errorCode: Int, errorMessage: String): AdError2 {
        // Codes match exactly, and any unlisted code falls to the last branch, which keeps the
        // message and appends the code, e.g. code 42 with "timeout" gives AdError2(0, "timeout; IS
        // Code: 42").
        return when (errorCode) {
            2, 501, 502, 505, 506, 527, 615, 616, 624, 626, 715,
            1018, 1019, 1020, 1021, 1029, 1031, 1063 -> AdError2(10, errorMessage)
            // This and the next two branches return shared AdError2 constants, so errorMessage is
            // dropped for them.
            520 -> AdError2.NO_CONNECTION
            526 -> AdError2.REACHED_CAP
            509, 606, 621, 1024, 1035, 1058, 1158 -> AdError2.NO_FILL
            600, 601, 602, 603, 607, 612, 1010 -> AdError2(7, errorMessage)
            // These two codes build an error from the code alone and also drop the LevelPlay
            // message.
            1022, 1036 -> AdError2(12)
            1023, 1051, 1054, 1057, 1064, 1065, 1066, 1067, 1068, 1069 ->
                AdError2(1, errorMessage)
            608, 609, 1032, 1033, 1052, 1055 -> AdError2(8, errorMessage)
            // Code 508 is split by its text: a case-sensitive substring match on "response does
            // not contain" gives code 10, and any other message gives 7.
            508 -> {
                if (errorMessage.contains("response does not contain")) {
                    AdError2(10, errorMessage)
                } else {
                    AdError2(7, errorMessage)
                }
            }
            510 -> AdError2(3, errorMessage)
            // 604 replaces the LevelPlay message with a fixed text.
            604 -> AdError2(0, "Frequency capped")
            else -> AdError2(0, "$errorMessage; IS Code: $errorCode")
        }
    }

    /**
     * Each wrapper passes code and message through unchanged, so SDK errors, ad errors and init
     * errors share one mapping.
     */
    fun IronSourceError.fromIronSourceError(): AdError2 {
        return createAdError(errorCode, errorMessage)
    }

    fun LevelPlayAdError.fromLevelPlayAdError(): AdError2 {
        return createAdError(errorCode, errorMessage)
    }

    fun LevelPlayInitError.fromLevelPlayInitError(): AdError2 {
        return createAdError(errorCode, errorMessage)
    }

    /** Takes every value the mediation reports of an ad from the CAS ad that LevelPlay served. */
    fun MediationAdBase.setInformation(casAd: MediationAd) {
        unitId = casAd.unitId
        sourceId = casAd.sourceId
        creativeId = casAd.creativeId
        costPerMille = casAd.costPerMille
        revenuePrecision = casAd.revenuePrecision
        extras = casAd.extras
    }

    /**
     * Copies the information of [casAd] when the ad was served by a CAS network,
     * otherwise fills the ad from LevelPlay ad info.
     */
    fun MediationAdBase.applyAdInfo(adInfo: LevelPlayAdInfo, casAd: MediationAd?) {
        val network: String = adInfo.adNetwork
        // Both checks are needed: with no resolved CAS ad there is nothing to copy, so even a CAS
        // network then falls back to the LevelPlay info.
        if (casAd != null && IronSourceAdRegistry.isCasNetwork(network)) {
            setInformation(casAd)
            return
        }
        // networkName is passed as null, so the extras label on this path is always "Lost".
        applyNetworkInfo(adInfo, network, null)
    }

    /**
     * Populates `unitId`, `sourceId`, `creativeId`, `costPerMille`,
     * `revenuePrecision` and `extras` from LevelPlay ad info.
     * [networkName] is used only for the IronSource source id.
     */
    fun MediationAdBase.applyNetworkInfo(
        adInfo: LevelPlayAdInfo,
        network: String?,
        networkName: String?,
    ) {
        unitId = adInfo.instanceId
        val mappedSourceId = mapSourceId(network)
        sourceId = mappedSourceId
        creativeId = adInfo.creativeId
        // Revenue is scaled by 1000 to a per-mille figure, e.g. 0.0025 becomes 2.5.
        costPerMille = adInfo.revenue * 1000.0
        revenuePrecision = mapPrecision(adInfo.precision)
        extras = MediationAdContentFactory.createExtras(
            mappedSourceId,
            (if (mappedSourceId == 14) networkName else null) ?: "Lost",
            "is",
        )
    }

    /**
     * Applies [LevelPlayImpressionData] of the matching auction and notifies the listener.
     */
    fun MediationAdBase.applyImpressionData(
        impressionData: LevelPlayImpressionData,
        expectedAuctionId: String?,
        casAd: MediationAd?,
    ) {
        // Impressions from another auction are dropped without notifying the listener; the
        // comparison is by value, so a null auction id matches a null expectedAuctionId.
        if (impressionData.auctionId != expectedAuctionId) return
        val network = impressionData.adNetwork
        if (casAd != null && IronSourceAdRegistry.isCasNetwork(network)) {
            setInformation(casAd)
        } else {
            // sourceId is always overwritten, falling back to 14 for a null network, while the
            // other fields keep their previous values whenever the impression leaves them null.
            sourceId = mapSourceId(network)
            impressionData.creativeId?.let { creativeId = it }
            impressionData.instanceId?.let { unitId = it }
            impressionData.revenue?.let { revenue ->
                costPerMille = revenue * 1000.0
                // Precision changes only together with revenue, so both come from the same
                // impression.
                revenuePrecision = mapPrecision(impressionData.precision)
            }
        }
        // The listener is called after the fields are updated, so it sees the impression values.
        listener?.onAdImpression(this)
    }
}
