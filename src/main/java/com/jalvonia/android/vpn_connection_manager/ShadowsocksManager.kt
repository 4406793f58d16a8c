/*
 * Starts and stops a Shadowsocks proxy through the Shadowsocks library's Core. start creates a new
 * stored profile, copies host, port, password and method from the given Proxy, saves it, makes it
 * active and then starts the service. A null config or a database error is logged and reported
 * instead.
 */
package com.jalvonia.android.vpn_connection_manager

import android.content.Context
import com.github.shadowsocks.Core
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.valtavo.kotlinapiclient.model.Proxy
import com.jalvonia.android.util.analytics.AnalyticsHelper
import java.sql.SQLException
import timber.log.Timber

class ShadowsocksManager {
    fun start(applicationContext: Context, config: Proxy?) {
        if(config !== null) {
            try {
                // Each start creates a new profile record rather than reusing an earlier one.
                val profile = ProfileManager.createProfile(Profile())
                profile.host = config.server
                profile.remotePort = config.serverPort
                profile.password = config.password
                profile.method = config.method
                ProfileManager.updateProfile(profile)
                // The profile must be saved and made active before startService so that the
                // service runs with these settings.
                Core.switchProfile(profile.id)
                Core.startService()
            } catch (e: SQLException) {
                AnalyticsHelper.getInstance(applicationContext).trackError(e)
                Timber.e(e)
            }
        } else {
            Timber.e("No config for proxy SS")
            AnalyticsHelper.getInstance(applicationContext).trackError(Exception("No config for proxy SS"))
        }
    }

    fun stop() {
        Core.stopService()
    }
}
