/*
 * Decides which paywall screen, if any, to open, and starts it as an activity. show works in a new
 * coroutine on the main thread. isShowingPopup first picks a PopupType from the flags passed in,
 * the login state, data usage and stored preferences. A store and services check then picks the
 * Amazon, regular or fallback class for that type. setShowedPopup records a shown popup by moving
 * the stored connection rotation or date forward, and isShow blocks later show calls until
 * setVisible(false); when a connect finds nothing to show, the callback's resumeConnect runs
 * instead.
 */
package com.jalvonia.android.util.popups

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.auth.AuthenticationRepository
import com.jalvonia.android.repository.dataUsage.DataUsageRepository
import com.jalvonia.android.util.PurchasesRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.getToDate
import com.jalvonia.android.util.isGoogleServicesAvailable
import com.jalvonia.android.util.popups.amazon.Connection1AmazonPopup
import com.jalvonia.android.util.popups.amazon.Connection3AmazonPopup
import com.jalvonia.android.util.popups.amazon.DailyAmazonPopup
import com.jalvonia.android.util.popups.amazon.FirstAmazonPopup
import com.jalvonia.android.util.popups.amazon.LimitOffAmazonPopup
import com.jalvonia.android.util.popups.amazon.LockProtocolAmazonPopup
import com.jalvonia.android.util.popups.fallback.Connection1FallbackPopup
import com.jalvonia.android.util.popups.fallback.Connection2FallbackPopup
import com.jalvonia.android.util.popups.fallback.Connection3FallbackPopup
import com.jalvonia.android.util.popups.fallback.Connection4FallbackPopup
import com.jalvonia.android.util.popups.fallback.DailyFallbackPopup
import com.jalvonia.android.util.popups.fallback.FirstFallbackPopup
import com.jalvonia.android.util.popups.fallback.LimitOffFallbackPopup
import com.jalvonia.android.util.popups.fallback.LockProtocolFallbackPopup
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The private constructor means the only instance is the one held by the companion object.
 */
class Popups private constructor() {

    /**
     * Order in which connect-time popups rotate; the stored connectionPopupIndex chooses from this
     * list.
     */
    val connectionPopups = listOf(PopupType.CONNECTION_1, PopupType.CONNECTION_3)

    /**
     * Receives resumeConnect when show is called with connecting and ends up opening no screen.
     */
    var callback: PopupsInterface? = null

    /**
     * While true, every show call returns at once; setCurrentPopup sets it and setVisible is the
     * only way to clear it.
     */
    var isShow = false

    /** The popups that a connect waits on: closing one of them notifies [popupsInterface]. */
    val openPopups get() = connectionPopups

    val popupsInterface get() = callback

    fun setVisible(visible: Boolean) {
        isShow = visible
    }

    /**
     * Marks a popup as on screen, so further show calls are ignored, and updates the stored
     * rotation or date for its type.
     */
    fun setCurrentPopup(type: PopupType) {
        isShow = true
        setShowedPopup(type)
    }

    fun showPaywall(isProtocolsPaywall: Boolean = false, activity: Activity) =
        show(lockProtocol = isProtocolsPaywall, activity = activity)

    fun show(
        isChristmas: Boolean = false,
        limitOff: Boolean = false,
        connecting: Boolean = false,
        lockProtocol: Boolean = false,
        activity: Activity
    ) {
        if (isShow) return

        CoroutineScope(Dispatchers.Main).launch {
            // Each branch maps a type to one class: the Amazon variant when the build is not the
            // RevenueCat Google Play store, otherwise the regular screen only if the trial and
            // services checks both pass, else the fallback.
            val showedPopup = when (isShowingPopup(isChristmas, limitOff, connecting, lockProtocol)) {
                PopupType.CHRISTMAS -> ChristmasPopup()
                PopupType.FIRST -> {
                    if (!Preferences().isRCGooglePlayStore) FirstAmazonPopup()
                    else if (shouldShowRegularPaywall(activity) && isGoogleServicesManualAvailable()) FirstPopup()
                    else FirstFallbackPopup()
                }
                PopupType.CONNECTION_1 -> {
                    if (!Preferences().isRCGooglePlayStore) Connection1AmazonPopup()
                    else if (shouldShowRegularPaywall(activity) && isGoogleServicesManualAvailable()) Connection1Popup()
                    else Connection1FallbackPopup()
                }
                // CONNECTION_2 and CONNECTION_4 have no Amazon variant, so they go regular or
                // fallback whatever the store flag says.
                PopupType.CONNECTION_2 -> {
                    if (shouldShowRegularPaywall(activity) && isGoogleServicesManualAvailable()) Connection2Popup()
                    else Connection2FallbackPopup()
                }
                PopupType.CONNECTION_3 -> {
                    if (!Preferences().isRCGooglePlayStore) Connection3AmazonPopup()
                    else if (shouldShowRegularPaywall(activity) && isGoogleServicesManualAvailable()) Connection3Popup()
                    else Connection3FallbackPopup()
                }
                PopupType.CONNECTION_4 -> {
                    if (shouldShowRegularPaywall(activity) && isGoogleServicesManualAvailable()) Connection4Popup()
                    else Connection4FallbackPopup()
                }
                PopupType.LOCK_WIREGUARD -> {
                    if (!Preferences().isRCGooglePlayStore) LockProtocolAmazonPopup()
                    else if (shouldShowRegularPaywall(activity) && isGoogleServicesManualAvailable()) LockProtocolPopup()
                    else LockProtocolFallbackPopup()
                }
                PopupType.LIMIT_OFF -> {
                    if (!Preferences().isRCGooglePlayStore) LimitOffAmazonPopup()
                    else if (shouldShowRegularPaywall(activity) && isGoogleServicesManualAvailable()) LimitOffPopup()
                    else LimitOffFallbackPopup()
                }
                PopupType.DAILY -> {
                    if (!Preferences().isRCGooglePlayStore) DailyAmazonPopup()
                    else if (shouldShowRegularPaywall(activity) && isGoogleServicesManualAvailable()) DailyPopup()
                    else DailyFallbackPopup()
                }
                else -> null
            }

            // A type of NONE or CONNECTION_ADS gives null here, and so does a popup whose plan is
            // unavailable; in both cases a waiting connect is resumed.
            if (showedPopup == null || !showedPopup.isPlanAvailable()) {
                if (connecting) callback?.resumeConnect()
                return@launch
            }
            // The popup instance is only used for isPlanAvailable() and its class; the screen itself is
            // started as a new activity.
            activity.startActivity(Intent(activity, showedPopup.javaClass))
        }
    }

