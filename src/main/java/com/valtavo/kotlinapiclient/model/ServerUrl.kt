package com.valtavo.kotlinapiclient.model

/**
 * Holds the base url used to interact with a server.
 */
data class ServerUrl(val url: String)
