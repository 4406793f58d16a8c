package app.servers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.repository.AccountRepository
import app.archive.LocationsRepository
import app.auth.AuthenticationRepository
import com.jalvonia.android.model.ServerPing
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.model.StreamingServer
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.getFavoriteLocationIds
import com.jalvonia.android.util.getSortType
import com.jalvonia.android.util.setSortType
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.ping.PingProvider
import geo.NetworkPingProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Holds the streaming server list for the screen: `_servers` keeps the full, unfiltered list,
 * while `state` carries what is shown. Each dependency defaults to a shared instance or a new
 * default object, and a caller may pass its own instead.
 */
class ServerListViewModel(
    private val locationsRepository: LocationsRepository = LocationsRepository.getInstance(),
    private val authenticationRepository: AuthenticationRepository = AuthenticationRepository.getInstance(),
    private val accountRepository: AccountRepository = AccountRepository.getInstance(),
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val preferences: Preferences = Preferences(),
    private val eventTracking: EventTracking = EventTracking.getInstance(),
    private val pingProvider: PingProvider = NetworkPingProvider()
) : ViewModel() {

    companion object {}

    /**
     * `Loading` is only the starting value, because every later update publishes a `Success`.
     */
    sealed class UiState {
        object Loading : UiState()
        data class Success(val servers: List<StreamingServer>) : UiState()
    }

    /**
     * Master copy of the list in its loaded order. Sorting and filtering read it but never write
     * it back; only `refreshServers` and the favorite methods replace it.
     */
    private val _servers = MutableStateFlow<List<StreamingServer>>(emptyList())
    /**
     * Replaced as a whole on each refresh rather than changed in place.
     */
    private var pingResults = Collections.synchronizedList(mutableListOf<ServerPing>())
    private val uiState = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = uiState.asStateFlow()

    init {
        // The first load starts as soon as the view model is created, so `state` stays `Loading`
        // until that background work reaches `applySort`.
        refreshServers()
    }

    /**
     * Flips the flag in memory only; nothing here writes it to preferences. `applySort` is called
     * so that `state` shows the change, because `_servers` alone is not observed.
     */
    fun toggleFavorite(locationId: Int) {
        _servers.value = _servers.value.map {
            when (it) {
                is StreamingServer.ServerItem -> {
                    if (it.server.id == locationId) {
                        it.copy(isFavorite = it.isFavorite.not())
                    } else {
                        it
                    }
                }

                else -> it
            }
        }
        applySort()
    }

    fun trackServerSelected(serverAddress: String) {
        eventTracking.trackStreamingServerSelected(serverAddress)
    }

    /**
     * Unlike `toggleFavorite`, this only ever clears the flag, so calling it on a non-favorite
     * leaves that item unchanged.
     */
    fun removeFavorite(locationId: Int) {
        _servers.value = _servers.value.map {
            when (it) {
                is StreamingServer.ServerItem -> {
                    if (it.server.id == locationId && it.isFavorite) {
                        it.copy(isFavorite = false)
                    } else {
                        it
                    }
                }

                else -> it
            }
        }
        applySort()
    }

    /**
     * The match ignores case because both sides are uppercased. A server matches if its supported
     * services contain the text, or if its search keywords (when not null) do. For example, "net"
     * matches "NETWORK". Headers are always dropped, and the result is published unsorted without
     * changing `_servers`.
     */
    fun filterServers(filterName: String?) {
        if (!filterName.isNullOrEmpty()) {
            val filteredList = mutableListOf<StreamingServer>()
            _servers.value.forEach { server ->
                when (server) {
                    is StreamingServer.ServerItem -> {
                        if (server.server.supportedServices.uppercase()
                                .contains(filterName.uppercase()) ||
                            server.server.searchKeywords?.uppercase()
                                ?.contains(filterName.uppercase()) == true
                        ) {
                            filteredList.add(server)
                        }
                    }

                    else -> {
                        // Skip
                    }
                }
            }
            uiState.value = UiState.Success(filteredList)
        } else {
            applySort()
        }
    }

    fun refreshServers() {
        // Network and storage calls run on the IO dispatcher. The flows are then written from that
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            val streamingServers = locationsRepository.getStreamingServers()
            val isFreePlan =
                authenticationRepository.getAuthentication()?.planKey == "free-plan"
            val pingEnabled = isPingEnabled()
            val allFavoriteLocations = preferences.getFavoriteLocationIds()
            val allServers = streamingServers.filterIsInstance<StreamingServer.ServerItem>().map {
                it.server
            }
            // When ping is turned off, an empty list is pinged, so `pingResults` ends up empty.
            val pingPairs = pingProvider.pingLocations(if (pingEnabled) allServers else emptyList())
            val pings = pingPairs.map { (location, ping) ->
                ServerPing(location.id, ping.toInt())
            }
            pingResults = Collections.synchronizedList(pings.toMutableList())
            val pingValues = pingResults.map { it.pingMs }

            // The labels line up with `pingValues` by position, so a server's label is found
            // through the index of its ping result.
            val signalLevels = AppLogger.getPingLabels(pingValues.toIntArray())
            _servers.value = streamingServers.map { server ->
                if (server is StreamingServer.ServerItem) {
                    // If no result exists for this server, `find` gives null and `indexOf` gives
                    // -1. That falls through to "Slow".
                    val index = pingResults.indexOf(pingResults.find { server.server.id == it.serverId })
                    val pingLabel = if (index >= 0 && index < signalLevels.size) {
                        signalLevels[index]
                    } else {
                        "Slow"
                    }
                    // Favorite ids are stored as strings, so the numeric id is converted before
                    // the lookup.
                    val isFavorite =
                        allFavoriteLocations.contains(server.server.id.toString())
                    // A server with no ping result gets 5000. With ping off, every server
                    // therefore shows 5000 and "Slow".
                    val serverPing = pingResults.firstOrNull { server.server.id == it.serverId }?.pingMs ?: 5000
                    server.copy(
                        isFreePlanKey = isFreePlan,
                        isFavorite = isFavorite,
                        pingValue = serverPing,
                        pingType = pingLabel
                    )
                } else {
                    server
                }
            }
            applySort()
        }
    }


    /**
     * Returns null when there is no current account. An anonymous account reports its login; any
     * other account reports its email.
     */
    fun getAccountLogin(): String? {
        return accountRepository.getCurrentAccount()?.let { account ->
            if (account.isAnonymous()) {
                account.getLogin()
            } else {
                account.email
            }
        }
    }

    fun isSubscribed(): Boolean {
        return revenueCatRepository.isSubscribed()
    }

    fun isPingEnabled(): Boolean {
        return preferences.isPingEnabled()
    }

    fun isAlreTiaEnabled(): Boolean {
        return preferences.isAlreTiaEnabled()
    }

    /** The streaming fallback paywall is used while the Google services switch is off. */
    fun shouldUseFallbackPaywall(): Boolean = !preferences.getGoogleServicesManualAvailability()

    fun isKillSwitchEnabled(): Boolean {
        return preferences.isKillSwitchEnabled()
    }

    /**
     * Choosing a specific server also clears the fastest-server choice, so the two stay exclusive.
     */
    fun selectServer(serverId: Int) {
        preferences.setStreamingServerId(serverId)
        preferences.setStreamingServerSelected(true)
        preferences.setFastestServerSelected(false)
    }


    fun sortByName() {
        // Everything up to and including the first element equal to a new `ServerHeaderAll()`
        // stays in place. For example, if that header is at index 2, then `startIndex` is 3 and
        // the first three items are kept. If no such element exists, `indexOf` gives -1, so
        // `startIndex` is 0 and the whole list is sorted.
        val startIndex = _servers.value.indexOf(StreamingServer.ServerHeaderAll()) + 1
        val serverList = _servers.value.take(startIndex).map { server ->
            if (server is StreamingServer.ServerHeaderAll) {
                // The header records the active sort so the screen can show it.
                server.copy(sortType = SortLocationsType.BY_NAME)
            } else {
                server
            }
        }
        // Every element after the header is cast to `ServerItem`, so that part of the list must
        // hold only server items or the cast throws. Enabled servers are sorted by name.
        val sortedEnabledServers = _servers.value.drop(startIndex).filter {
            it as StreamingServer.ServerItem
            it.server.enabled
        }.sortedWith(NameComparator())
        // Disabled servers are not sorted. The filter keeps their current relative order, and they
        // always follow the enabled ones.
        val sortedDisabledServers = _servers.value.drop(startIndex).filter {
            it as StreamingServer.ServerItem
            it.server.enabled.not()
        }

        val sortedList = serverList + sortedEnabledServers + sortedDisabledServers
        uiState.value = UiState.Success(sortedList)
    }

    fun sortByPing() {
        // The same split as `sortByName`, except that enabled servers are ordered by `pingValue`.
        // Servers without a result sit at 5000, which places them after any faster measured ping.
        val startIndex = _servers.value.indexOf(StreamingServer.ServerHeaderAll()) + 1
        val serverList = _servers.value.take(startIndex)
            .map { server ->
                if (server is StreamingServer.ServerHeaderAll) {
                    server.copy(sortType = SortLocationsType.BY_PING)
                } else {
                    server
                }
            }
        val sortedEnabledServers = _servers.value
            .drop(startIndex)
            .filter {
                it as StreamingServer.ServerItem
                it.server.enabled
            }
            .sortedWith(PingComparator())
        val sortedDisabledServers = _servers.value
            .drop(startIndex)
            .filter {
                it as StreamingServer.ServerItem
                it.server.enabled.not()
            }

        val sortedList = serverList + sortedEnabledServers + sortedDisabledServers
        uiState.value = UiState.Success(sortedList)
    }

    /**
     * Only stores the choice. The list is not re-sorted until `applySort` runs.
     */
    fun setSortType(sortType: SortLocationsType) {
        preferences.setSortType(sortType)
    }

    /**
     * Reads the stored sort type on every call. Each list change therefore re-sorts by the current
     * preference, and any active filter is replaced by the full list.
     */
    fun applySort() {
        val sortType = preferences.getSortType()
        when (sortType) {
            SortLocationsType.BY_NAME -> sortByName()
            SortLocationsType.BY_PING -> sortByPing()
        }
    }

    /**
     * Casts both arguments, so it must only compare `ServerItem` elements.
     */
    class NameComparator : Comparator<StreamingServer> {
        override fun compare(o1: StreamingServer, o2: StreamingServer): Int {
            return compareValues(
                (o1 as StreamingServer.ServerItem).server.name,
                (o2 as StreamingServer.ServerItem).server.name
            )
        }
    }

    /**
     * Casts both arguments like `NameComparator`. Lower ping values sort first.
     */
    class PingComparator : Comparator<StreamingServer> {
        override fun compare(o1: StreamingServer, o2: StreamingServer): Int {
            return compareValues(
                (o1 as StreamingServer.ServerItem).pingValue,
                (o2 as StreamingServer.ServerItem).pingValue
            )
        }
    }
}
