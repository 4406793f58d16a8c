/*
 * Gson-mapped feature flag whose fields each stay null when their JSON key is absent.
 */
package com.jalvonia.android.model

import com.google.gson.annotations.SerializedName

data class Feature (
    @SerializedName("code") val code: String?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("available") val available: Boolean?
)
