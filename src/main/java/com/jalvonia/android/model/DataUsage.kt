/*
 * A usage record for one account, stored by Room and filled by Gson from snake_case JSON keys. Its
 * data-binding getters turn byte counts into display text, and they compare radUsage with
 * dataQuota, showing usage no higher than the quota. The debug variants repeat that logic with a
 * usage figure passed in by the caller instead of radUsage. The connection checks also read the
 * current authentication from AuthenticationRepository.
 */
package com.jalvonia.android.model

import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import androidx.databinding.Bindable
import androidx.databinding.BaseObservable
import androidx.room.ColumnInfo
import androidx.room.Entity
import app.auth.AuthenticationRepository
import com.google.gson.annotations.SerializedName
import com.jalvonia.android.util.formatFileSize

@Entity
data class DataUsage(
    @SerializedName("username") @ColumnInfo var username: String,
    @SerializedName("radius_id") @ColumnInfo var radiusId: String,
    @SerializedName("last_session_start") @ColumnInfo var lastSessionStart: String?,
    @SerializedName("last_session_end") @ColumnInfo var lastSessionEnd: String?,
    @SerializedName("rad_usage") @ColumnInfo var radUsage: Long,
    @SerializedName("total_usage") @ColumnInfo var totalUsage: Long,
    @SerializedName("data_quota") @ColumnInfo var dataQuota: Long,
    @SerializedName("time_stamp") @ColumnInfo val timeStamp: String,
    @SerializedName("time_since_calculated") @ColumnInfo val timeSinceCalculated: Long = 0
) : BaseObservable() {

    val quotaHumanReadable: String
        @SuppressLint("VisibleForTests")
        @Bindable
        get() {
            return formatFileSize(dataQuota)
        }

    val usedFreeHumanReadable: String
        @SuppressLint("VisibleForTests")
        @Bindable
        get() {
            // The shown amount is held at the quota, so 1,500 used of a 1,000 quota shows the
            // formatted 1,000.
            if (radUsage <= dataQuota) {
                return formatFileSize(radUsage)
            } else {
                return formatFileSize(dataQuota)
            }
        }

    val usedHumanReadable: String
        @SuppressLint("VisibleForTests")
        @Bindable
        get() {
            return formatFileSize(radUsage)
        }

    val usedPercent: String
        @SuppressLint("VisibleForTests")
        @Bindable
        get() {
            // This is float division, so 750 used of 1,000 gives 75.0, which "%.0f" rounds to
            // "75".
            val usedPercentNum: Float = radUsage.toFloat() / dataQuota * 100.toFloat()
            var usedPercentNumText = ""
            // Anything above 100 is held at 100, so overuse never reads past "100".
            if (usedPercentNum <= 100.toFloat()) {
                usedPercentNumText = String.format("%.0f", usedPercentNum)
            } else {
                usedPercentNumText = String.format("%.0f", 100.toFloat())
            }
            return usedPercentNumText
        }

    fun isConnectionAvailable(): Boolean {
        val authentication = AuthenticationRepository.getInstance().getAuthentication()
        // Without authentication the answer is false. Pro accounts pass whatever their usage, and
        // others need usage strictly below the quota, so equal values block.
        if (authentication != null) {
            if (authentication.isPro()) {
                return true;
            }
            return dataQuota > radUsage
        }
        return false;
    }

    val isHalfQuotaUsed: Boolean
        @Bindable
        get() {
            // A zero or negative quota never counts as half used.
            if ((dataQuota <= 0)) {
                return false
            }
            // Integer division rounds down: a quota of 5 gives 2, so a usage of 2 already counts
            // as half.
            return radUsage >= (dataQuota / 2)
        }

    @WorkerThread
    fun debugIsConnectionAvailable (dataGracePointRadUsage: Long): Boolean {
        val authentication = AuthenticationRepository.getInstance().getAuthentication()
        if (authentication != null) {
            if (authentication.isPro()) {
                return true;
            }
            // Same rules as isConnectionAvailable, but with the supplied usage in place of
            // radUsage.
            return dataQuota > dataGracePointRadUsage
        }
        return false;
    }

    @WorkerThread
    fun debugUsedFreeHumanReadable(dataGracePointRadUsage: Long): String {
            // Mirrors usedFreeHumanReadable, using the supplied usage instead of radUsage.
            if (dataGracePointRadUsage <= dataQuota) {
                return formatFileSize(dataGracePointRadUsage)
            } else {
                return formatFileSize(dataQuota)
            }
    }

    override fun toString(): String {
        // Lists every constructor field and leaves out the derived display getters.
        return "DataUsage(username=${username}, radiusId=${radiusId}, lastSessionStart=${lastSessionStart}, lastSessionEnd=${lastSessionEnd}, radUsage=${radUsage}, totalUsage=${totalUsage}, dataQuota=${dataQuota}, timeStamp=${timeStamp}, timeSinceCalculated=${timeSinceCalculated})"
    }
}
