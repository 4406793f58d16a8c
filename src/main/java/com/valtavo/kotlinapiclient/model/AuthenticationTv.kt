/*
 * Holds an authentication response that Gson parses, with each @SerializedName tying a snake_case
 * JSON key to a property; error and errorCode report failure, and the rest describe the plan, the
 * user, the dates and the credentials.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

/**
 * The false default on trialNow applies only when the class is built in Kotlin, because Gson skips
 * constructor defaults, so a missing key gives null.
 */
data class AuthenticationTv(

    @SerializedName("error")
    var error: Boolean,

    @SerializedName("error_code")
    val errorCode: Int,

    @SerializedName("signup_date")
    val signupDateString: String?,

    @SerializedName("expiry_date")
    val expiryDateString: String?,

    @SerializedName("expiry_date_in_days")
    val expiryDateInDays: Int?,

    @SerializedName("plan_name")
    val planName: String,

    @SerializedName("plan_key")
    val planKey: String,

    @SerializedName("user_id")
    val userId: Int,

    @SerializedName("signup_source")
    val signupSource: String,

    @SerializedName("trial_now")
    var trialNow: Boolean? = false,

    @SerializedName("credentials")
    var credentials: String?,

    @SerializedName("ipstack_key")
    val ipstackKey: String,

    @SerializedName("allow_shadow_with_single_obf")
    var allowShadowWithSingleObf: Boolean,

    )
