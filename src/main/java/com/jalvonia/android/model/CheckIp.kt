/*
 * Plain holder for an IP string, its country and cc.
 */
package com.jalvonia.android.model

data class CheckIp(
    val ip:String,
    val country:String,
    val cc:String
)
