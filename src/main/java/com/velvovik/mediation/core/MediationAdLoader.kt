package com.velvovik.mediation.core

/**
 * What an adapter hands back for a load: the ad itself, or an object that answers the request
 * later through its callbacks.
 */
interface MediationAdLoader

/** A loader whose work must run on the main thread. */
interface MediationAdLoaderUI : MediationAdLoader {
    fun loadAd(request: MediationAdUnitRequest)
}

/** A loader whose work runs on the loading thread. */
interface MediationAdLoaderWork : MediationAdLoader {
    fun load(request: MediationAdUnitRequest)
}
