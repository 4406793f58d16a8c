/*
 * Callback reporting a tunnel's total transmitted, total received and uptime figures as longs.
 */
package com.jalvonia.android.wireguard

interface WireguardStatisticListener {
    fun onStatistic(totalTx: Long, totalRx: Long, uptime: Long)
}
