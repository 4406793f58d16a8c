/*
 * Keeps an in-memory list of VPN locations, loads it from the local config store and builds the
 * list models for the phone, TV, streaming and favorites screens. These models are built by
 * filtering on protocol support, stored id lists and the selected location. Locations fetched from
 * the API are mapped and saved to the store. A config archive is downloaded and extracted at most
 * once a day unless the updating flag forces it, and a timestamp preference records the last
 * success. The shared state is the locations field, which the filtering methods read. After
 * configs are extracted, refreshAndSort rebuilds that field so that only locations with stored
 * configs remain.
 */
package app.archive

import com.jalvonia.android.util.getFavoriteIds
import com.jalvonia.android.util.getFavoriteLocationIds
import com.jalvonia.android.util.getLastUpdateTime
import com.jalvonia.android.util.setConfigUpdateTime
import app.account.LocationsRemoteDataSource
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.FavoriteServer
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.model.ServerListItem
import com.jalvonia.android.model.StreamingServer
import com.jalvonia.android.model.VpnConfigEntity
import com.jalvonia.android.model.VpnConfigProtocol
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import errors.ApiException
import errors.ApiResult
import errors.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.LocationMapper
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Default arguments pull collaborators from the application singleton; getInstance hands out one
 * lazily built instance, but the constructor stays public.
 */
