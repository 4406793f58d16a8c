package com.jalvonia.android.vpn_connection_manager

import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Robolectric has no shadow for VpnService.Builder (its address parsing needs Android's InetAddress):
 * this one accepts the addresses and routes and hands back a file in place of the TUN device.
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
    fun establish(): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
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
