package com.jalvonia.android.vpn_connection_manager

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.phone.PhoneTestSupport.alert
import com.jalvonia.android.phone.PhoneTestSupport.chooseItem
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.util.popups.PopupAbstract
import vpn.state.VpnDisconnected
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import app.archive.LocationsRepository
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.Protocol
import com.jalvonia.android.model.VpnConfigProtocol
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.encryptContent
import com.jalvonia.android.util.ping.PingMeasurement
import com.jalvonia.android.util.ping.PingProvider
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Before
import de.blinkt.openvpn.core.OpenVPNService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowVpnService
import vpn.state.VpnConnecting

/**
 * Robolectric has no shadow for VpnService.Builder (its address parsing needs Android's InetAddress):
 * this one accepts the addresses, routes and per-app filters and hands back a file in place of the TUN device.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    private lateinit var real: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = real

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder = real

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = real

    @Implementation
    fun addAllowedApplication(packageName: String): VpnService.Builder = real

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder = real

    @Implementation
    fun establish(): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
}

/**
 * Runs the services the app started, as the system would: a start of a service that still runs
 * goes to the same instance (a stop reaches the running tunnel); binds (OpenVPN's START_SERVICE)
 * are not starts. [bindOpenVpn] hands the OpenVPN service's binder to the app's binds.
 */
object StartedServices {
    private val running = mutableMapOf<String, ServiceController<out Service>>()

    /** Runs the next start of [cls]; fails if the app started none. */
    fun <T : Service> run(cls: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = null
        // The managers start their service from a coroutine: wait for the start.
        awaitMain {
            do {
                intent = shadowOf(app).nextStartedService
            } while (intent != null && (intent!!.component?.className != cls.name || intent!!.action == OpenVPNService.START_SERVICE))
            intent != null
        }
        val started = intent ?: error("${cls.simpleName} was not started")
        val current = running[cls.name]?.takeIf { it.get().javaClass == cls && !shadowOf(it.get()).isStoppedBySelf }
        @Suppress("UNCHECKED_CAST")
        val controller = (current as ServiceController<T>?)?.withIntent(started)
            ?: Robolectric.buildService(cls, started).create().also { running[cls.name] = it }
        return controller.startCommand(0, ++starts).get()
    }

    private var starts = 0

    fun bindOpenVpn() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildService(OpenVPNService::class.java).create()
        running[OpenVPNService::class.java.name] = controller
        val service = controller.get()
        val bind = Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, OpenVPNService::class.java), service.onBind(bind)
        )
    }

    /** Forgets the services of an earlier test (a new application runs them). */
    fun reset() = running.clear()
}

/** The home screen and the network settings' protocol picker as a phone user works them (the from-start tests share them). */
object VpnHome {
    private val app get() = RuntimeEnvironment.getApplication()

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Settings tab -> network settings -> protocol: taps the row named [name], does [then] there, goes back to home. */
    fun pick(main: Activity, name: String, then: () -> Unit = {}) {
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.networkRow).performClick()
        idle()
        main.findViewById<View>(R.id.clProtocol).performClick()
        idle()
        val list = alert().listView
        chooseItem((0 until list.adapter.count).single {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.protocol_name).text.toString() == name
        })
        then()
        (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        tab(main, R.id.navigation_home)
    }

    /** Taps connect; the system's VPN consent is allowed and an upsell the app shows first is closed. */
    fun tapConnect(main: Activity, vpn: JalvoNiaManager) {
        main.findViewById<View>(R.id.laBackground).performClick()
        awaitMain { vpn.getCurrentState() !is VpnDisconnected || shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).peekNextStartedActivity() ?: return
        val screen = next.component?.className?.let { Class.forName(it) }
        if (screen == null) {
            shadowOf(app).nextStartedActivity
            ShadowVpnService.setPrepareResult(null)
            shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        } else if (PopupAbstract::class.java.isAssignableFrom(screen)) {
            AppStart.open(shadowOf(app).nextStartedActivity).findViewById<View>(R.id.closeButton).performClick()
        }
    }

    /**
     * The tunnel state of the app's WireGuard manager ([amnezia]: AmneziaWG's), as its backend stand-in set it;
     * the managers hold it privately.
     */
    fun tunnelState(vpn: JalvoNiaManager, amnezia: Boolean): Any? {
        fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val manager = (vpn.field("managers") as Map<*, *>)[if (amnezia) "AWG" else "WIREGUARD"] ?: return null
        val tunnels = manager.field(if (amnezia) "tunnelBackend" else "wireguardVpn")!!
        return tunnels.javaClass.getMethod(if (amnezia) "getTunnelState" else "getState").invoke(tunnels)
    }
}

/** A server and configs of each protocol as the backend gives them. */
object VpnConfigs {
    val SERVER = Locations(
        id = 101, name = "Frankfurt", address = "de-fra", enabled = true, ip = "198.51.100.11",
        countryCode = "DE", supportedServices = "",
    )
    const val KEY_A = "yAnz5TF+lXXJte14tji3zlMNq+hd2rYUIgJBgB3fBmk="
    const val KEY_B = "xTIBA5rboUvnH4htodjb6e697QjLERt1NAB4mZqp8Dg="
    val WG = "[Interface]\nPrivateKey = $KEY_A\nAddress = 10.66.0.2/32\nDNS = 10.66.0.1\n\n" +
        "[Peer]\nPublicKey = $KEY_B\nAllowedIPs = 0.0.0.0/0, ::/0\nEndpoint = 198.51.100.11:51820\n"
    val AWG = WG.replace("DNS = 10.66.0.1\n", "DNS = 10.66.0.1\nJc = 4\nJmin = 40\nJmax = 70\nS1 = 15\nS2 = 68\nH1 = 1\nH2 = 2\nH3 = 3\nH4 = 4\n")
    fun ovpn(proto: String) = "client\ndev tun\nproto $proto\nremote 198.51.100.11 1194\nauth-user-pass\n" +
        "<ca>\n-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n</ca>\n"
    const val SS = """{"server":"198.51.100.13","server_port":8388,"local_address":"127.0.0.1",""" +
        """"local_port":1080,"password":"secret","method":"chacha20-ietf-poly1305"}"""
    val RIFT = "[listener.tun]\nmtu_size = 1280\nincluded_routes = [\"0.0.0.0/0\"]\n\n" +
        "[endpoint]\nhostname = \"rift.example\"\naddresses = [\"198.51.100.14:443\"]\nusername = \"\"\npassword = \"\"\n"
}

