/*
 * Acts as the Google mediation adapter whose loads are routed back to the loaders that
 * AdapterRegistry registered. Each format-specific load method delegates to loadAd. loadAd finds
 * the loader through the cookie in the request's mediation extras and hands it the configuration
 * and callback. Initialization reports success at once, and both version methods parse dotted
 * strings into VersionInfo.
 */
package com.velvovik.adapters.google.core

import android.content.Context

import com.cleversolutions.ads.android.CAS
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.NativeAdMapper

class CASBridge : Adapter() {

    override fun getVersionInfo(): VersionInfo {
        // Build and revision are packed into the micro version: build * 100 + revision
        val versionString = "25.2.0.2".split(".")
        // Fewer than four parts gives 0.0.0; a non-numeric part makes toInt throw.
        return if (versionString.size < 4) VersionInfo(0, 0, 0)
        else VersionInfo(
            versionString[0].toInt(),
            versionString[1].toInt(),
            versionString[2].toInt() * 100 + versionString[3].toInt()
        )
    }

    override fun getSDKVersionInfo(): VersionInfo {
        // Only the first three parts of the SDK version are read; fewer than three gives 0.0.0.
        val versionString = CAS.getSDKVersion().split(".")
        return if (versionString.size < 3) VersionInfo(0, 0, 0)
        else VersionInfo(
            versionString[0].toInt(),
            versionString[1].toInt(),
            versionString[2].toInt()
        )
    }

    override fun initialize(
        context: Context,
        callback: InitializationCompleteCallback,
        configurations: MutableList<MediationConfiguration>
    ) {
        // Success is reported without reading the context or the configurations.
        callback.onInitializationSucceeded()
    }

    override fun loadBannerAd(
        config: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd?, MediationBannerAdCallback?>
    ) = loadAd(config, callback)

    override fun loadInterstitialAd(
        config: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd?, MediationInterstitialAdCallback?>
    ) = loadAd(config, callback)

    override fun loadRewardedAd(
        config: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd?, MediationRewardedAdCallback?>
    ) = loadAd(config, callback)

    override fun loadAppOpenAd(
        config: MediationAppOpenAdConfiguration,
        callback: MediationAdLoadCallback<MediationAppOpenAd?, MediationAppOpenAdCallback?>
    ) = loadAd(config, callback)

    override fun loadNativeAdMapper(
        config: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<NativeAdMapper?, MediationNativeAdCallback?>
    ) = loadAd(config, callback)

    fun loadAd(
        config: MediationAdConfiguration,
        callback: MediationAdLoadCallback<*, *>
    ) {
        // The cast lets one path serve every ad format, leaving the loader to produce the concrete
        // ad; when findLoader returns null, the callback fails with code 10.
        @Suppress("UNCHECKED_CAST")
        AdapterRegistry.findLoader(config)?.load(config, callback as MediationAdLoadCallback<Any, MediationAdCallback>)
            ?: callback.onFailure(AdError(10, "Invalid load state", "com.velvovik"))
    }
}
