package com.valtavo.kotlinapiclient.contract

/**
 * Identity values for the app and device, read through the host app. All getters return non-null
 * values.
 */
interface ApiConfig {
    fun getAppVersion(): String
    fun getAppVersionCode(): Int
    fun getPackageName(): String
    fun getAdvertisingId(): String
    fun getDeviceId(): String
    fun getUserAgent(): String
}
