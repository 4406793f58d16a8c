package com.velvovik.adapters.google.core


/**
 * A Google load that may go through the Core bridge: [pendingLoader] is the bridge loader that
 * buildAdRequest made for it, until the loaded ad takes it over in applyResponse.
 */
interface AdLoadTracker {
    var pendingLoader: GoogleAdBridge?
}
