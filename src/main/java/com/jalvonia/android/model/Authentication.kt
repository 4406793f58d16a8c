/*
 * Models account and plan status that is read from JSON through Gson and stored by Room, and
 * exposes data-binding getters derived from it. Plan checks and the localised label read planKey.
 * The date getters parse the ISO-8601 signup and expiry strings anew on each access through a
 * fresh formatter. When parsing fails they log the error and return null or an empty string.
 */
package com.jalvonia.android.model

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.jalvonia.android.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

@Entity
data class Authentication(

    @SerializedName("error") var error: Boolean,

    @SerializedName("error_code") @ColumnInfo val errorCode: Int,
    @SerializedName("signup_date") @ColumnInfo val signupDateString: String?,
    @SerializedName("expiry_date") @ColumnInfo val expiryDateString: String?,
    @SerializedName("expiry_date_in_days") @ColumnInfo val expiryDateInDays: Int?,
    @SerializedName("plan_name") @ColumnInfo val planName: String,
    @SerializedName("plan_key") @ColumnInfo val planKey: String,
    @SerializedName("user_id") @ColumnInfo val userId: Int,
    @SerializedName("signup_source") @ColumnInfo val signupSource: String,
    @SerializedName("trial_now") @ColumnInfo var trialNow: Boolean? = false,
    @SerializedName("features") @ColumnInfo val features: List<Feature> = emptyList(),
    @SerializedName("sub_cancellation_type") @ColumnInfo val subCancellationType: Int = 0,
    @SerializedName("ipstack_key_v2") @ColumnInfo val ipstackKey: String = "",

    @SerializedName("allow_shadow_with_single_obf")
    @ColumnInfo
    var allowShadowWithSingleObf: Boolean = false,
) : BaseObservable() {
    @Bindable
    fun getShortPlanName() : String {
        // Removes only the literal "Global VPN" and keeps any surrounding spaces, so "Global VPN 1
        // Year" becomes " 1 Year".
        return planName.replace("Global VPN", "")
    }

    /**
     * Matches planKey against the PurchaseDaysLength codes and passes the first character of
     * planName into the period strings. For example, planKey "us-gb-365" with planName "1 Year"
     * formats label_year with '1'. An empty planName makes first() throw, and the catch then
     * returns the short name.
     */
    fun getLocalisePlanName(context: Context) : String {
        try {
            when (planKey) {
                PurchaseDaysLength.TWO_YEARS.length -> {
                    return context.getString(R.string.label_years, planName.first())
                }
                PurchaseDaysLength.ONE_YEAR.length -> {
                    return context.getString(R.string.label_year, planName.first())
                }
                PurchaseDaysLength.SIX_MONTH.length -> {
                    return context.getString(R.string.label_months, planName.first())
                }
                PurchaseDaysLength.ONE_MOTH.length -> {
                    return context.getString(R.string.label_month, planName.first())
                }

                PurchaseDaysLength.FREE_PLAN.length -> {
                    return context.getString(R.string.label_free_plan)
                }
                else -> {
                    return getShortPlanName()
                }
            }
        } catch (e: Exception){
            return getShortPlanName()
        }
    }


    @Bindable
    fun isPro(): Boolean {
        // Any key not starting with "free" counts as pro, including unknown keys and lifetime
        // keys.
        return !planKey.startsWith("free")
    }

    /** isPro() in the property form most readers use. */
    @get:JvmName("isProPlan")
    val isPro: Boolean
        get() = isPro()


    /**
     * Builds a new formatter on every access, so no formatter instance is shared between callers.
     * Pattern letter X accepts a "Z" zone or numeric offsets.
     */
    private val format: DateFormat
        get() {
            return SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSX",
                Locale.getDefault()
            )

        }

    val signupDate: Date?
        get() {
            val sdf = format
            var date: Date? = null
            try {
                // A null string skips parsing and yields null.
                date = signupDateString?.let { sdf.parse(it) }
            } catch (e: ParseException) {
                Timber.e(e, "parseIsoString: [%s]", signupDateString)
            }
            return date
        }


    val expiryDate: Date?
        get() {
            val sdf = format
            var date: Date? = null
            try {
                date = expiryDateString?.let { sdf.parse(it) }
            } catch (e: ParseException) {
                Timber.e(e, "parseIsoString: [%s]", expiryDateString)
            }
            return date
        }


    val expiryDateFormatString: String
        get() {
            var formattedString = ""
            try {
                // Here format still refers to the ISO property, because the local format declared
                // on the next line shadows it only from that point on.
                val date: Date? = expiryDateString?.let { format.parse(it) }
                val format: DateFormat = SimpleDateFormat.getDateInstance(DateFormat.SHORT, Locale.US)
                // A null date returns an empty string before anything is formatted.
                return format.format(date ?: return "")
            } catch (e: ParseException) {
                Timber.e(e, "parseIsoString: [%s]", expiryDateString)
            }
            return formattedString
        }

    /**
     * Each constant's length string is compared with planKey in getLocalisePlanName.
     */
    enum class PurchaseDaysLength(val length: String) {
        TWO_YEARS("us-gb-730"),
        ONE_YEAR("us-gb-365"),
        SIX_MONTH("us-gb-183"),
        ONE_MOTH("us-gb-31"),
        FREE_PLAN("free-plan"),
    }

    @Bindable
    fun isLifeTime() : Boolean {
        // Keys with the "us-gb-0" prefix count as lifetime, and isPro also returns true for them.
        return planKey.startsWith("us-gb-0")
    }


}
