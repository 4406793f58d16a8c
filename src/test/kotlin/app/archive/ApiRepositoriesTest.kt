package app.archive

import androidx.preference.PreferenceManager
import app.auth.AuthenticationRepository
import app.plans.PlansRepository
import app.usage.DataUsageRepository
import backend.BackendServer
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.model.VpnConfigProtocol
import com.jalvonia.android.util.decryptContent
import errors.ApiResult
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The server list, plans and data usage of a new account flow from the backend replacement into the app's database. */
@RunWith(RobolectricTestRunner::class)
class ApiRepositoriesTest {
    /** The backend replacement where the app's API address setting points. */
    private val server: BackendServer = TestJalvoNiaApp.startBackend()

    @Test
    fun serverListPlansAndUsageAreStoredForTheSignedUpAccount() = runBlocking {
        // The manual API address setting of the preferences screen points the app at the replacement.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("custom_api_server_address", true)
            .putString("api_server_address", server.address)
            .commit()
        // The new account is kept by AccountRepository; the API client signs the next calls with it.
        assertTrue(AuthenticationRepository().authenticateAnonymous() is ApiResult.Success)

        val locations = LocationsRepository()
        val plans = PlansRepository()
        val usage = DataUsageRepository()
        locations.fetchLocationsFromApi().await()
        plans.fetchPlans().await()
        usage.refreshUsage().await()

        // Read back from the database, not from memory.
        val storedLocations = LocationsRepository().apply { refreshLocations() }
        assertEquals(listOf("Frankfurt", "Amsterdam", "New York", "Tokyo", "London"), storedLocations.getLocations().map { it.name })
        val storedPlans = PlansRepository().apply { refreshPlans() }
        assertEquals(listOf("us_gb_31_a_r:us-gb-31-a-r", "us_gb_365_trial_7_r:us-gb-365-trial-7-r", "us_gb_183_a_r:us-gb-183-a-r",
            "us_gb_31_trial_3_r:us-gb-31-trial-3-r", "us_gb_365_trial_3_r:us-gb-365-trial-3-r", "us_gb_31_trial_7_r:us-gb-31-trial-7-r",
            "us_gb_365_a_r:us-gb-365-a-r", "us_gb_730_a", "us_gb_730_3_a"),
            storedPlans.getPlans().map { it.gapKey })
        val storedUsage = DataUsageRepository().apply { loadUsage() }
        assertEquals(10737418240L, storedUsage.getUsage()?.dataQuota)
    }

    @Test
    fun aConfigLongerThanOneExtractionChunkIsStoredWhole() = runBlocking {
        // Long enough that 7-Zip hands it over in several chunks; "é" is two bytes in UTF-8.
        val config = "[Interface]\n" + "# café\n".repeat(100_000)
        val archive = File(RuntimeEnvironment.getApplication().cacheDir, "configs.zip")
        ZipOutputStream(archive.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("7_WIREGUARD"))
            zip.write(config.toByteArray())
            zip.closeEntry()
        }
        ArchiveExtractor.extractConfigs(archive, "")

        val stored = VpnConfigRepository().getConfigContent(7, VpnConfigProtocol.WIREGUARD)
        assertEquals(listOf(VpnConfigProtocol.WIREGUARD), VpnConfigRepository().getConfig(7))
        assertTrue(stored?.decryptContent() == config)
    }
}
