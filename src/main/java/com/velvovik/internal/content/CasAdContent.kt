/*
 * Holds what is known about one loaded mediated ad, including its source network, unit, creative
 * and CPM, and reports its lifecycle through the owning MainMediator. The constructor snapshots
 * the ad and registers it with AdServices.adHolder, then sends a report with the load latency and
 * mode. Later, onShown, onAdClicked and updateRevenue use stateFlags as one-shot guards, so each
 * reacts at most once per instance. updateRevenue may replace the load-time CPM and source with
 * fresh values from the ad. It also tells the mediator the previous CPM, sends a warning event
 * when revenue dropped or is undisclosed, and drops the ad from the holder.
 */
package com.velvovik.internal.content

import com.velvovik.internal.content.nativead.AdRequestBase
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.MainMediator
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.services.AdEvent
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.services.ExpiringAd
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.MainExecutor
import com.cleversolutions.ads.AdStatusHandler
import org.json.JSONArray

internal class CasAdContent(
    ad: MediationAd,
    request: AdRequestBase,
    loadMode: Int
) : AdStatusHandler, AdContentInfo, AdContentDetails {

    val adapterGroup: MainMediator
    private val format: AdFormat
    val casId: String
    private val placement: String?
    var source = AdNetwork.ADMOB
    private var sourceKey: String? = null
    private var sourceType: String = "cas"
    private var sourcePrefix: String? = null
    private var unitId: String? = null
    private var creativeId: String? = null
    private var costPerMille = 0.0
    private var roundedCostPerMille = 0.0
    private var revenuePrecision = 0
    var stateFlags = 0

    init {
        val casId = request.casId
        // Construction fails when no adapter is registered for the request's casId.
        val adapter = AdapterRegistry.find(casId)
            ?: throw IllegalArgumentException("Required Main ad adapter for CAS Id `$casId` is not created yet")
        adapterGroup = adapter.mainMediator
        format = request.format
        this.casId = request.casId
        placement = request.getString("cas_placement")

        revenuePrecision = ad.revenuePrecision
        unitId = ad.unitId
        creativeId = ad.creativeId

        // Must run after adapterGroup is assigned, because updateCostPerMille reads
        // adapterGroup.config.
        updateCostPerMille(ad)
        updateSource(ad)

        // Keep the ad tracked for 3 hours
        val holder = AdServices.adHolder
        synchronized(holder.lock) {
            holder.ads.add(ExpiringAd(ad, System.currentTimeMillis() + 10800000))
        }

        val report = adapterGroup.createEvent(2)
        if (report != null) {
            report.attachContent(this, null)
            val latency = request.latencyMillis()
            val params = report.params
            params.name("latency")
            params.value(latency)
            // Short code of the load mode for the report
            val mode = when (loadMode) {
                0 -> "M"
                1 -> "A"
                2 -> "R"
                3 -> "I"
                else -> null
            }
            if (mode != null) {
                params.name("load_mode")
                params.value(mode)
            }
            MainExecutor.sendEvent(report)
        }
    }

    final override fun getSourceId() = source.sourceId

    override fun getSourceKey() = sourceKey

    override fun getCreativeId() = creativeId

    override fun getUnitId() = unitId

    final override fun getFormat() = format

    final override fun getPlacement() = placement

    final override fun getRevenuePrecision() = revenuePrecision

    final override fun getSourceType() = sourceType

    override fun getSourceName(): String {
        val prefix = sourcePrefix
        if (prefix != null) {
            // The prefix is appended after the network name, for example fullName plus "AB".
            return source.fullName + prefix
        }
        return source.fullName
    }

    final override fun getCostPerMille() = costPerMille

    final override fun getRevenue() = roundedCostPerMille

    /**
     * costPerMille keeps the raw value, and roundedCostPerMille is what getRevenue returns. A
     * negative CPM sets both to 0. Otherwise, when config flag 0x200 is set, the CPM is scaled by
     * lowerRateCoef and rounded to three decimals; for example 2.0 × 0.9 gives 1.8, and 1.23456
     * with coefficient 1 gives 1.235.
     */
    fun updateCostPerMille(ad: MediationAd) {
        costPerMille = ad.costPerMille
        val originCPM = ad.costPerMille
        roundedCostPerMille = if (originCPM < 0.0) {
            costPerMille = 0.0
            0.0
        } else {
            val config = adapterGroup.config
            val lowerRateCoef = if ((config.flags and 0x200) == 0x200) {
                config.lowerRateCoef
            } else 1f
            val fixedCPM = ad.costPerMille * lowerRateCoef
            Math.rint(fixedCPM * 1000.0) / 1000.0
        }
    }

    /**
     * Takes the key, mediation type and prefix from a ContentRequest in the extras. The detected
     * source is kept only if its networkId matches ad.sourceId; otherwise the network is looked up
     * by id, and the key and prefix are cleared.
     */
    fun updateSource(ad: MediationAd) {
        val hasExtra = ad.extras as? ContentRequest
        if (hasExtra != null) {
            sourceKey = hasExtra.unitLabel
            sourceType = hasExtra.mediation
            val str = hasExtra.unitLabel
            // For sourceId 30, a label such as "ab12" yields the prefix "AB". A label that starts
            // with a non-letter gives null, and an all-letter label leaves the previous prefix
            // unchanged.
            if (ad.sourceId == 30 && !str.startsWith('x')) {
                // Leading letters of the source key become the name suffix
                for (index in str.indices) {
                    if (!Character.isLetter(str[index])) {
                        sourcePrefix = if (index == 0) null else {
                            str.substring(0, index).uppercase()
                        }
                        break
                    }
                }
            }
            val detected = hasExtra.source
            if (ad.sourceId == detected.networkId) {
                source = detected
                return
            }
        }
        source = AdNetwork.getNetwork(ad.sourceId)
        sourceKey = null
        sourcePrefix = null
    }

    fun onAdClicked(ad: MediationAd, debugUnit: MediationAdListener) {
        if (MediationLog.isLoggable(debugUnit, 3)) {
            MediationLog.log(debugUnit, "${ad.sourceName}: Click", 3)
        }
        // The click is logged every time, but the click event is sent only once.
        if (checkAndSetFlag(STATE_CLICKED)) return
        val event = adapterGroup.createEvent(4)
        if (event != null) {
            event.attachContent(this, null)
            MainExecutor.sendEvent(event)
        }
    }

    /**
     * Returns true if the flag was already set; otherwise it sets the flag and returns false, so
     * callers treat true as already handled.
     */
    fun checkAndSetFlag(flag: Int): Boolean {
        if ((stateFlags and flag) == flag) return true

        stateFlags = stateFlags or flag
        return false
    }

    fun onShown(ad: MediationAd, debugUnit: MediationAdListener): Boolean {
        if (checkAndSetFlag(STATE_SHOWN)) return false

        // Ad details are refreshed on show only if updateRevenue hasn't already replaced them.
        if ((stateFlags and STATE_REVENUE_UPDATED) != STATE_REVENUE_UPDATED) {
            unitId = ad.unitId
            creativeId = ad.creativeId
            revenuePrecision = ad.revenuePrecision
            updateCostPerMille(ad)
            updateSource(ad)
        }

        val message = "Shown creative ${ad.creativeId} "
        if (MediationLog.isLoggable(debugUnit, 3)) {
            MediationLog.log(debugUnit, "${ad.sourceName}: $message", 3)
        }
        // When the source network's setting equals 1, revenue is finalized right at show time.
        if (source.settings().getInt(IGT_ON_SHOW, 0) == 1) {
            updateRevenue(ad, debugUnit)
        }
        return true
    }

    fun updateRevenue(ad: MediationAd, debugUnit: MediationAdListener): Boolean {
        // Runs at most once per instance.
        if (checkAndSetFlag(STATE_REVENUE_UPDATED)) return false

        var fixFlags = 0
        val extras = ad.extras
        if (extras != null) {
            val bidNotice = extras.get("cas_bid_bill")
            if (bidNotice != null) {
                // The billing runnable is cleared from the extras before it is posted, so a second
                // caller using the same extras won't post it again.
                extras.put("cas_bid_bill", null)
                if (MediationLog.isLoggable(debugUnit, 2))
                    MediationLog.log(debugUnit, "${ad.sourceName}: Post billing notice", 2)
                MainExecutor.post(bidNotice as Runnable)
            }
            if (extras.get("cas_bid_unknown") == 1) {
                // Store the actual CPM for bidding units of the same network
                val cpm = ad.costPerMille.toFloat()
                val sourceId = ad.sourceId
                val units = adapterGroup.config.units
                val count = units.size
                for (index in 0 until count) {
                    val unit = units[index]
                    // The fresh CPM is written into the price list of this format at the position
                    // of each same-network unit whose name ends in "Bid". The unit index is used
                    // as the price index.
                    if (unit.network.networkId == sourceId && unit.name.endsWith("Bid")) {
                        val cpmList = adapterGroup.config.prices[format.index]
                        if (cpmList != null && index < cpmList.size) {
                            cpmList[index] = cpm
                        } else {
                            MediationLog.log(
                                AdServices.logger,
                                "Invalid CPM update for $format with index $index",
                                6
                            )
                        }
                    }
                }
            }
        }
        // Captured before any refresh, so onRevenueUpdated receives the CPM known at load time.
        val initialCPM = costPerMille

        // Sources listed in the config keep the revenue known at load time
        val ignoredSources = adapterGroup.config.get("ignore_fresh_irld_sc") as? JSONArray
        val freshRevenueIgnored = if (ignoredSources != null && ignoredSources.length() > 0) {
            var listed = false
            for (index in 0 until ignoredSources.length()) {
                if (source.sourceId == ignoredSources.optInt(index, -2)) {
                    listed = true
                    break
                }
            }
            listed
        } else {
            // Without a configured list, network 30 keeps its load-time revenue, except for
            // sourceId 61.
            source.networkId == 30 && source.sourceId != 61
        }

        if (freshRevenueIgnored) {
            // The ad is overwritten with the stored values, so it reports the same revenue as this
            // content.
            ad.costPerMille = initialCPM
            ad.revenuePrecision = revenuePrecision
        } else {
            val freshCPM = ad.costPerMille
            if (freshCPM > 0.0) {
                // This fires only if the fresh CPM is more than 20% below the initial one; for
                // example, initial 1.0 and fresh 0.7 give 0.3 > 0.2, so fixFlags becomes 32.
                if (initialCPM - freshCPM > 0.2 * initialCPM) {
                    if (MediationLog.isLoggable(debugUnit, 3))
                        MediationLog.log(
                            debugUnit,
                            "${ad.sourceName}: Revenue fell more than 20%",
                            3
                        )
                    fixFlags = 32
                }
            } else if (ad.revenuePrecision == 0) {
                if (MediationLog.isLoggable(debugUnit, 5))
                    MediationLog.log(debugUnit, "${ad.sourceName}: Revenue undisclosed", 5)
                fixFlags = 64
            }

            unitId = ad.unitId
            creativeId = ad.creativeId
            revenuePrecision = ad.revenuePrecision

            updateCostPerMille(ad)
            updateSource(ad)
        }
        adapterGroup.onRevenueUpdated(this, initialCPM)
        if (fixFlags != 0) {
            val warning = AdEvent(
                casId = casId,
                format = format,
                flags = fixFlags,
                sourceId = source.sourceId,
                sourceKey = sourceKey
            )
            MainExecutor.sendEvent(warning)
        }
        // After revenue is settled, the ad is no longer kept in the expiring holder.
        AdServices.adHolder.remove(ad)
        return true
    }

    private companion object {

        private const val IGT_ON_SHOW = "irld_on_show"

        private const val STATE_SHOWN = 1
        private const val STATE_REVENUE_UPDATED = 2
        private const val STATE_CLICKED = 8
    }
}