class LocationsRepository(
    private val remoteSource: VpnConfigRepository = VpnConfigRepository(),
    private val apiService: LocationsRemoteDataSource = JalvoNiaApp.getInstance().getLocationsRemoteDataSource(),
    private val preferences: Preferences = Preferences()
) {

    /**
     * Long-lived IO scope for the background staleness check launched from updateConfigs, so that
     * work outlives the caller's coroutine.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())

    companion object {
        private const val TAG = "LocationsRepository"
        // 24 hours in milliseconds: 24 × 60 × 60 × 1000.
        private const val ONE_DAY_MS = 86_400_000L

        // Kotlin's default lazy is synchronized, so concurrent first calls still build a single
        // instance.
        private val lazyInstance: Lazy<LocationsRepository> = lazy { LocationsRepository() }

        fun getInstance(): LocationsRepository {
            return lazyInstance.value
        }
    }

    /**
     * Renames the JVM getter so it does not clash with the getLocations() function declared below.
     */
    @get:JvmName("locationsValue")
    var locations: List<Locations> = emptyList()

    fun getLocations(): List<Locations> = locations

    /**
     * When set to true from outside through updatingFlag, the next updateConfigs call consumes it
     * and downloads the archive even if the configs are fresh.
     */
    private val updating = AtomicBoolean(false)
    val updatingFlag: AtomicBoolean
        get() = updating

    /**
     * The first list holds locations whose ids come from getRecentServerIds and the second list
     * holds the remaining supported ones; each item is flagged when its id, as a string, is in the
     * getFavoriteLocationIds set. For example, with stored ids "3,7" and locations 3, 5 and 7, the
     * lists are [3, 7] and [5].
     */
    suspend fun getServerLists(): Pair<List<ServerList>, List<ServerList>> {
        val favoriteLocations = getFavoriteLocations()
        val availableLocations = getFilteredLocations(favoriteLocations.map { it.id })
        val recentLocations = preferences.getFavoriteLocationIds()
        return favoriteLocations.map { ServerList(it, 2, recentLocations.contains(it.id.toString())) } to
                availableLocations.map { ServerList(it, 4, recentLocations.contains(it.id.toString())) }
    }

    /**
     * Same split as getServerLists, but each item only marks whether it equals the selected
     * location.
     */
    suspend fun getTvServerLists(): Pair<List<ServerListItem>, List<ServerListItem>> {
        val favoriteLocations = getFavoriteLocations()
        val availableLocations = getFilteredLocations(favoriteLocations.map { it.id })
        val selectedLocation = getSelectedLocation()
        return favoriteLocations.map { ServerListItem.ServerListTV(it, it == selectedLocation) } to
                availableLocations.map { ServerListItem.ServerListTV(it, it == selectedLocation) }
    }

    /**
     * sortedBy is stable, so sorting by name and then by enabled descending puts enabled locations
     * first, each group in name order: B(on), A(off), C(on) becomes A, B, C and then B, C, A.
     */
    private suspend fun getFilteredLocations(excludedLocationsList: List<Int>): List<Locations> {
        val protocol = VpnProtocol.getProtocol().value
        return locations.filter { location ->
            location.id !in excludedLocationsList && isProtocolSupported(location)
        }
            .sortedBy { it.name }
            .sortedByDescending { it.enabled }
    }

    /**
     * Get all the Locations saved in LocalDB.
     *
     * @return list of Locations stored in LocalDB.
     */
    private suspend fun getLocationsFromDb(): List<Locations> {
        AppLogger.debug(TAG, "Get locations from local DB")
        // A null result from the store becomes an empty list.
        return remoteSource.getLocations().orEmpty()
    }

    /**
     * Get all enabled [Locations].
     *
     * @return list of locations.
     */
    fun getEnabledLocations() = locations
        .filter { it.enabled && isProtocolSupported(it) }

    /** Streaming locations filtered by the active VPN protocol. */
    private fun getStreamingLocations(): List<Locations> {
        val protocol = VpnProtocol.getProtocol().value
        // Keeps locations tagged "Streaming" that pass the protocol check, ordered like
        // getFilteredLocations.
        return locations.filter {
            it.types.contains("Streaming") && isProtocolSupported(it)
        }.sortedBy { it.name }
            .sortedByDescending { it.enabled }
    }

    /**
     * Builds a flat list that starts with an Auto entry, which is marked when no location is
     * selected. A Recent header and its items follow only if some streaming location is also in
     * the recent list. Then comes the All header with every other streaming location, so each
     * location appears exactly once.
     */
    suspend fun getStreamingServers(): List<StreamingServer> = withContext(Dispatchers.IO) {
        val serverItems = mutableListOf<StreamingServer>()
        val streamingLocations = getStreamingLocations()
        val recentServers = getFavoriteLocations()
        val selectedLocation = getSelectedLocation()
        serverItems.add(StreamingServer.ServerAuto(selectedLocation == null))
        if (streamingLocations.any { it in recentServers }) {
            serverItems.add(StreamingServer.ServerHeaderRecent)
            serverItems.addAll(
                streamingLocations.filter { it in recentServers }
                    .map { StreamingServer.ServerItem(it, it == selectedLocation) }
            )
        }
        serverItems.add(StreamingServer.ServerHeaderAll())
        serverItems.addAll(
            streamingLocations.filter { it !in recentServers }
                .map { StreamingServer.ServerItem(it, it == selectedLocation) }
        )
        serverItems
    }

    /**
     * Check if the protocol from [Locations] currently set up in [VpnProtocol.protocol].
     */
    fun isProtocolSupported(location: Locations): Boolean =
        if (preferences.getProtocolSetting() == "Auto") {
            val requiredValues = VpnProtocol.getRequireProtocols().map { requireProtocol -> requireProtocol.resolvedValue }
            location.protocols.any { requiredValues.contains(it.protocol) }
        } else {
            val resolvedValue = VpnProtocol.getProtocol().resolvedValue
            location.protocols.any { it.protocol == resolvedValue }
        }

    /**
     * Reloads [locations] from the local DB.
     */
    suspend fun refreshLocations() {
        withContext(Dispatchers.IO) {
            // Loads the raw stored list with no protocol matching, unlike refreshAndSort.
            locations = getInstance().getLocationsFromDb()
        }
    }

    /**
     * Stores [configPath] for [protocol] of the location [locationId].
     *
     * @param [locationId] Location Id
     *
     * @see getConfigFile
     */
    suspend fun saveProtocolConfig(
        locationId: Int,
        protocol: VpnConfigProtocol,
        configPath: String
    ) {
        remoteSource.insertConfig(locationId, protocol, configPath)
    }

    suspend fun cacheLocations(
        locations: List<VpnConfigEntity>
    ) {
        remoteSource.insertConfigs(locations)
    }

    /**
     * Returns a Deferred at once; the request runs on a fresh IO scope that is not tied to the
     * caller, so cancelling the caller does not cancel it, and callers must await the result.
     */
    suspend fun downloadConfig(configFileName: String, refreshConfig: Boolean = false) =
        CoroutineScope(Dispatchers.IO).async {
            apiService.fetchConfig(configFileName, refreshConfig)
        }

    suspend fun fetchServerConfig(configFileName: String) =
        CoroutineScope(Dispatchers.IO).async {
            apiService.fetchConfigProxy(configFileName)
        }

    suspend fun fetchUserConfig(configFileName: String) =
        CoroutineScope(Dispatchers.IO).async {
            apiService.fetchConfigXrayProxy(configFileName)
        }

    /**
     * Replaces the whole in-memory list with the stored locations that still have at least one
     * usable protocol config.
     */
    suspend fun refreshAndSort() {
        withContext(Dispatchers.IO) {
            val configs = getLocationsFromDb()
            val availableLocations = matchLocationsWithProtocols(configs)
            locations = availableLocations
        }
    }

    private suspend fun saveLocationsToDb(locations: List<Locations>) {
        withContext(Dispatchers.IO) {
            AppLogger.debug(TAG, "Set locations to local DB")
            // An empty list leaves both the store and the in-memory list untouched, so an empty
            // API response does not wipe cached locations.
            if (locations.isNotEmpty()) {
                remoteSource.saveExtractedConfigs(locations)
                this@LocationsRepository.locations = locations
            }
        }
    }

    /** Run before the server list is fetched after a sign-in: brings the cached configs up to date. */
    suspend fun prepareLocations() = updateConfigs()

    suspend fun updateConfigs() {
        // compareAndSet reads and clears the flag in one atomic step, so only one caller consumes
        // a forced update.
        val refreshConfig = updating.compareAndSet(true, false)
        if (refreshConfig) {
            // The forced download suspends the caller until it ends; the other branch returns
            // immediately and checks staleness in the background.
            forceConfigsUpdate()
        } else {
            scope.launch {
                try {
                    updateConfigsIfStale()
                } catch (e: Exception) {
                    AppLogger.error(TAG+" Archive", "Error during configs update: ${e.message}")
                }
            }
        }
    }

    suspend fun updateConfigsIfStale() = withContext(Dispatchers.IO) {
        val lastUpdateTimestamp = preferences.getLastUpdateTime()
        // Example: if the last update was 10 hours ago, 36,000,000 < 86,400,000, so nothing is
        // downloaded.
        if (System.currentTimeMillis() - lastUpdateTimestamp < ONE_DAY_MS) {
            AppLogger.info(TAG+" Archive", "Configs are up to date. Last update: ${Date(lastUpdateTimestamp)}")
            return@withContext
        }

        AppLogger.info(TAG+" Archive", "Refreshing cached configs from API.")
        downloadArchive()
    }

    private suspend fun downloadArchive() = withContext(Dispatchers.IO) {
        apiService.fetchZipConfig().onSuccess { response ->
            if (!response.isSuccessful || response.body() == null) {
                AppLogger.error(TAG+" Archive", "Failed to download zip configs: Code ${response.code()}")
                return@onSuccess
            }

            // Uses the file name from the Content-Disposition header when it can be parsed,
            // otherwise "configs.7z".
            val archiveName = ArchiveExtractor.parseContentDispositionFileName(response.headers()) ?: "configs.7z"

            try {
                val tempFile = ArchiveExtractor.downloadToCache(response.body()!!, archiveName)
                AppLogger.debug(TAG+" Archive", "Downloaded archive name: $archiveName. Size: ${tempFile.length()}")

                ArchiveExtractor.extractConfigs(tempFile, ArchiveExtractor.decodeFileName(archiveName))
                tempFile.delete()
                // The timestamp is written only after extraction succeeds; any exception skips
                // this line and is only logged.
                preferences.setConfigUpdateTime(System.currentTimeMillis())
                AppLogger.debug(TAG+" Archive", "Updated configs timestamp in preferences")
            } catch (e: Exception) {
                AppLogger.error(TAG+" Archive", "Error processing 7z configs: ${e.message}")
            }
        }.onFailure { e ->
            AppLogger.error(TAG+" Archive", "Network error downloading zip configs: ${e.message}")
        }
    }

    private suspend fun matchLocationsWithProtocols(configs: List<Locations>): List<Locations> {
        // mapNotNull drops locations for which no protocol survives filterLocationProtocols.
        return configs.mapNotNull {
            val protocols = remoteSource.getConfig(it.id)
            filterLocationProtocols(it, protocols)
        }
    }

    private fun filterLocationProtocols(
        location: Locations,
        protocols: List<VpnConfigProtocol>
    ): Locations? {
        // Filters location protocols against the stored configs. WIREGUARD is always dropped.
        // SS_SHADOWSOCKSR is kept whenever an SS_XR_PR config is stored. Any other protocol is
        // kept only if a stored config's enum name equals it. For example, with stored [SS_XR_PR],
        // the list [WIREGUARD, SS_SHADOWSOCKSR, OPENVPN] becomes [SS_SHADOWSOCKSR].
        val shouldRemoveSSR = VpnConfigProtocol.SS_XR_PR in protocols
        val filteredProtocols = location.protocols.filter { protocol ->
            when {
                protocol.protocol == "WIREGUARD" -> false
                shouldRemoveSSR && protocol.protocol == "SS_SHADOWSOCKSR" -> true
                protocols.any { it.name == protocol.protocol } -> true
                else -> false
            }
        }

        // Returns null when nothing survives, which tells the caller to drop the location.
        return if (filteredProtocols.isEmpty()) null else location.copy(protocols = filteredProtocols)
    }

    private suspend fun forceConfigsUpdate() {
        try {
            // Skips the one-day check; errors are logged and not rethrown.
            downloadArchive()
        } catch (e: Exception) {
            AppLogger.error(TAG+" Archive", "Error during force configs update: ${e.message}")
        }
    }

    suspend fun getConfigFile(
        locationId: Int,
        protocol: VpnConfigProtocol
    ) = withContext(Dispatchers.IO) {
        remoteSource.getConfigContent(locationId, protocol)
    }

    fun getNonCurrentLocations(): List<Locations> {
        val disableOtherLocations = preferences.isCurrentCountryHidden()
        val currentCountry = preferences.getCurrentCountryCode()
        val availableLocations = getEnabledLocations()
        val locations = mutableListOf<Locations>()
        availableLocations.forEach {
            // Only when the hide setting is on are locations in the current country dropped;
            // otherwise every enabled, supported location is kept.
            val countryCode = if (disableOtherLocations) it.countryCode == currentCountry else false
            if (!countryCode) {
                locations.add(it)
            }
        }
        return locations
    }

    suspend fun getFavoriteServers(): List<FavoriteServer> = withContext(Dispatchers.IO) {
        // Union of the two stored id sets, compared as strings against location ids.
        val favoriteLocationIds = preferences.getFavoriteLocationIds().union(preferences.getFavoriteIds())
        // Passing an empty exclusion list keeps every supported location in sorted order; disabled
        // ones are then removed.
        val filteredLocations = getFilteredLocations(emptyList()).filter { it.enabled && favoriteLocationIds.contains(it.id.toString()) }
        filteredLocations.map {
            FavoriteServer.LocationServer(it, it.id == preferences.getSelectedLocationId(), true)
        }
    }

    suspend fun fetchLocationsFromApi() = CoroutineScope(Dispatchers.IO).async {
        AppLogger.info(TAG, "Get locations from API")
        val response = apiService.fetchLocations()
        when (response) {
            is ApiResult.Success -> {
                // On success the servers are mapped and saved, and saveLocationsToDb ignores an
                // empty result.
                val apiServers = response.value.servers
                AppLogger.debug(TAG, "Get locations from API_servers: ${apiServers.size}")
                AppLogger.info(TAG, "Locations updated: ${apiServers.size} server(s)")
                val locations = apiServers.map { LocationMapper.toLocation(it) }
                saveLocationsToDb(locations)
            }
            is ApiResult.Failure -> {
                // A timeout or load error also clears the saved API server before the exception is
                // thrown.
                if (response.errorType == ErrorType.TIME_OUT || response.errorType == ErrorType.ERROR_LOAD_DATA) {
                    AppLogger.error(TAG, "Infrastructure error on servers_v2 (${response.errorType}). Resetting saved API server.")
                    preferences.setApiServer(null)
                }
                when (response.errorType) {
                    // A timeout keeps its response code; every other failure becomes
                    // ERROR_LOAD_DATA with code -1, and it surfaces when the Deferred is awaited.
                    ErrorType.TIME_OUT -> throw ApiException(response.errorType, response.code)
                    else -> throw ApiException(ErrorType.ERROR_LOAD_DATA, -1)
                }
            }
        }
    }

    private suspend fun getFavoriteLocations(): List<Locations> {
        val protocol = VpnProtocol.getProtocol().value
        // Ids come from getRecentServerIds; a null value yields an empty list.
        val favoriteLocations =
            preferences.getRecentServerIds() ?: return emptyList()
        // Ids are stored as a comma-separated list
        val ids = Regex(",")
            .split(favoriteLocations)
            .dropLastWhile { it.isEmpty() }
            .map { it.toInt() }

        // Results follow the order of the locations field, not the stored id order.
        return locations
            .filter { location -> location.id in ids && isProtocolSupported(location) }
    }

    /**
     * Returns the first location whose id matches the selected id, or null when none matches.
     */
    fun getSelectedLocation() = locations.filter { it.id == preferences.getSelectedLocationId() }.getOrNull(0)
}
