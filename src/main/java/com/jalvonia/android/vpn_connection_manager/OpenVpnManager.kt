/*
 * Drives an OpenVPN connection through the bundled OpenVPN service and turns its status callbacks
 * into the app's connection-state and statistic models. Construction binds the service, and
 * setStateListener registers this object with the global VpnStatus listener lists so that
 * updateState and updateByteCount reach the stored listeners. start parses a config stream into a
 * profile, fills in the credentials, server address and optional SOCKS5 proxy, registers the
 * profile, launches it through an activity intent and starts a once-per-second uptime loop. Byte
 * and uptime updates merge into lastStatistic, which a disconnect resets to zeros. stop cancels
 * the loop and asks the bound service to stop, and close unbinds and unregisters.
 */
package com.jalvonia.android.vpn_connection_manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.jalvonia.android.activity.bririra.mapper.toModule
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.Proxy
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.presentation.MainActivity
import app.account.repository.AccountRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.Utils.Companion.logDebug
import com.jalvonia.android.util.analytics.AnalyticsHelper
import com.jalvonia.android.vpn_connection_manager.base.VpnConnected
import com.jalvonia.android.vpn_connection_manager.base.VpnConnecting
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionManager
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnDisconnected
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import com.jalvonia.android.vpn_connection_manager.base.VpnStateUnknown
import com.jalvonia.android.vpn_connection_manager.base.VpnStatistic
import com.jalvonia.android.vpn_connection_manager.base.VpnStatisticListener
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.Connection
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus.ByteCountListener
import de.blinkt.openvpn.core.VpnStatus.StateListener
import de.blinkt.openvpn.core.VpnStatus.addByteCountListener
import de.blinkt.openvpn.core.VpnStatus.addStateListener
import de.blinkt.openvpn.core.VpnStatus.logException
import de.blinkt.openvpn.core.VpnStatus.removeByteCountListener
import de.blinkt.openvpn.core.VpnStatus.removeStateListener
import de.blinkt.openvpn.core.VpnStatus.setMainActivityIntent
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class OpenVpnManager(private val applicationContext: Context,
                     private val preferences: Preferences = Preferences()
): VpnConnectionManager, StateListener, ByteCountListener {

  /**
   * Set only once the bound service connects. It is null before binding completes and after a
   * disconnect or unbind, and stop then leaves the tunnel untouched.
   */
  private var openVpnService: IOpenVPNServiceInternal? = null

  /**
   * Captured in start and copied into every connected or connecting state that mapVpnState builds.
   */
  private var serverName: String = ""

  private var vpnStateListener: VpnStateListener? = null
  private var vpnStatisticListener: VpnStatisticListener? = null
  /**
   * Raw state string from the last updateState call, kept so getState can map it again on demand.
   * The initial UNKNOWN maps to VpnStateUnknown.
   */
  private var lastVpnState: String = VPN_STATE_UNKNOWN

  /**
   * Keeps openVpnService in step with the binding. The same object must be passed to unbindService
   * in close.
   */
  private val serviceConnection = object: ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
      Timber.d("onServiceConnected:")
      logDebug(TAG, "onServiceConnected:")
      openVpnService = IOpenVPNServiceInternal.Stub.asInterface(service)
    }

    override fun onServiceDisconnected(arg0: ComponentName) {
      Timber.d("onServiceDisconnected:")
      logDebug(TAG, "onServiceDisconnected:")
      openVpnService = null
    }

    override fun onBindingDied(name: ComponentName?) {
      Timber.d("onBindingDied:")
      logDebug(TAG, "onBindingDied:")
      super.onBindingDied(name)
    }

    override fun onNullBinding(name: ComponentName?) {
      Timber.d("onNullBinding:")
      logDebug(TAG, "onNullBinding:")
      super.onNullBinding(name)
    }

  }

  /**
   * Latest merged statistic. Each update copies it and replaces only the fields it knows, so byte
   * counts and uptime from separate sources end up in one value.
   */
  var lastStatistic: VpnStatistic? = null
    private set
  /**
   * Built on the main dispatcher, so the uptime loop and its listener calls run on the main
   * thread.
   */
  val statisticScope = CoroutineScope(MainScope().coroutineContext + CoroutineName("statistic"))

  private var statisticJob: Job? = null

  /**
   * Maps the stored string at call time, so the result carries the current serverName and
   * protocol.
   */
  fun getState(): VpnConnectionState {
    return mapVpnState(lastVpnState)
  }

  /**
   * Binding starts at once, but openVpnService stays null until onServiceConnected arrives
   * asynchronously.
   */
  init {
    Timber.d("init:")
    logDebug(TAG, "init:")
    bindService(applicationContext)
  }

  override fun setStateListener(listener: VpnStateListener?) {
    Timber.d("setStateListener: service=${openVpnService}")
    logDebug(TAG, "setStateListener: service=${openVpnService}")
    // Rebinds when the service reference was lost, for instance after close cleared it.
    if (openVpnService == null) bindService(applicationContext)
    this.vpnStateListener = listener
    // Without these two registrations updateState and updateByteCount never run. close removes
    // them again.
    addStateListener(this)
    addByteCountListener(this)
  }

  override fun setStatisticListener(listener: VpnStatisticListener?) {
    this.vpnStatisticListener = listener
  }

  override fun start(
    context: Context,
    server: Locations,
    inputStream: InputStream, proxy: Proxy?) {
    Timber.d("start:")
    logDebug(TAG, "start:")
    // account may be null, in which case the profile's username and password are set to null.
    val account = AccountRepository.getInstance().account
    serverName = server.name
    // Clears the reconnecting flag before a fresh start.
    preferences.reconnecting = false
    try {
      val isr = InputStreamReader(inputStream)
      val cp = ConfigParser()
      cp.parseConfig(isr)
      val vp = cp.convertProfile()

      vp.mUsername = account?.email
      vp.mPassword = account?.password
      Timber.e("START OPEN VPN account: ${account?.email}")
      logDebug(TAG, "START OPEN VPN account: ${account?.email}")

      vp.mName = server.name
      // Limits connection retries to one. The value is a string because the profile field stores
      // it as text.
      vp.mConnectRetryMax = "1"

      // Every connection entry in the parsed config is pointed at server.ip, which replaces any
      // remote host the config named.
      for (connection in vp.mConnections) {
        connection.mServerName = server.ip
        connection.mProxyType = Connection.ProxyType.NONE
        if (proxy != null) {
          connection.mProxyType = Connection.ProxyType.SOCKS5
          connection.mProxyName = proxy.localAddress
          connection.mProxyPort = proxy.localPort.toString()
          Timber.d("v2RayProtocol: proxy_type: ${connection.mProxyType}")
          Timber.d("v2RayProtocol: proxy_name: ${proxy.localAddress}")
          Timber.d("v2RayProtocol: proxy_port: ${proxy.localPort}")
          logDebug(TAG, "v2RayProtocol: proxy_name: ${proxy.localAddress}")
        }
      }

      // Excludes the proxy's remote server from the tunnel routes, so the proxy's own traffic is
      // not routed back into the VPN.
      if(proxy != null) {
        vp.mExcludedRoutes = proxy.server
        Timber.d("v2RayProtocol: proxy_exclude_routes: ${proxy.server}")
        logDebug(TAG, "v2RayProtocol: proxy_exclude_routes: ${proxy.server}")
      }

      // The profile must be registered before launching, because the intent refers to it only by
      // its UUID.
      ProfileManager.getInstance(context).addProfile(vp)
      val intent = Intent(context, LaunchVPN::class.java)

      intent.putExtra(
        "de.blinkt.openvpn.shortcutProfileUUID",
        vp.uuid.toString()
      )
      intent.putExtra(
        "de.blinkt.openvpn.showNoLogWindow", true
      )
      // NEW_TASK is needed because the caller may pass a non-activity context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      intent.action = Intent.ACTION_MAIN

      context.startActivity(intent)

      // Report the connection uptime once per second
      statisticJob?.cancel()
      // Reports nothing while mConnecttime is 0. Otherwise it reports uptime as now minus the
      // connect time; for example, a connect time of 1,000,000 ms and a current time of 1,005,000
      // ms give 5000 ms. The loop runs until stop or the next start cancels it, and a disconnect
      // state does not end it.
      statisticJob = statisticScope.launch {
        while (true) {
          val ct = OpenVPNService.mConnecttime
          if (ct != 0L) {
            onUptimeUpdate(System.currentTimeMillis() - ct)
          }
          delay(1000)
        }
      }

      // Passes the mode and the two package lists stored in preferences to OpenVPNService.
      OpenVPNService.setBririRaPackages(
        preferences.alreTiaType.toModule(),
        preferences.allowedAlreTiaPackages,
        preferences.notAllowedAlreTiaPackages
      )

    } catch (e: ConfigParser.ConfigParseError) {
      // A parse or read error is logged and reported. Nothing is launched, no uptime loop starts
      // and no state is emitted, so listeners keep their previous state.
      Timber.e(e)
      AnalyticsHelper.getInstance(applicationContext).trackError(e)
      e.printStackTrace()
    } catch (e: IOException) {
      Timber.e(e)
      AnalyticsHelper.getInstance(applicationContext).trackError(e)

      e.printStackTrace()
    }
  }

  override fun stop() {
    Timber.d("stop:")
    logDebug(TAG, "stop:")
    try {
      // The uptime loop is cancelled first so that no uptime updates follow a stop.
      statisticJob?.cancel()
      statisticJob = null
      // Skipped without error when the service is not bound.
      openVpnService?.stopVPN(false)
    } catch (e: RemoteException) {
      Timber.e(e.localizedMessage)
      AnalyticsHelper.getInstance(applicationContext).trackError(e)
      e.printStackTrace()
      logException(e)
    }
  }

  /**
   * After this, no callbacks reach the listeners. A later setStateListener binds and registers
   * again.
   */
  override fun close(context: Context) {
    unbindService(context)
    removeStateListener(this)
    removeByteCountListener(this)
  }

  /**
   * Bind the service
   */
  private fun bindService(context: Context) {
    Timber.d("bindService:")
    val vpnService = Intent(context, OpenVPNService::class.java)
    vpnService.action = "de.blinkt.openvpn.START_SERVICE"
    context.bindService(vpnService, serviceConnection, Context.BIND_AUTO_CREATE)
    setMainActivityIntent(Intent(context, MainActivity::class.java))
  }

  /**
   * Unbind the service.
   */
  private fun unbindService(
    context: Context,
  ) {
    Timber.d("unbindService:")
    context.unbindService(serviceConnection)
    // Cleared by hand because Android does not call onServiceDisconnected after a deliberate
    // unbind.
    openVpnService = null
  }

  override fun updateState(
    state: String?,
    logmessage: String?,
    localizedResId: Int,
    level: ConnectionStatus?,
    intent: Intent?,
  ) {
    val vpnState = mapVpnState(state)
    Timber.e("updateState: state=$state, log=[$logmessage], vpnState=$vpnState")
    logDebug(TAG, "updateState: state=$state, log=[$logmessage], vpnState=$vpnState")
    // The listener is notified before lastVpnState changes, so a getState call made inside the
    // callback still returns the previous state.
    vpnStateListener?.onVpnStateChanged(vpnState)
    // A null state is stored as UNKNOWN.
    lastVpnState = state ?: VPN_STATE_UNKNOWN
    if (vpnState is VpnDisconnected) {
      // On disconnect, bytes in, bytes out and uptime are all reset to zero and pushed to the
      // listener.
      val statistic = VpnStatistic(0, 0, 0)
      vpnStatisticListener?.onStatisticUpdated(statistic)
      lastStatistic = statistic
    }
  }

  /**
   * Map the vpn state to [VpnConnectionState].
   */
  private fun mapVpnState(state: String?): VpnConnectionState {
    // The protocol is read on each call, so states reflect the current selection.
    val pr = VpnProtocol.getProtocol()
    // Connecting steps act as progress values from 1 to 90; for example, "AUTH" gives step 60 and
    // "ADD_ROUTES" gives 90. "EXITING", "AUTH_FAILED" and "NOPROCESS" become disconnected states
    // carrying a tagged Throwable. Any other string, including null, maps to VpnStateUnknown.
    return when (state) {
      "CONNECTED" -> VpnConnected(
        serverName = serverName,
        protocol = pr
      )
      "RECONNECTING" -> VpnConnecting(
        serverName = serverName,
        protocol = pr,
        step = 1
      )
      "VPN_GENERATE_CONFIG" -> VpnConnecting(
        serverName = serverName,
        protocol = pr,
        step = 20
      )
      "NONETWORK" -> VpnConnecting(
        serverName = serverName,
        protocol = pr,
        step = 30
      )
      "EXITING" -> VpnDisconnected(Throwable("OPENVPN_EXITING"))
      "AUTH_FAILED" -> VpnDisconnected(Throwable("OPENVPN_AUTH_FAILED"))
      "GET_CONFIG" -> VpnConnecting(
        serverName = serverName,
        protocol = pr,
        step = 70
      )
      "ASSIGN_IP" -> VpnConnecting(
        serverName = serverName,
        protocol = pr,
        step = 80
      )
      "AUTH" -> VpnConnecting(
        serverName = serverName,
        protocol = pr,
        step = 60
      )
      "WAIT" -> VpnConnecting(
        serverName = serverName,
        protocol = pr,
        step = 50
      )
      "TCP_CONNECT" -> VpnConnecting(
        serverName = serverName,
        protocol = pr,
        step = 40
      )
      "ADD_ROUTES" -> VpnConnecting(
        serverName = serverName,
        protocol = pr,
        step = 90
      )
      "NOPROCESS" -> VpnDisconnected(Throwable("OPENVPN_NO_PROCESS"))
      "USER_VPN_PERMISSION" -> VpnConnecting(
        serverName = serverName,
        protocol = pr,
        step = 10
      )
      else -> VpnStateUnknown
    }
  }

  /**
   * The first update, with no prior statistic, builds VpnStatistic(sent, received, 0) by position.
   * Later updates copy lastStatistic, replace bytesOut and bytesIn, and keep the uptime.
   */
  private fun onBytesUpdate(
    received: Long,
    sent: Long) {
    val vpnStatistic = lastStatistic?.copy(bytesOut = sent, bytesIn = received)
      ?: VpnStatistic(sent, received, 0)
    vpnStatisticListener?.onStatisticUpdated(vpnStatistic)
    lastStatistic = vpnStatistic
  }

  /**
   * Keeps the byte counts and replaces only the uptime. With no prior statistic, both byte counts
   * start at 0.
   */
  private fun onUptimeUpdate(uptime: Long) {
    val vpnStatistic = lastStatistic?.copy(uptime = uptime)
      ?: VpnStatistic(0, 0, uptime)
    vpnStatisticListener?.onStatisticUpdated(vpnStatistic)
    lastStatistic = vpnStatistic
  }

  /**
   * Only the cumulative totals are used; the per-interval diffs are ignored.
   */
  override fun updateByteCount(
    `in`: Long,
    out: Long,
    diffIn: Long,
    diffOut: Long,
  ) {
    onBytesUpdate(`in`, out)
  }

  override fun setConnectedVPN(uuid: String?) {
  }

  companion object {
    private var TAG = "OpenVpnManager"
    @Deprecated("")
    const val VPN_STATE_UNKNOWN = "UNKNOWN"
  }
}
