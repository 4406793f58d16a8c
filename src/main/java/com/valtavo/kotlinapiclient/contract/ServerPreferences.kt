package com.valtavo.kotlinapiclient.contract

import com.valtavo.kotlinapiclient.model.RegionType

/**
 * Abstracts access to user/server settings.
 */
interface ServerPreferences {
    /** The API host the user picked, or null. */
    fun getSelectedServer(): String?
    fun isAutoConnect(): Boolean
    fun getServerName(): String
    fun setServerList(servers: List<String>)
    /** The API host that answered last, or null. */
    fun getLastServer(): String?
    fun getRegion(): RegionType
    fun setPreferredServer(host: String)
    fun setAutoConnect(enabled: Boolean)
    fun getServerList(): List<String>?
}
