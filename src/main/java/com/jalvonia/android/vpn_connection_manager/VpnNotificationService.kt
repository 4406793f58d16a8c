/*
 * Keeps a foreground status notification in step with the VPN state. Each plain start builds the
 * notification channel and a notification from the last known state. It then enters the foreground
 * under id 100 and registers as a state listener on the manager resolved from the application
 * context. onStateChanged redraws under the same id only when the state differs from the one
 * stored. Stopping and onDestroy unregister the listener. A start carrying ACTION_DISCONNECT stops
 * the tunnel instead of redrawing anything.
 */
package com.jalvonia.android.vpn_connection_manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import logging.Logger
import app.res.StringResources
import vpnres.VpnDrawables
import vpnres.VpnStrings
import vpn.state.DisconnectingState
import vpn.state.IdleState
import vpn.state.SelectingServerState
import vpn.state.ServerSelectState
import vpn.state.VpnConnected
import vpn.state.VpnConnecting
import vpn.state.VpnDisconnected

/**
 * Foreground service that displays a persistent VPN status notification
 * and updates it whenever the VPN connection state changes.
 */
class VpnNotificationService : Service(), VpnStateListener {

    companion object {
        /** The notification's Disconnect button: stops the tunnel and this service. */
        const val ACTION_DISCONNECT = "com.jalvonia.android.vpn_connection_manager.action.DISCONNECT"
    }

    /**
     * Returned by onBind so that in-process clients can reach this instance through getService.
     */
    private val binder = LocalBinder()
    /**
     * Stays null until attachToVpnManager runs, so detaching before that does nothing.
     */
    private var vpnManager: JalvoNiaManager? = null
    /**
     * Starts as IdleState, so the first notification shows the disconnected text.
     */
    private var currentState: VpnConnectionState = IdleState

    override fun onStateChanged(state: VpnConnectionState) {
        Logger.log("onVpnStateChanged: $state")
        // Repeated equal states skip the redraw, but currentState is still overwritten with the
        // newest object.
        if (currentState != state) {
            updateNotification(state)
        }
        currentState = state
    }

    /**
     * Creating a notification channel for the VPN status notification.
     */
    private fun createNotificationChannel() {
        val nm =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel id must match the one passed to Notification.Builder in createNotification.
        // IMPORTANCE_MIN keeps the notification low-key.
        val channel =
                NotificationChannel(
                        "zoog_vpn_status",
                        getString(StringResources.notification_channel_name),
                        NotificationManager.IMPORTANCE_MIN
                )
        channel.description =
                getString(StringResources.notification_channel_description)
        channel.enableLights(false)

        nm.createNotificationChannel(channel)
    }

    /**
     * Creates the VPN status notification.
     */
    private fun createNotification(): Notification.Builder {
        val builder = Notification.Builder(this, "zoog_vpn_status")
        val intent = Intent(this, MainActivity::class.java)
        val flags = PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)
        builder.setSmallIcon(VpnDrawables.ic_stat_vpn)
        builder.setContentTitle(getString(VpnStrings.notifcation_title))
        builder.setContentIntent(pendingIntent)
        // Request code 1 keeps this service intent apart from the activity intent, which uses code
        // 0. The action comes back through onStartCommand.
        val disconnectIntent = PendingIntent.getService(
            this, 1, Intent(this, VpnNotificationService::class.java).setAction(ACTION_DISCONNECT), flags
        )
        builder.addAction(
            Notification.Action.Builder(null, getString(StringResources.disconnect), disconnectIntent).build()
        )

        // The builder is returned unbuilt so that callers can add status text and timing before
        // build().
        return builder
    }

    private fun stopVpnService() {
        // The listener is removed first, so no updateNotification call can post the notification
        // again after stopForeground(true) removes it.
        detachFromVpnManager()
        stopForeground(true)
        stopSelf()
    }

    /**
     * Connected and connecting states show the server name and the protocol's readable name. Every
     * other state falls back to the disconnected text, except the two server-selection states.
     */
    private fun buildStatusText(state: VpnConnectionState): String =
        when (state) {
            is VpnConnected -> getString(
                StringResources.notification_connected,
                state.serverName,
                state.protocol.getHumanReadableName(this)
            )
            is VpnConnecting -> getString(
                StringResources.notification_connecting,
                state.serverName,
                state.protocol.getHumanReadableName(this)
            )
            is VpnDisconnected -> getString(StringResources.notification_disconnected)
            ServerSelectState, SelectingServerState -> getString(StringResources.state_selecting_server)
            IdleState -> getString(StringResources.notification_disconnected)
            DisconnectingState -> getString(StringResources.notification_disconnected)
            else -> getString(StringResources.notification_disconnected)
        }

    private fun startForegroundNotification() {
        try {
            createNotificationChannel()

            // The notification uses currentState, which is the last state heard, or IdleState on
            // the first start.
            val notification = createNotification().setContentText(buildStatusText(currentState)).build()
            // Id 100 is also used in updateNotification, so updates replace this notification
            // instead of adding a second one. It shows the last state heard: a start while the service
            // runs (a reconnect) redraws nothing when the state is unchanged. The state listener is
            // attached only after startForeground returns; any exception before that leaves it unattached.
            startForeground(100, notification)
            attachToVpnManager()
        } catch (e: Exception) {
            Logger.log("startForegroundNotification error: $e")
            // If setup fails, the service tears itself down. Detaching does nothing when the
            // listener was never attached.
            stopVpnService()
        }
    }

    private fun attachToVpnManager() {
        // The manager is resolved again on every plain start, and the reference is replaced each
        // time.
        vpnManager = JalvoNiaManager.resolve(applicationContext)
        vpnManager!!.addStateListener(this)
    }

    private fun detachFromVpnManager() {
        vpnManager?.removeStateListener(this)
    }

    /**
     * Updates the VPN status notification.
     *
     * @param state the VPN connection state.
     */
    private fun updateNotification(state: VpnConnectionState) {
        val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = createNotification()

        // Only a connected state shows a timestamp and chronometer. setWhen is reset on every
        // redraw, so the chronometer counts from the moment the connected state arrived.
        val isConnected = state is VpnConnected

        builder.setShowWhen(isConnected)
        builder.setUsesChronometer(isConnected)
        builder.setWhen(System.currentTimeMillis())
        builder.setContentText(buildStatusText(state))
        // Using the same id 100 as startForeground replaces the foreground notification instead of
        // adding a new one.
        notificationManager.notify(100, builder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The Disconnect action only asks the manager to stop the VPN. It does not rebuild the
        // notification or change foreground status.
        if (intent?.action == ACTION_DISCONNECT) {
            JalvoNiaManager.resolve(applicationContext).stopVpn()
            return START_NOT_STICKY
        }
        startForegroundNotification()
        // START_NOT_STICKY keeps the system from restarting the service after it is killed unless
        // a new start intent arrives.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder {
        Logger.log("onBind:")
        return binder
    }

    override fun onCreate() {
        Logger.log("onCreate:")
        super.onCreate()
    }

    override fun onDestroy() {
        Logger.log("onDestroy:")
        detachFromVpnManager()
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        /**
         * Gives bound clients in the same process a direct reference to the running service.
         */
        fun getService(): VpnNotificationService = this@VpnNotificationService
    }
}
