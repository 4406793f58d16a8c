/*
 * Keeps the state behind a TV server-location list: a master list of rows built from the
 * repository's two server lists plus ping results, a displayed list re-sorted from it, and
 * favorite and pinned id sets mirrored from preferences. fetchServers runs at construction and
 * fills both lists; the sort methods then rebuild only the displayed list from the master list,
 * while the favorite helpers patch both in place. Hot shared flows carry one-off UI events such as
 * scrolling, search text and connection.
 */
package com.jalvonia.android.presentation.tv.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.archive.LocationsRepository
import com.jalvonia.android.model.ServerListItem
import com.jalvonia.android.model.ServerPing
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.download.DownloadManager
import com.jalvonia.android.util.ping.PingProvider
import geo.NetworkPingProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import com.jalvonia.android.util.getFavoriteIds
import com.jalvonia.android.util.saveFavoriteIds
import com.jalvonia.android.util.getPinnedIds
import com.jalvonia.android.util.savePinnedIds

/**
 * Every dependency has a default, so the class can be built with no arguments while tests can pass
 * their own repository, preferences, download manager or ping provider.
 */
class ServerListViewModel(
    private val locationsRepository: LocationsRepository = LocationsRepository.getInstance(),
    private val preferences: Preferences = Preferences(),
    private val downloadManager: DownloadManager = DownloadManager.getInstance(),
    private val pingProvider: PingProvider = NetworkPingProvider(),
) : ViewModel() {

    val downloadProgress get() = downloadManager.state

    /**
     * A replay of one lets a collector that subscribes late still receive the most recent query,
     * unlike the other event flows here, which have no replay and drop emissions made while no one
     * collects.
     */
    private val queryFlow = MutableSharedFlow<String?>(replay = 1)
    val queryEvents = queryFlow.asSharedFlow()

    private val suggestionFlow = MutableSharedFlow<String?>()
    val suggestionEvents = suggestionFlow.asSharedFlow()

    private val scrollTopFlow = MutableSharedFlow<Unit>()
    val scrollTopEvents = scrollTopFlow.asSharedFlow()

    /**
     * Seeded synchronously from preferences so collectors see saved favorites before the first
     * fetch finishes; the toggle methods later write preferences and this flow together.
     */
    private val favoriteIdsFlow = MutableStateFlow(preferences.getFavoriteIds())
    val favoriteIds: StateFlow<Set<String>> = favoriteIdsFlow.asStateFlow()

    private val pinnedIdsFlow = MutableStateFlow(preferences.getPinnedIds())
    val pinnedIds: StateFlow<Set<String>> = pinnedIdsFlow.asStateFlow()

    private val listItemsFlow = MutableStateFlow<List<ServerListItem>>(emptyList())
    val listItems: StateFlow<List<ServerListItem>> = listItemsFlow.asStateFlow()

    private val scrollToFlow = MutableSharedFlow<Int>()
    val scrollToEvents = scrollToFlow.asSharedFlow()

    private val connectedFlow = MutableSharedFlow<Int>()
    val connectedEvents = connectedFlow.asSharedFlow()

    /**
     * Replaced wholesale by fetchServers on the IO dispatcher; each entry pairs a server id with
     * its ping in milliseconds.
     */
    private var servers: MutableList<ServerPing> = Collections.synchronizedList(mutableListOf())
    /**
     * The master list in fetch order with the default all-servers header; sorting reads from it
     * but never writes it, so its header lookup still matches a freshly built header.
     */
    var items: List<ServerListItem> = emptyList()

    private val refreshFlow = MutableSharedFlow<Unit>()
    val refreshEvents = refreshFlow.asSharedFlow()

    /**
     * Starts the first load as soon as the view model exists, so no caller has to trigger it.
     */
    init {
        fetchServers()
    }

    fun refresh() {
        viewModelScope.launch {
            refreshFlow.emit(Unit)
        }
    }

    /**
     * Both sort paths run synchronously on the calling thread and publish through listItemsFlow.
     */
    fun sortBy(sortType: SortLocationsType) {
        when (sortType) {
            SortLocationsType.BY_PING -> sortByPing()
            SortLocationsType.BY_NAME -> sortByName()
        }

    }

    /**
     * Everything up to and including the all-servers header is kept in place, so the auto row and
     * any recent rows are never reordered. For example, with rows [Auto, HeaderRecently, R1,
     * HeaderAll, Zurich, Berlin(disabled), Athens], the header part is the first four rows with
     * the header's sort type set to name, then Athens and Zurich, then Berlin.
     */
    private fun sortByName() {
        val headers = items
            .indexOf(ServerListItem.HeaderAll())
            .let { items.take(it + 1) }
            .map {
                when (it) {
                    is ServerListItem.HeaderAll -> it.copy(sortType = SortLocationsType.BY_NAME)
                    else -> it
                }

            }
        // Enabled servers are sorted, disabled ones stay at the end
        val top = items
            .indexOf(ServerListItem.HeaderAll())
            .let { items.drop(it + 1) }
            .filter { (it as ServerListItem.ServerListTV).server.enabled }
            .sortedBy { (it as ServerListItem.ServerListTV).server.name }

        val disabled = items.indexOf(ServerListItem.HeaderAll())
            .let { items.drop(it + 1) }
            .filter { !(it as ServerListItem.ServerListTV).server.enabled }


        // Concatenation keeps disabled servers below every enabled one whatever the sort key.
        val sorted = headers + top + disabled
        listItemsFlow.update { sorted }
    }

    /**
     * Same split as the name sort, keyed on pingValue instead; servers without a ping result carry
     * 5000 from fetchServers and so sort after any lower measured value.
     */
    private fun sortByPing() {
        val headers = items
            .indexOf(ServerListItem.HeaderAll())
            .let { items.take(it + 1) }
            .map {
                when (it) {
                    is ServerListItem.HeaderAll -> it.copy(sortType = SortLocationsType.BY_PING)
                    else -> it
                }

            }
        // Enabled servers are sorted, disabled ones stay at the end
        val top = items
            .indexOf(ServerListItem.HeaderAll())
            .let { items.drop(it + 1) }
            .filter { (it as ServerListItem.ServerListTV).server.enabled }
            .sortedBy { (it as ServerListItem.ServerListTV).pingValue }

        val disabled = items.indexOf(ServerListItem.HeaderAll())
            .let { items.drop(it + 1) }
            .filter { !(it as ServerListItem.ServerListTV).server.enabled }


        val sorted = headers + top + disabled
        listItemsFlow.update { sorted }
    }

    /**
     * Flips the flag in both the master list and the displayed list, so a later sort or the
     * current view both show the change without a refetch.
     */
    private fun updateFavorite(id: Int) {
        items = items.map {
            if (it is ServerListItem.ServerListTV && it.server.id == id) {
                it.copy(isFavorite = !it.isFavorite)
            } else it
        }
        // Mapping the displayed list separately keeps its current order instead of replacing it
        // with the unsorted master list.
        listItemsFlow.update { shown ->
            shown.map {
                if (it is ServerListItem.ServerListTV && it.server.id == id) {
                    it.copy(isFavorite = !it.isFavorite)
                } else it
            }
        }
    }

    /**
     * Unlike updateFavorite this only ever clears, so calling it for a server that is not a
     * favorite leaves both lists unchanged.
     */
    private fun clearFavorite(id: Int) {
        items = items.map {
            if (it is ServerListItem.ServerListTV
                && it.server.id == id
                && it.isFavorite) {

                it.copy(isFavorite = false)

            } else it
        }
        listItemsFlow.update { shown ->
            shown.map {
                if (it is ServerListItem.ServerListTV && it.server.id == id && it.isFavorite) {
                    it.copy(isFavorite = false)
                } else it
            }
        }
    }

    /**
     * Preferences, not the flow, are the source read here; the id is stored as its decimal string,
     * so id 12 toggles the entry "12".
     */
    fun toggleFavorite(id: Int) {
        val stringId = id.toString()
        val favorites = preferences.getFavoriteIds().toMutableSet()
        if (stringId in favorites) favorites.remove(stringId)
        else favorites.add(stringId)
        preferences.saveFavoriteIds(favorites)
        favoriteIdsFlow.value = favorites

        updateFavorite(id)
    }

    /**
     * Pinned ids are only persisted and published; no list rows are changed.
     */
    fun togglePinned(id: Int) {
        val stringId = id.toString()
        val pinned = preferences.getPinnedIds().toMutableSet()
        if (stringId in pinned) pinned.remove(stringId) else pinned.add(stringId)
        preferences.savePinnedIds(pinned)
        pinnedIdsFlow.value = pinned
    }

    /**
     * onDone runs on the main thread in the finally block, so callers such as pull-to-refresh are
     * told on success and on failure alike.
     */
    fun fetchServers(onDone: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val serverLists = locationsRepository.getTvServerLists()
                val selected = locationsRepository.getSelectedLocation()
                val favorites = preferences.getFavoriteIds()

                // Both lists are pinged in one call; a server present in both is pinged each time
                // it appears.
                val pinged = pingProvider.pingLocations(
                        (serverLists.first + serverLists.second).filterIsInstance<ServerListItem.ServerListTV>().map { itemServer -> itemServer.server }
                    )
                servers = Collections.synchronizedList(
                    pinged.map { (l, p) ->
                        ServerPing(l.id, p.toInt())
                    }.toMutableList()
                )

                // The labels array is parallel to servers, so a server's label is found by its
                // index there: the server at index 2 takes statuses[2].
                val statuses = AppLogger.getPingLabels(servers.map { it.pingMs }.toIntArray())

                // Servers without a ping result get the "Slow" label
                val recently = serverLists.first.filterIsInstance<ServerListItem.ServerListTV>().map { i ->
                    i.copy(
                        isFavorite = favorites.contains(i.server?.id.toString()),
                        pingValue = servers.firstOrNull { i.server?.id == it.serverId }?.pingMs ?: 5000,
                        pingType = statuses.getOrElse(
                            servers.indexOf(servers.firstOrNull { i.server?.id == it.serverId } ?: 0)) { "Slow" }
                    )
                }
                val allServers = serverLists.second.filterIsInstance<ServerListItem.ServerListTV>().map { i ->
                    i.copy(
                        isFavorite = favorites.contains(i.server?.id.toString()),
                        pingValue = servers.firstOrNull { i.server?.id == it.serverId }?.pingMs ?: 5000,
                        pingType = statuses.getOrElse(
                            servers.indexOf(servers.firstOrNull { i.server?.id == it.serverId } ?: 0)) { "Slow" }
                    )
                }
                // Row order is the auto row, flagged when no location is selected, then the recent
                // header only when there are recent servers, the recent rows, the all-servers
                // header and all servers.
                val tmp = mutableListOf<ServerListItem>()
                tmp.add(ServerListItem.AutoRow(selected ==null))
                if (recently.isNotEmpty())
                    tmp.add(ServerListItem.HeaderRecently)
                tmp.addAll(recently)
                tmp.add(ServerListItem.HeaderAll())
                tmp.addAll(allServers)

                withContext(Dispatchers.Main) {
                    // Favorites are reapplied from the flow's current value on the main thread, so
                    // a toggle made while the fetch ran on IO is not overwritten by the earlier
                    // snapshot.
                    val current = favoriteIdsFlow.value
                    items = tmp.map {
                        if (it is ServerListItem.ServerListTV) {
                            it.copy(isFavorite = current.contains(it.server.id.toString()))
                        } else it
                    }
                    listItemsFlow.update { items }
                }
            } catch (e: Exception) {
                AppLogger.log("LocationTvsViewModel", "getLocationServers error: ${e.localizedMessage}")
            } finally {
                withContext(Dispatchers.Main) { onDone?.invoke() }
            }
        }
    }

    fun scheduleRefresh() {
        downloadManager.scheduleRefresh(false);
    }

    /**
     * Connecting to a server removes it from both favorites and pinned before the connection event
     * is emitted, so collectors of connectedEvents see the updated sets.
     */
    fun connect(id: Int) {
        viewModelScope.launch {
            val stringId = id.toString()

            val favorites = preferences.getFavoriteIds().toMutableSet()
            val pinned = preferences.getPinnedIds().toMutableSet()

            if (stringId in favorites) favorites.remove(stringId)


            if (stringId in pinned) pinned.remove(stringId)

            preferences.saveFavoriteIds(favorites)
            favoriteIdsFlow.value = favorites

            // Only the favorite flag is patched in the row lists; pinned state has no row field to
            // update.
            clearFavorite(id)

            preferences.savePinnedIds(pinned)
            pinnedIdsFlow.value = pinned

            connectedFlow.emit(id)
        }
    }

    fun scrollTo(position: Int) {
        viewModelScope.launch {
            scrollToFlow.emit(position)
        }
    }

    fun scrollTop() {
        viewModelScope.launch {
            scrollTopFlow.emit(Unit)
        }
    }

    /**
     * Each search kind goes to its own flow, so query and suggestion collectors stay independent.
     */
    fun search(searchType: SearchType) {
        viewModelScope.launch {
            when (searchType) {
                is SearchType.Query -> queryFlow.emit(searchType.text)
                is SearchType.Suggestion -> suggestionFlow.emit(searchType.text)
            }
        }
    }

    sealed class SearchType {
        class Query(val text: String?): SearchType()
        class Suggestion(val text: String?): SearchType()
    }
}
