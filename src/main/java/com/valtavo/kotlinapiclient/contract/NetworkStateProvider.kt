/*
 * Reports whether the network is connected or metered, plus a nullable type.
 */
package com.valtavo.kotlinapiclient.contract

interface NetworkStateProvider {
    val networkType: String?
    fun isConnected(): Boolean
    fun isMetered(): Boolean
}
