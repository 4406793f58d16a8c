/*
 * Callback through which a VPN connection manager delivers TunnelStatistics values.
 */
package com.jalvonia.android.vpn_connection_manager.base

import vpn.state.TunnelStatistics

interface VpnStatisticListener {
    fun onStatistic(statistic: TunnelStatistics)
}
