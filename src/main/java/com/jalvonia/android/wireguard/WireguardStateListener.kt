package com.jalvonia.android.wireguard

import com.wireguard.android.backend.Tunnel

interface WireguardStateListener {

    /**
     * Callback with new state when it changes.
     */
    fun onStateChanged(newState: Tunnel.State)
}
