/*
 * Holds the state of the location picker. It loads the server lists, pings every location on the
 * IO dispatcher, and publishes a list with a leading item, headers and ping labels, sorted by the
 * stored sort type. Selections, favourites and the sort type live in Preferences, and each change
 * is written there, then mirrored into a StateFlow. One-shot events such as searches, scrolls,
 * reloads, ad and finish requests go out through SharedFlows. Many public members forward to the
 * same flows and methods. serverItems is the unsorted source that the sort methods and favourite
 * toggles work on, and loadServers fills it on the main thread.
 */
package com.jalvonia.android.presentation.locations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthenticationRepository
import com.jalvonia.android.activity.serverList.adapter.ServerListAdapter
import com.jalvonia.android.activity.serverList.adapter.ServerListHeader
import com.jalvonia.android.model.PingInfo
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.model.ServerPing
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.getSelectedLocationIds
import com.jalvonia.android.util.setSelectedLocationIds
import com.jalvonia.android.util.getFavoriteLocationIds
import com.jalvonia.android.util.setFavoriteLocationIds
import com.jalvonia.android.util.getSortType
import com.jalvonia.android.util.setSortType
import com.jalvonia.android.util.getLastUpdateTime
import com.jalvonia.android.util.getLocationCount
import com.jalvonia.android.util.ads.AdsManager
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.download.DownloadManager
import com.jalvonia.android.util.ping.PingProvider
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.archive.LocationsRepository
import geo.NetworkPingProvider
import rewarded.RewardedConnectTracker

/**
 * Every dependency defaults to a shared instance or a new provider, so the view model can be built
 * with no arguments or with other implementations passed in.
 */
