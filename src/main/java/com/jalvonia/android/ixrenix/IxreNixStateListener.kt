/*
 * Callback through which the VPN service passes on each decoded native state.
 */
package com.jalvonia.android.ixrenix

import com.torlanex.ixrenix.VpnState

interface IxreNixStateListener {
    fun onStateUpdate(state: VpnState)
}
