/*
 * Declares read-only app version, package, device and user-agent values as one contract.
 */
package com.valtavo.kotlinapiclient.contract

interface ApiConfig {
    val appVersion: String
    val appVersionCode: Int
    val packageName: String
    val advertisingId: String
    val deviceId: String
    val userAgent: String
}
