/*
 * Holds one subscription plan, which Gson fills from API JSON through the SerializedName keys and
 * Room stores as an entity. Each field is set once by the constructor, and the helper methods only
 * read it. The two plan-type methods resolve a store key to a RevenueCatRepository.PlanPeriod
 * constant, gapKey in one and aapKey in the other, and return null when no constant matches.
 */
package com.jalvonia.android.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository

@Entity
data class Plan (

        @SerializedName("id") val id: Int,
        @SerializedName("length") val length: Int,
        @SerializedName("price") val price: Double,
        @SerializedName("currency") val currency: String,
        @SerializedName("discount") val discount: Int,
        @SerializedName("promo") val promo: String,
        @ColumnInfo @SerializedName("plan_key") val planKey: String,
        @SerializedName("gap_key") val gapKey: String,
        @ColumnInfo @SerializedName("aap_key") val aapKey: String,
        @ColumnInfo @SerializedName("plan_name") val planName: String,
        @ColumnInfo @SerializedName("server_count") val serverCount: Int,
        @ColumnInfo @SerializedName("connection_count") val connectionCount: Int,
        @ColumnInfo @SerializedName("total_price")  val totalPrice: Double,
        @ColumnInfo @SerializedName("mobile_promo") val mobilePromo: Boolean,
        @ColumnInfo @SerializedName(("recurring")) val recurring: Boolean,
        @ColumnInfo @SerializedName("trial_days") val trialDays: Int) {

        fun getLengthMonths() : Int {
                // Integer division truncates, so a length of 365 gives 12, 59 gives 1 and anything
                // under 30 gives 0.
                return length / 30
        }

        fun getPlanType(): RevenueCatRepository.PlanPeriod? {
                // Scans the constants in declaration order and returns the first whose key()
                // equals gapKey, or null if none does or gapKey matches nothing.
                enumValues<RevenueCatRepository.PlanPeriod>().forEach { rcPurchasePeriod -> if (rcPurchasePeriod.key() == gapKey) return rcPurchasePeriod }
                return null
        }

        fun getAmazonPlanType(): RevenueCatRepository.PlanPeriod? {
                // Same scan as getPlanType, but it matches against aapKey.
                enumValues<RevenueCatRepository.PlanPeriod>().forEach { rcPurchasePeriod -> if (rcPurchasePeriod.key() == aapKey) return rcPurchasePeriod }
                return null
        }
}
