package com.valtavo.kotlinapiclient.contract

import server.ServerSource

/**
 * One step of the API host list: fixed hosts, hosts fetched from the first source that answers, or the
 * month-based fallback hosts.
 */
sealed class ServerStep {
    data class Static(val hosts: List<String>) : ServerStep()

    data class Remote(val sources: List<ServerSource>) : ServerStep()

    object Fallback : ServerStep()
}