class LocationsViewModel internal constructor(
    private val locationsRepository: LocationsRepository = LocationsRepository.getInstance(),
    private val authenticationRepository: AuthenticationRepository = AuthenticationRepository.getInstance(),
    private val preferences: Preferences = Preferences(),
    private val adsManager: AdsManager = AdsManager.getInstance(),
    private val downloadManager: DownloadManager = DownloadManager.getInstance(),
    private val pingProvider: PingProvider = NetworkPingProvider(),
    private val rewardedConnectTracker: RewardedConnectTracker = RewardedConnectTracker.getInstance(),
) : ViewModel() {

    /**
     * Carries the ad object handed to the screen when onServerSelected consumes a pending rewarded
     * connect.
     */
    sealed class AdEvent {
        class Connected(val screenAd: com.velvovik.sdk.screen.c_2?) : AdEvent()
    }

    /**
     * search() routes QueryType to the replayed query flow and IdType to idEvents.
     */
    sealed class SearchType {
        class QueryType(val value: String) : SearchType()
        class IdType(val value: String) : SearchType()
    }

    /**
     * Replays the last query, so a late collector still gets it and getSearchRequest and
     * awaitQueryEvent can read it without a new emit.
     */
    private val _queryEvents = MutableSharedFlow<String>(replay = 1)
    val queryEvents: SharedFlow<String> = _queryEvents.asSharedFlow()

    /**
     * With no replay or buffer, an id emitted while nobody collects is dropped, and emit suspends
     * until the current collectors take it; the other event flows below without replay behave the
     * same way.
     */
    private val _idEvents = MutableSharedFlow<String>()
    val idEvents: SharedFlow<String> = _idEvents.asSharedFlow()

    private val _adRequestEvents = MutableSharedFlow<Unit>()
    val adRequestEvents: SharedFlow<Unit> = _adRequestEvents.asSharedFlow()

    /**
     * Only loadServers publishes to this list, through currentSortedItems.
     */
    private val _serverListState = MutableStateFlow<List<ServerListAdapter.ServerListItem>>(emptyList())
    val serverListStateFlow: StateFlow<List<ServerListAdapter.ServerListItem>> = _serverListState.asStateFlow()

    /**
     * Seeded from Preferences when the view model is created; each later change writes Preferences
     * first and then replaces this value with the new set.
     */
    private val _selectedIdsState = MutableStateFlow(preferences.getSelectedLocationIds())
    val selectedIdsStateFlow: StateFlow<Set<String>> = _selectedIdsState.asStateFlow()

    private val _favoriteIdsState = MutableStateFlow(preferences.getFavoriteLocationIds())
    val favoriteIdsStateFlow: StateFlow<Set<String>> = _favoriteIdsState.asStateFlow()

    private val _favoriteToggled = MutableSharedFlow<Int>()
    val favoriteToggledFlow: SharedFlow<Int> = _favoriteToggled.asSharedFlow()

    private val _scrollToEvents = MutableSharedFlow<Int>()
    val scrollToEventsFlow: SharedFlow<Int> = _scrollToEvents.asSharedFlow()

    private val _adShownEvents = MutableSharedFlow<Unit>()
    val adShownEvents: SharedFlow<Unit> = _adShownEvents.asSharedFlow()

    /**
     * Only onServerSelected feeds this, when a loaded rewarded ad consumes a pending connect;
     * locationsState maps it to LocationsState.Ads.
     */
    private val _connectedInterstitialEvents = MutableSharedFlow<AdEvent>()
    val connectedInterstitialEvents: SharedFlow<AdEvent> = _connectedInterstitialEvents.asSharedFlow()

    private val _configsUiState = MutableStateFlow(ConfigsUiState())
    val configsUiStateFlow: StateFlow<ConfigsUiState> = _configsUiState.asStateFlow()

    /**
     * Each loadServers run replaces this as a whole with a new synchronized list of measured
     * pings.
     */
    private var serverPings: List<ServerPing> =
        Collections.synchronizedList(ArrayList())

    /**
     * Keyed by server id; pingResults exposes the same map with text keys.
     */
    private val _pingResults = MutableStateFlow<Map<Int, PingInfo>>(emptyMap())
    val pingResultsFlow: StateFlow<Map<Int, PingInfo>> = _pingResults.asStateFlow()

    /**
     * Built by loadServers in this order: an item with no server and itemType 0, header 1 only
     * when the first group is non-empty, the first group, header 3, then the second group. It is
     * empty until the first load completes.
     */
    var serverItems: List<ServerListAdapter.ServerListItem> = emptyList()

    private val _reloadEvents = MutableSharedFlow<Unit>()
    val reloadEvents: SharedFlow<Unit> = _reloadEvents.asSharedFlow()

    /**
     * loadServers runs in a coroutine, so resetConfigsState can finish before the list is ready.
     */
    init {
        loadServers()
        resetConfigsState()
    }

    /**
     * These getters ask the managers on every access instead of keeping a copy.
     */
    val publicAdStateFlow get() = adsManager.adStateFlow
    val rewardedAd get() = adsManager.getRewardedAd()
    val downloadState get() = downloadManager.state
    val refreshEvents get() = downloadManager.refreshEvents

    /**
     * resetConfigsState sets both fields from Preferences; updateLastUpdate changes only the time
     * and leaves isUpdateVisible as it was.
     */
    data class ConfigsUiState(
        val isUpdateVisible: Boolean = false,
        val lastUpdateTime: Long = 0
    ) {
        fun isAvailable(): Boolean = isUpdateVisible

        fun lastUpdated(): Long = lastUpdateTime
    }

    /** A search typed on the locations tab (Primary) or the streaming tab (Secondary). */
    sealed class SearchQuery(val value: String?) {
        class Primary(value: String?) : SearchQuery(value)
        class Secondary(value: String?) : SearchQuery(value)
    }

    /**
     * Wraps the ad from AdEvent.Connected for screens that collect locationsState.
     */
    sealed class LocationsState {
        class Ads(private val screenAd: com.velvovik.sdk.screen.c_2?) : LocationsState() {
            fun ad() = screenAd
        }
    }

    /**
     * Replayed like the locations query, but kept as its own flow so a query from the streaming
     * tab never reaches collectors of the locations query.
     */
    private val _streamingQueryEvents = MutableSharedFlow<String>(replay = 1)

    /** The locations tab filters its list by this query. */
    val searchServersLocations: SharedFlow<String> get() = queryEvents

    /** The streaming tab filters its list by this query. */
    val searchServersStreaming: SharedFlow<String> = _streamingQueryEvents.asSharedFlow()

    val locationServersFlow: StateFlow<List<ServerListAdapter.ServerListItem>> get() = serverListStateFlow

    /** Emits once a server is chosen: the picker closes with RESULT_OK. */
    val finishEvents: SharedFlow<Unit> get() = adRequestEvents

    /** Emits after a rewarded ad was shown for the chosen server. */
    val adState: SharedFlow<Unit> get() = adShownEvents

    /**
     * The cast holds because Connected is the only AdEvent subclass.
     */
    val locationsState: Flow<LocationsState> get() =
        connectedInterstitialEvents.map { event -> LocationsState.Ads((event as AdEvent.Connected).screenAd) }

    val updateState: StateFlow<ConfigsUiState> get() = configsUiStateFlow

    val refreshState get() = refreshEvents

    /**
     * A null query is sent as an empty string, so collectors always receive a String.
     */
    fun onSearch(query: SearchQuery) {
        viewModelScope.launch {
            when (query) {
                is SearchQuery.Primary -> _queryEvents.emit(query.value ?: "")
                is SearchQuery.Secondary -> _streamingQueryEvents.emit(query.value ?: "")
            }
        }
    }

    /** The last query typed on the locations tab, sent with a location request to support. */
    fun getSearchRequest(): String? = queryEvents.replayCache.lastOrNull()

    /** A server was chosen on one of the tabs. */
    fun selectSeverState() {
        // Passes an empty name; onServerSelected decides only from the location count, the user's
        // plan and the rewarded tracker.
        onServerSelected("")
    }

    fun onRefreshRequested() {
        refreshUserData()
    }

    /** A refresh succeeded: the label and icon show the new configs; the next refresh is the download timer's. */
    fun onRetry(delayMillis: Long) {
        resetConfigsState()
    }

    /**
     * Calls scheduleRefresh with false, the same call cancelRefresh makes.
     */
    fun enableOffline() {
        downloadManager.scheduleRefresh(false)
    }

    /**
     * Starts a new load and runs block on the main thread when it ends, whether the load succeeded
     * or failed.
     */
    fun runWhenReady(block: () -> Unit) {
        loadServers(onLoaded = block)
    }

    fun onOfflineModeEnabled() {
        reloadLocations()
    }

    /**
     * With no authentication the user counts as free.
     */
    private fun isFreeUser(): Boolean = !(authenticationRepository.authentication?.isPro() ?: false)

    fun loadServers(onLoaded: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = locationsRepository.getServerLists()
                // Entries without a server are left out of the ping run.
                val allLocations = (result.first + result.second).mapNotNull { it.server }
                // Ping values are truncated to whole milliseconds: 42.7 becomes 42.
                serverPings = Collections.synchronizedList(
                    pingProvider.pingLocations(allLocations)
                        .map { ServerPing(it.first.id, it.second.toFloat().toInt()) }
                        .toMutableList(),
                )

                // Labels are matched to pings by position, and a ping with no label at its index
                // gets "Slow".
                val pingInfos = AppLogger.getPingLabels(serverPings.map { it.pingMs }.toIntArray())
                val updatedPings = serverPings.mapIndexed { index, ping ->
                    val pingType = if (index in pingInfos.indices) pingInfos[index] else "Slow"
                    ping.serverId to PingInfo(ping.pingMs, pingType)
                }.toMap()
                _pingResults.value = updatedPings

                withContext(Dispatchers.Main) {
                    // Ids are stored as strings, so each server id is turned into text before the
                    // lookup. The selected set, not the favourite set, decides isFavorite.
                    val favs = preferences.getSelectedLocationIds()
                    // Servers without a measured ping fall back to 5000 ms / "Slow"
                    val updatedResult = Pair(
                        result.first.map { sli ->
                            val updated = updatedPings[sli.server?.id]
                            sli.copy(
                                isFavorite = favs.contains(sli.server?.id.toString()),
                                pingValue = updated?.pingMs ?: 5000,
                                pingType = updated?.pingType ?: "Slow",
                            )
                        },
                        result.second.map { sli ->
                            val updated = updatedPings[sli.server?.id]
                            sli.copy(
                                isFavorite = favs.contains(sli.server?.id.toString()),
                                pingValue = updated?.pingMs ?: 5000,
                                pingType = updated?.pingType ?: "Slow",
                            )
                        },
                    )

                    // Header 3 is always added, and the sort methods use it to split the list.
                    serverItems = buildList {
                        add(
                            ServerList(
                                server = null,
                                itemType = 0,
                            ),
                        )
                        if (updatedResult.first.isNotEmpty()) add(ServerListHeader(1))
                        addAll(updatedResult.first)
                        add(ServerListHeader(3))
                        addAll(updatedResult.second)
                    }
                    // Publishes a sorted copy; serverItems keeps the loaded order.
                    _serverListState.value = currentSortedItems()
                }
            } catch (e: Exception) {
                // On failure the error is logged and the list published before stays as it is.
                AppLogger.log("LocationsViewModel", "getLocationServers error: ${e.localizedMessage}")
            } finally {
                // Runs on Main after success or failure, so a runWhenReady callback is always
                // called.
                withContext(Dispatchers.Main) { onLoaded?.invoke() }
            }
        }
    }

    /**
     * Returns the replayed query at once when one exists; otherwise it suspends until the first
     * emit.
     */
    suspend fun awaitQueryEvent(): String {
        return withContext(Dispatchers.Main) {
            _queryEvents.first()
        }
    }

    fun search(searchType: SearchType) {
        viewModelScope.launch {
            when (searchType) {
                is SearchType.QueryType -> _queryEvents.emit(searchType.value)
                is SearchType.IdType -> _idEvents.emit(searchType.value)
            }
        }
    }

    fun refreshUserData() {
        viewModelScope.launch { downloadManager.refreshUserData() }
    }

    /**
     * Either closes the picker through adRequestEvents, which finishEvents forwards, or sends the
     * rewarded ad through connectedInterstitialEvents. serverName plays no part in the choice. For
     * example, a free user with stored locations and a pending tracker gets the ad event when the
     * ad is loaded.
     */
    fun onServerSelected(serverName: String) {
        viewModelScope.launch {
            // Paid users, or no locations stored: connect right away
            if (preferences.getLocationCount() == 0 || !isFreeUser()) {
                _adRequestEvents.emit(Unit)
                return@launch
            }

            if (!rewardedConnectTracker.isPending) {
                // When nothing is pending, the tracker is reset and the picker closes.
                rewardedConnectTracker.reset()
                _adRequestEvents.emit(Unit)
                return@launch
            }

            val rewarded = rewardedAd
            // A pending connect is consumed only when the rewarded ad is loaded. Otherwise
            // loading is requested and the ordinary ad request is sent, leaving the tracker
            // pending.
            if (rewarded != null && rewarded.isLoaded) {
                rewardedConnectTracker.reset()
                // rewardedAd is read again here, so the event carries whatever the ads manager
                // returns at this moment.
                _connectedInterstitialEvents.emit(AdEvent.Connected(rewardedAd))
            } else {
                adsManager.ensureRewardedLoaded()
                _adRequestEvents.emit(Unit)
            }
        }
    }

    fun emitAdShown() {
        viewModelScope.launch { _adShownEvents.emit(Unit) }
    }

    fun scrollTo(locationId: Int) {
        viewModelScope.launch { _scrollToEvents.emit(locationId) }
    }

    /**
     * Only stores the choice; the published list is re-sorted the next time loadServers publishes.
     */
    fun setSortType(sortType: SortLocationsType) { preferences.setSortType(sortType) }

    // Items up to the second header keep their order; only the entries after it are sorted
    fun sortByName(): List<ServerListAdapter.ServerListItem> {
        // indexOf matches by equality with the header built in loadServers. The copies with a
        // changed sortType are returned and never stored back, so the lookup keeps matching. With
        // serverItems empty, headerIndex is -1 and the result is empty.
        val headerIndex = serverItems.indexOf(ServerListHeader(3))
        val head = serverItems.take(headerIndex + 1).map {
            // Every header up to and including header 3 carries the chosen sort type.
            if (it is ServerListHeader) it.copy(sortType = SortLocationsType.BY_NAME) else it
        }
        val tail = serverItems.drop(headerIndex + 1)
        val enabled = tail.filter { (it as ServerList).server?.enabled == true }
            .sortedBy { (it as ServerList).server?.name }
        // Disabled entries, and entries with no server, go last in their loaded order.
        val disabled = tail.filter { (it as ServerList).server?.enabled != true }
        return head + enabled + disabled
    }

    fun sortByPing(): List<ServerListAdapter.ServerListItem> {
        val headerIndex = serverItems.indexOf(ServerListHeader(3))
        val head = serverItems.take(headerIndex + 1).map {
            if (it is ServerListHeader) it.copy(sortType = SortLocationsType.BY_PING) else it
        }
        val tail = serverItems.drop(headerIndex + 1)
        val enabled = tail.filter { (it as ServerList).server?.enabled == true }
            .sortedBy { (it as ServerList).pingValue }
        val disabled = tail.filter { (it as ServerList).server?.enabled != true }
        return head + enabled + disabled
    }

    /**
     * Reads the stored sort type on each call, so a change from setSortType applies to the next
     * call.
     */
    fun currentSortedItems(): List<ServerListAdapter.ServerListItem> = when (preferences.getSortType()) {
        SortLocationsType.BY_NAME -> sortByName()
        SortLocationsType.BY_PING -> sortByPing()
    }

    private fun markFavoriteInList(locationId: Int) {
        // Only clears a flag that is set and never marks a location, unlike toggleFavoriteInList.
        serverItems = serverItems.map { item ->
            if (item is ServerList && item.server?.id == locationId && item.isFavorite) item.copy(isFavorite = false) else item
        }
    }

    fun removeLocationSelection(locationId: Int) {
        // Drops the id from the selected and favourite sets, whichever hold it. It then reports
        // the id through favoriteToggledFlow and adShownEvents.
        viewModelScope.launch {
            val selected = preferences.getSelectedLocationIds().toMutableSet()
            val favorites = preferences.getFavoriteLocationIds().toMutableSet()
            val idStr = locationId.toString()
            if (selected.contains(idStr)) selected.remove(idStr)
            if (favorites.contains(idStr)) favorites.remove(idStr)

            preferences.setSelectedLocationIds(selected)
            _selectedIdsState.value = selected
            markFavoriteInList(locationId)

            preferences.setFavoriteLocationIds(favorites)
            _favoriteIdsState.value = favorites

            _favoriteToggled.emit(locationId)
            _adShownEvents.emit(Unit)
        }
    }

    fun reloadLocations() {
        // The reload event is emitted in a coroutine, while the config time is updated right away.
        viewModelScope.launch { _reloadEvents.emit(Unit) }
        updateLastUpdate(preferences.getLastUpdateTime())
    }

    fun updateLastUpdate(lastUpdateTime: Long) {
        _configsUiState.update { it.copy(lastUpdateTime = lastUpdateTime) }
    }

    fun cancelRefresh() { downloadManager.scheduleRefresh(false) }

    /**
     * isUpdateVisible takes whatever AppLogger.isOlderThanOneDay returns for the stored last
     * update time.
     */
    fun resetConfigsState() {
        _configsUiState.update {
            it.copy(
                isUpdateVisible = AppLogger.isOlderThanOneDay(preferences.getLastUpdateTime()),
                lastUpdateTime = preferences.getLastUpdateTime(),
            )
        }
    }

    /**
     * Flips the id in the selected set, then flips isFavorite on the matching item in serverItems.
     * The two stay in step only if they started in step.
     */
    fun toggleSelectedId(locationId: Int) {
        val current = preferences.getSelectedLocationIds().toMutableSet()
        if (current.contains(locationId.toString())) current.remove(locationId.toString()) else current.add(locationId.toString())
        preferences.setSelectedLocationIds(current)
        _selectedIdsState.value = current
        toggleFavoriteInList(locationId)
    }

    /**
     * Changes serverItems only. The published list stays the same until loadServers publishes
     * again, while filteredServers sorts the changed items.
     */
    fun toggleFavoriteInList(locationId: Int) {
        serverItems = serverItems.map { item ->
            if (item is ServerList && item.server?.id == locationId) {
                item.copy(isFavorite = !item.isFavorite)
            } else {
                item
            }
        }
    }

    /**
     * Flips the id in the favourite set only; serverItems and the selected set are left as they
     * are.
     */
    fun toggleFavoriteId(locationId: Int) {
        val current = preferences.getFavoriteLocationIds().toMutableSet()
        if (current.contains(locationId.toString())) current.remove(locationId.toString()) else current.add(locationId.toString())
        preferences.setFavoriteLocationIds(current)
        _favoriteIdsState.value = current
    }

    // The names the alternate location tabs (favourites and the server list) read and call.

    val searchQuery: SharedFlow<String> get() = queryEvents

    val searchQueries: SharedFlow<String> get() = queryEvents

    val servers: StateFlow<List<ServerListAdapter.ServerListItem>> get() = serverListStateFlow

    val favoriteIds: StateFlow<Set<String>> get() = favoriteIdsStateFlow

    val recentIds: StateFlow<Set<String>> get() = selectedIdsStateFlow

    val refreshRequests: SharedFlow<Unit> get() = reloadEvents

    /** A favourite changed in the list; the tab redraws it in the current sort. */
    val listUpdates: SharedFlow<Int> get() = favoriteToggledFlow

    /** Pings by location id, as text. */
    val pingResults: Flow<Map<String, PingInfo>>
        get() = pingResultsFlow.map { pings -> pings.mapKeys { it.key.toString() } }

    var sortType: SortLocationsType
        get() = preferences.getSortType()
        /**
         * The setter is renamed because its JVM signature would clash with the setSortType
         * function.
         */
        @JvmName("setSortTypeValue")
        set(value) = setSortType(value)

    /**
     * Sorts serverItems on every call, so local favourite changes show here before the published
     * list carries them.
     */
    fun filteredServers(): List<ServerListAdapter.ServerListItem> = currentSortedItems()

    fun searchText(): String? = getSearchRequest()

    fun connectTo(serverName: String) = onServerSelected(serverName)

    fun selectServer(serverName: String) = onServerSelected(serverName)

    private val _toggleFavoriteRequests = MutableSharedFlow<Int>()

    /** Locations whose favourite mark was flipped on the favourites tab. */
    val toggleFavoriteRequests: SharedFlow<Int> = _toggleFavoriteRequests.asSharedFlow()

    /** Locations removed from the favourites, as removeLocationSelection reports them. */
    val removeFavoriteRequests: SharedFlow<Int> get() = favoriteToggledFlow

    /**
     * Stores the flip first, then tells the favourites tab which location changed.
     */
    fun toggleFavorite(locationId: Int) {
        toggleFavoriteId(locationId)
        viewModelScope.launch { _toggleFavoriteRequests.emit(locationId) }
    }

    fun requestSearchText(): String? = getSearchRequest()

    fun setSearchQuery(query: String) = onSearch(SearchQuery.Primary(query))

    fun selectLocation(locationId: Int) = toggleSelectedId(locationId)

    fun trackLocationSelected(locationId: Int) {
        // Looks the id up among enabled locations only, so an unknown or disabled id tracks
        // nothing.
        locationsRepository.getEnabledLocations().find { it.id == locationId }?.let {
            EventTracking.getInstance().trackStreamingServerSelected(it.address)
        }
    }

    fun refreshLocations() = reloadLocations()

    fun syncFavoriteLocal(locationId: Int) = toggleFavoriteInList(locationId)

    fun syncFavorite(locationId: Int) = toggleFavoriteId(locationId)

    /** Stores the flip of the location in the selected-id set, the set the list marks as favourite. */
    fun persistFavorite(locationId: Int) {
        val current = preferences.getSelectedLocationIds().toMutableSet()
        // remove returns false when the id was absent, so one line removes or adds it: with {"3"},
        // id 3 leaves an empty set and id 4 gives {"3","4"}.
        if (!current.remove(locationId.toString())) current.add(locationId.toString())
        preferences.setSelectedLocationIds(current)
        _selectedIdsState.value = current
    }
}
