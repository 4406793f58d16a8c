/*
 * Plain holder for an IP address, its country and cc.
 */
package com.valtavo.kotlinapiclient.model

data class CheckIp(
    val ip: String,
    val country: String,
    val cc: String
)
