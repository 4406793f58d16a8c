/*
 * Provides a base activity for popups. Subclasses supply their type and whether their plan is
 * available. The shared methods log under that type's label, send popup analytics events, and tell
 * the shared popup manager which popup is current and when it closes.
 */
package com.jalvonia.android.util.popups

import androidx.appcompat.app.AppCompatActivity
import com.jalvonia.android.util.analytics.EventTracking
import logging.Logger

abstract class PopupAbstract : AppCompatActivity() {


    abstract fun getPopupType(): PopupTypes.PopupType

    abstract fun isPlanAvailable(): Boolean

    fun closePopup() {
        Logger.instance.log("CLOSE POPUP: ${getPopupType().label}")
        val manager = PopupTypes.PopupManagerHolder.getInstance()
        manager.setVisible(false)

        // Visibility is cleared in every case, but the close callback fires only when this type is
        // in the manager's open popups.
        if (manager.openPopups.contains(getPopupType())) {
            manager.popupsInterface?.let {
                it.notifyClosed(true)
            }
        }
    }

    public fun trackPurchase(toCheckout: Boolean = false) {
        Logger.instance.log("PURCHASE IN POPUP: ${getPopupType().label}")

        EventTracking.PopupEvents.PurchaseEvent(getPopupType(), toCheckout).track()
    }

    /**
     * purchasePopup and showPopup forward to the tracking methods with the same default arguments.
     */
    fun purchasePopup(toCheckout: Boolean = false) = trackPurchase(toCheckout)

    fun showPopup(abTest: String? = null) = trackShow(abTest)

    public fun trackShow(abTest: String? = null) {
        Logger.instance.log("SHOW POPUP: ${getPopupType().label}")

        EventTracking.PopupEvents.ShowEvent(getPopupType(), abTest).track()

        // Marks this popup as current on the shared manager, which closePopup later reads through
        // openPopups.
        PopupTypes.PopupManagerHolder.getInstance().setCurrentPopup(getPopupType())
    }
}
