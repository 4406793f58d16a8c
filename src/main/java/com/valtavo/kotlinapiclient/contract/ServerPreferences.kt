package com.valtavo.kotlinapiclient.contract

import com.valtavo.kotlinapiclient.model.RegionType

/**
 * Abstracts access to user/server settings.
 */
interface ServerPreferences {
    fun getSelectedServer(): String
    fun isAutoConnect(): Boolean
    fun getServerName(): String
    /**
     * The list is typed List<Any>, so element types are not checked by the compiler; getServerList
     * returns the same loose type.
     */
    fun setServerList(servers: List<Any>)
    fun getLastServer(): String
    fun getRegion(): RegionType
    fun setPreferredServer(region: String)
    fun setAutoConnect(enabled: Boolean)
    fun getServerList(): List<Any>
}
