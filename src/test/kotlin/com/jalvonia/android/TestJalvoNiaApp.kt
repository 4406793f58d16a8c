package com.jalvonia.android

import android.Manifest
import androidx.preference.PreferenceManager
import backend.BackendServer
import net.sf.sevenzipjbinding.SevenZip
import org.robolectric.Shadows
import java.net.ServerSocket
import java.nio.file.Files

/**
 * Robolectric uses this class in place of [JalvoNiaApp] in every test (a `Test` prefix in the
 * same package). Before the app starts anything, it points the app's manual API address setting
 * at a port on this machine, so no test reaches the addresses the code names, and serves the
 * backend replacement there ([startBackend]).
 */
class TestJalvoNiaApp : JalvoNiaApp() {

    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("custom_api_server_address", true)
            .putString("api_server_address", "127.0.0.1:$backendPort")
            .commit()
        // Android grants a manifest's normal permissions at install; Robolectric leaves that to the host.
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // The app asks the API for its startup data as it starts (AppInitializer): the replacement is there first,
        // as the README's start command starts it before the app.
        startBackend()
        archiveLibrary
        super.onCreate()
    }

    companion object {
        /** A free port, taken once per test class loader. */
        val backendPort: Int by lazy { ServerSocket(0).use { it.localPort } }

        /** Starts the backend replacement where the setting points; once per test class loader. */
        val backend: BackendServer by lazy { BackendServer(backendPort).start().also { it.trustThisJvm() } }

        fun startBackend(): BackendServer = backend

        /**
         * Loads the config archive's 7-Zip native library from a folder of this JVM's own, once per test class loader,
         * and removes it at exit. The library writes its copy over at every load (its hash check drops leading zeros and
         * never matches), so in the one folder that all JVMs share, each new test JVM rewrote the copy that the JVM
         * running beside it had loaded: that one died in SIGSEGV (mostly at exit). The platform is named because the
         * class path holds the x86-64 and arm64 jars, whose platform lists clash.
         */
        val archiveLibrary: Unit by lazy {
            val dir = Files.createTempDirectory("sevenzipjbinding").toFile()
            val arch = System.getProperty("os.arch")
            SevenZip.initSevenZipFromPlatformJAR(if (arch == "aarch64" || arch == "arm64") "Linux-arm64" else "Linux-amd64", dir)
            // Deleted in reverse order: the library, its folder, then ours.
            (listOf(dir) + SevenZip.getTemporaryArtifacts().reversed()).forEach { it.deleteOnExit() }
        }
    }
}
