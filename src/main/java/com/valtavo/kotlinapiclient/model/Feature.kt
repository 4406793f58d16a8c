/*
 * Describes one feature by code and its enabled and available flags, all nullable.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName("code")
    val code: String?,
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("available")
    val available: Boolean?
)