    private fun isShowingPopup(
        isChristmas: Boolean,
        limitOff: Boolean,
        connecting: Boolean,
        lockProtocol: Boolean
    ): PopupType {
        // Christmas and the protocol lock are checked before the pro status, so pro users can
        // still get these two.
        if (isChristmas) return PopupType.CHRISTMAS
        if (lockProtocol) return PopupType.LOCK_WIREGUARD

        val authentication = AuthenticationRepository.getInstance().authentication
        // A missing authentication counts as not pro.
        if (!(authentication?.isPro ?: false)) {
            if (limitOff) return PopupType.LIMIT_OFF
            if (connecting) {
                val dataUsage = DataUsageRepository.instance.dataUsage
                // A null dataUsage does not count as exhausted, so the rotation goes on.
                if (dataUsage?.isConnectionAvailable() == false) return PopupType.LIMIT_OFF
                // The flag makes every other connect show nothing: each connection popup recorded
                // by setShowedPopup toggles it, and this skip toggles it back.
                if (Preferences().showConnectionPopup) {
                    Preferences().showConnectionPopup = !Preferences().showConnectionPopup
                    return PopupType.NONE
                }
                Preferences().apply {
                    // Wraps an index that ran past the end, e.g. index 2 with two entries becomes
                    // 0.
                    if (connectionPopupIndex > connectionPopups.size - 1) connectionPopupIndex = 0
                }
                // Trace from index 0 with the flag false: CONNECTION_1, then nothing, then
                // CONNECTION_3, then nothing, then CONNECTION_1 again, assuming setShowedPopup
                // runs after each popup shown.
                return connectionPopups[Preferences().connectionPopupIndex]
            } else {
                // With no stored date this returns FIRST; once a date is stored, a non-connect
                // call ends in NONE on both paths.
                val showDateInPreferences = Preferences().showDatePopup ?: return PopupType.FIRST
                if (showDateInPreferences.getToDate() < Date().getToDate()) return PopupType.NONE
            }
        }
        return PopupType.NONE
    }

    fun setShowedPopup(type: PopupType) {
        Timber.e("SET SHOWED POPUP: ${type.rawValue}")
        when (type) {
            PopupType.CONNECTION_1, PopupType.CONNECTION_2, PopupType.CONNECTION_3, PopupType.CONNECTION_4 -> {
                // Advances the rotation and toggles the skip flag that isShowingPopup checks on
                // the next connect.
                Preferences().apply { connectionPopupIndex += 1 }
                Preferences().showConnectionPopup = !Preferences().showConnectionPopup
            }
            // Storing today's date ends the FIRST case in isShowingPopup, which only fires while
            // no date is stored.
            PopupType.FIRST, PopupType.DAILY -> Preferences().showDatePopup = Date()
            else -> {}
        }
    }

    /**
     * Reads a stored preference and does not query the device.
     */
    private fun isGoogleServicesManualAvailable(): Boolean {
        return Preferences().googleServicesManualAvailability
    }

    // The trial history is always queried, even when Google services are unavailable.
    private suspend fun shouldShowRegularPaywall(context: Context): Boolean {
        val googleServicesAvailable = isGoogleServicesAvailable(context)
        val hadTrial = PurchasesRepository.getInstance(context).hadTrialSubscriptionBefore()
        // The regular paywall needs Play services and no earlier trial subscription; failing
        // either check leads to the fallback screen.
        return googleServicesAvailable && !hadTrial
    }

    /**
     * The four connection types share one rawValue, so label is the value that tells them apart.
     */
    enum class PopupType(val rawValue: String) {
        CHRISTMAS("christmas"),
        FIRST("first"),
        DAILY("daily"),
        CONNECTION_1("connection"),
        CONNECTION_2("connection"),
        CONNECTION_3("connection"),
        CONNECTION_4("connection"),
        LOCK_WIREGUARD("lock_wireguard"),
        LIMIT_OFF("limit_off"),
        CONNECTION_ADS("connection_ads"),
        NONE("");

        /**
         * CONNECTION_3 gives "connection3", LIMIT_OFF gives "limit_off", and NONE gives an empty
         * string.
         */
        val label: String get() = rawValue + (number ?: "")

        val number: String?
            get() = when (this) {
                CONNECTION_1 -> "1"
                CONNECTION_2 -> "2"
                CONNECTION_3 -> "3"
                CONNECTION_4 -> "4"
                else -> null
            }
    }

    companion object {
        /**
         * Created on first access; lazy uses synchronized initialization by default, so all
         * threads get the same instance.
         */
        val instance: Popups by lazy { Popups() }

        /**
         * The instance property already compiles to a getInstance() getter on the JVM, so this
         * name avoids a clash, and Java callers see sharedInstance.
         */
        @JvmName("sharedInstance")
        fun getInstance(): Popups = instance
    }
}
