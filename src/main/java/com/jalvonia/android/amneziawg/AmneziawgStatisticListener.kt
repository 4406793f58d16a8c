/*
 * Callback interface that receives transmit and receive totals along with an uptime value.
 */
package com.jalvonia.android.amneziawg

interface AmneziawgStatisticListener {
    fun onStatistics(totalTx: Long, totalRx: Long, uptime: Long)
}
