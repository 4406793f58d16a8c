/*
 * Maps a JSON object with error, plan, expiry and feature fields through Gson; @SerializedName
 * binds each property to its JSON key, so Kotlin names can change without altering the wire
 * format.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

/**
 * Signup and expiry dates stay as raw nullable strings and are not parsed here; error, trialNow
 * and allowShadowWithSingleObf are var, so they can be changed after parsing.
 */
data class AuthenticationDto(
    @SerializedName("error") var error: Boolean,
    @SerializedName("error_code") val errorCode: Int,
    @SerializedName("signup_date") val signupDateString: String?,
    @SerializedName("expiry_date") val expiryDateString: String?,
    @SerializedName("expiry_date_in_days") val expiryDateInDays: Int?,
    @SerializedName("plan_name") val planName: String,
    @SerializedName("plan_key") val planKey: String,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("signup_source") val signupSource: String,
    @SerializedName("trial_now") var trialNow: Boolean? = false,
    @SerializedName("features") val features: List<Feature> = emptyList(),
    @SerializedName("sub_cancellation_type") val subCancellationType: Int = 0,
    @SerializedName("ipstack_key_v2") val ipstackKey: String = "",
    @SerializedName("allow_shadow_with_single_obf") var allowShadowWithSingleObf: Boolean = false,
    @SerializedName("amplitude_blocked_events") val amplitudeBlockedEventsRaw: String = "",
)
