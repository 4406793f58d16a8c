/*
 * Pairs a server id with one measured ping in milliseconds.
 */
package com.jalvonia.android.model

data class ServerPing(val serverId: Int, val pingMs: Int)
