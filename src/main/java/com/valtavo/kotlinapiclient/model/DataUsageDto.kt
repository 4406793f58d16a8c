/*
 * Holds one user's data-usage record parsed from JSON by Gson, each property bound to the
 * snake_case key in its SerializedName annotation.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

/**
 * Session start and end are nullable; usage and quota are Long counters.
 */
data class DataUsageDto
    (
    @SerializedName("username")
    var username: String,

    @SerializedName("radius_id")
    var radiusId: String,

    @SerializedName("last_session_start")
    var lastSessionStart: String?,

    @SerializedName("last_session_end")
    var lastSessionEnd: String?,

    @SerializedName("rad_usage")
    var radUsage: Long,

    @SerializedName("total_usage")
    var totalUsage: Long,

    @SerializedName("data_quota")
    var dataQuota: Long,

    @SerializedName("time_stamp")
    val timeStamp: String,

    @SerializedName("time_since_calculated")
    val timeSinceCalculated: Long = 0
)
