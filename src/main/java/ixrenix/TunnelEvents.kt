package ixrenix

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.util.Preferences

/**
 * The tunnel is up (before its address check): recorded for the app, as the managers clear it when
 * a connection starts.
 */
internal fun JalvoNiaApp.onVpnConnected() {
    Preferences().setVpnConnected(true)
}

/** The OpenVPN tunnel reported CONNECTED and is being verified. */
internal fun JalvoNiaApp.onTunnelConnected() = onVpnConnected()
