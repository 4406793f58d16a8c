/*
 * Holds one subscription plan decoded from JSON, with each property bound by @SerializedName to
 * its key, mostly snake_case such as plan_name or total_price, so Kotlin names can differ from the
 * wire names.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, two plans with equal field values compare equal, and copy() can derive a
 * changed plan.
 */
data class PlanDto(
    @SerializedName("id") val id: Int,
    @SerializedName("length") val length: Int,
    @SerializedName("price") val price: Double,
    @SerializedName("currency") val currency: String,
    @SerializedName("discount") val discount: Int,
    @SerializedName("promo") val promo: String,
    @SerializedName("plan_key") val planKey: String,
    @SerializedName("gap_key") val gapKey: String,
    @SerializedName("aap_key") val aapKey: String,
    @SerializedName("plan_name") val planName: String,
    @SerializedName("server_count") val serverCount: Int,
    @SerializedName("connection_count") val connectionCount: Int,
    @SerializedName("total_price") val totalPrice: Double,
    @SerializedName("mobile_promo") val mobilePromo: Boolean,
    @SerializedName("recurring") val recurring: Boolean,
    @SerializedName("trial_days") val trialDays: Int
)