/**
 * Waits for the app's startup loading (AppInitializer), which sets the locations, the account and the user's own
 * address (its deferred completes once a JVM: a later test's application is waited for by the address it loads).
 */
fun awaitAppInit() = awaitMain(20_000) {
    Preferences().getOriginalIpAddress().isNotEmpty() && runBlocking { withTimeoutOrNull(10) { com.jalvonia.android.util.AppInitializer.awaitInitDeferred(); true } } == true
}

/** Runs the main looper (and lets worker threads run) until [done] holds or [timeoutMs] passes. */
fun awaitMain(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

/**
 * The JVM has no "AndroidCAStore"; this provider gives that name to the JDK's own CA certificates
 * so the app's certificate verifier can be built.
 */
object TestCaStoreProvider : java.security.Provider("TestCaStore", "1.0", "AndroidCAStore over the JDK cacerts") {
    private fun readResolve(): Any = TestCaStoreProvider

    init {
        putService(object : Service(this, "KeyStore", "AndroidCAStore", CaStoreSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = CaStoreSpi()
        })
    }

    fun install() {
        if (java.security.Security.getProvider(name) == null) java.security.Security.addProvider(this)
    }

    class CaStoreSpi : java.security.KeyStoreSpi() {
        private val ks = java.security.KeyStore.getInstance(java.security.KeyStore.getDefaultType()).apply {
            File(System.getProperty("java.home"), "lib/security/cacerts").inputStream().use { load(it, null) }
        }

        override fun engineGetKey(alias: String?, password: CharArray?) = ks.getKey(alias, password)
        override fun engineGetCertificateChain(alias: String?) = ks.getCertificateChain(alias)
        override fun engineGetCertificate(alias: String?) = ks.getCertificate(alias)
        override fun engineGetCreationDate(alias: String?) = ks.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String?, key: java.security.Key?, password: CharArray?, chain: Array<out java.security.cert.Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out java.security.cert.Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: java.security.cert.Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String?) = throw UnsupportedOperationException()
        override fun engineAliases(): java.util.Enumeration<String> = ks.aliases()
        override fun engineContainsAlias(alias: String?) = ks.containsAlias(alias)
        override fun engineSize() = ks.size()
        override fun engineIsKeyEntry(alias: String?) = ks.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String?) = ks.isCertificateEntry(alias)
        override fun engineGetCertificateAlias(cert: java.security.cert.Certificate?) = ks.getCertificateAlias(cert)
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
    }
}

/**
 * What the connection-rule tests share: a ConnectionManager over the app's locations repository,
 * pings that rank servers by id, and the states it emits. The app's singletons keep the first
 * test's application, so each rule class holds one test (each class runs in a JVM of its own).
 */
abstract class ConnectionRulesBase {
    protected lateinit var app: Application
    protected lateinit var repository: LocationsRepository
    protected lateinit var preferences: Preferences
    protected lateinit var manager: JalvoNiaManager
    protected lateinit var connection: ConnectionManager
    protected val emitted = mutableListOf<ConnectionManager.ConnectionState>()
    protected val attempts = mutableListOf<Pair<String, VpnProtocol>>()

    protected fun location(id: Int, name: String, group: String? = null) = Locations(
        id = id, name = name, address = name, enabled = true, ip = "198.51.100.$id", countryCode = "DE",
        supportedServices = "", protocols = listOf(Protocol("WIREGUARD", 51820, "wg-$id", group)),
    )

    /** The pings answer once this completes: a test that holds it back finds connect still picking the best server. */
    protected var pingsAnswer = CompletableDeferred(Unit)

    protected val pings = object : PingProvider {
        override suspend fun pingLocation(server: Locations): Float = server.id.toFloat()
        override suspend fun pingLocations(servers: List<Locations>): List<PingMeasurement> =
            pingsAnswer.await().let { servers.map { it to it.id.toFloat() } }
        override suspend fun pingAll(): Map<*, *> = emptyMap<Any, Any>()
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        awaitAppInit()
        ShadowVpnService.setPrepareResult(null)
        StartedServices.bindOpenVpn()
        preferences = Preferences()
        repository = LocationsRepository.getInstance()
        manager = JalvoNiaManager(app)
        connection = ConnectionManager(manager, ServerPicker(repository, pings), repository, preferences)
        CoroutineScope(Dispatchers.Main).launch { connection.connectionStateFlow().collect { emitted += it } }
        // Each attempt starts with the manager's first Connecting step.
        manager.addStateListener(object : VpnStateListener {
            override fun onStateChanged(state: VpnConnectionState) {
                if (state is VpnConnecting && state.percent == 10) attempts += state.serverName to state.protocol
            }
        })
    }

    protected fun saveConfig(server: Locations, protocol: VpnConfigProtocol, text: String) = runBlocking {
        repository.saveProtocolConfig(server.id, protocol, text.encryptContent())
    }

    protected fun endsInConfigError() = awaitMain { emitted.lastOrNull() is ConnectionManager.ConnectionState.ConfigError }
}
