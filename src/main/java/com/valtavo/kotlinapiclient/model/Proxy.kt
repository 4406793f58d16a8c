/*
 * Holds one proxy's settings from JSON: remote server and port, local address and port, password
 * and method.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

data class Proxy(
    @SerializedName("server") val server: String,
    @SerializedName("server_port") val serverPort: Int,
    @SerializedName("local_address") val localAddress: String,
    @SerializedName("local_port") val localPort: Int,
    @SerializedName("password") val password: String,
    @SerializedName("method") val method: String
)
