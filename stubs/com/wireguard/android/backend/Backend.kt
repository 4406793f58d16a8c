// Stand-in for com.wireguard.android:tunnel (not served): the backend interface the app drives.
package com.wireguard.android.backend

import com.wireguard.config.Config

interface Backend {
    @Throws(BackendException::class)
    fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State

    fun getStatistics(tunnel: Tunnel): Statistics
}
