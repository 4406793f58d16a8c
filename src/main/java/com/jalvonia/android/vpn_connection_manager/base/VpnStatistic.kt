/*
 * Plain value holder for three Long counters: sent, received and uptime.
 */
package com.jalvonia.android.vpn_connection_manager.base

data class VpnStatistic(val sent: Long, val received: Long, val uptime: Long)
