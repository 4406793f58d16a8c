package com.jalvonia.android.util.popups

/**
 * Implemented by the screen that asked [Popups] for a popup while connecting.
 */
interface PopupsInterface {

    /** Called when no popup was shown for a connect, so the connection goes on. */
    fun resumeConnect()

    /** Called when a popup that was opened during a connect is closed. */
    fun notifyClosed(closed: Boolean)
}
