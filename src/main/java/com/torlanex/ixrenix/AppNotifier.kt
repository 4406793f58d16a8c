/*
 * Callback interface for reporting integer state codes and connection info text.
 */
package com.torlanex.ixrenix

interface AppNotifier {
    fun onStateChanged(state: Int)

    fun onConnectionInfo(info: String)
}
