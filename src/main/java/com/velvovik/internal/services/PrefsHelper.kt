package com.velvovik.internal.services

import android.content.SharedPreferences

/**
 * What the mediation remembers of the app's last requests, per CAS Id.
 */
internal object PrefsHelper {
    /** The size flags of the banner the app asked for last. */
    @JvmStatic
    fun saveBannerFlags(prefs: SharedPreferences?, flags: Int, casId: String) {
        prefs?.edit()?.putInt("banner_flags_$casId", flags)?.apply()
    }

    /** The last full-screen or native format the app asked for. */
    @JvmStatic
    fun saveFormat(prefs: SharedPreferences?, format: String, casId: String) {
        prefs?.edit()?.putString("last_format_$casId", format)?.apply()
    }
}
