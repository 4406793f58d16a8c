// Stand-in for com.wireguard.android:tunnel (not served): byte totals of a running tunnel.
package com.wireguard.android.backend

class Statistics(private val tx: Long, private val rx: Long) {
    fun totalTx(): Long = tx

    fun totalRx(): Long = rx
}
