/*
 * Holds the favorite-server list for a screen and publishes it through one state flow. refresh
 * loads favorites from the repository on the view model scope, adds the last known ping data to
 * each and emits Success. search filters that cached list into a Search state, or restores Success
 * when the query is empty. updatePingInfo stores the newest ping map and applies it to both the
 * cache and the list the current state shows, so ping data carries over into later refreshes and
 * searches.
 */
package app.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.archive.LocationsRepository
import com.jalvonia.android.model.FavoriteServer
import com.jalvonia.android.model.PingInfo
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.setVpnProtocol
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ServerListViewModel(
    private val locationsRepository: LocationsRepository = LocationsRepository.getInstance(),
    private val preferences: Preferences = Preferences(),
) : ViewModel() {

    private val _state = MutableStateFlow<UiState>(UiState.Initial)
    val state = _state.asStateFlow()


    /**
     * Cache of the last loaded favorites; search always filters this list rather than the one on
     * screen, so one query never narrows the results of the previous one.
     */
    private val _favorites = MutableStateFlow<List<FavoriteServer>>(emptyList())
    private val initialServers = _favorites.value
    /**
     * Keyed by server id as a string, and kept so that a refresh after a ping update still applies
     * the values.
     */
    private var pingInfo: Map<String, PingInfo> = emptyMap()
    private var refreshJob: Job? = null

    fun refresh() {
        // Cancelling the earlier load stops an older, slower request from overwriting newer
        // results.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val list = locationsRepository.getFavoriteServers().map { withPingInfo(it) }
            _favorites.update { list }
            _state.update {
                UiState.Success(list)
            }
        }
    }

    fun search(text: String?) {
        if (text.isNullOrEmpty()) {
            _state.update {
                UiState.Success(_favorites.value)
            }
        } else {
            _favorites.value.let {
                // A service must equal the query exactly after uppercasing, while keywords only
                // need to contain it: the query "us" matches the service "US" or the keywords
                // "Houston".
                val list = it.filter {
                    when (it) {
                        is FavoriteServer.LocationServer ->
                            it.server.supportedServices.contains(text.uppercase())
                                    || it.server.searchKeywords?.uppercase()?.contains(text.uppercase()) == true

                    }
                }
                _state.update {
                    UiState.Search(list)
                }
            }
        }
    }

    fun saveSettings(newProtocol: Int) {
        preferences.setVpnProtocol(newProtocol)
        preferences.setAutoProtocol(false)
        preferences.setProtocolChanged(false)
    }

    sealed class UiState {

        object Initial : UiState()

        data class Success(
            val servers: List<FavoriteServer>,
        ) : UiState()

        data class Search(
            val servers: List<FavoriteServer>,
        ) : UiState()
    }

    fun updatePingInfo(map: Map<String, PingInfo>) {
        this.pingInfo = map
        _favorites.updateAndGet {
            it.map {
                withPingInfo(it)
            }
        }
        _state.updateAndGet {
            // Initial has no list yet, so it is returned unchanged; the cache above already holds
            // the new ping values.
            when (it) {
                is UiState.Success -> {
                    UiState.Success(
                        servers = it.servers.map {
                            withPingInfo(it)
                        }
                    )
                }
                is UiState.Search -> {
                    UiState.Search(
                        servers = it.servers.map {
                            withPingInfo(it)
                        }
                    )
                }
                UiState.Initial -> {
                    it
                }
            }
        }
    }

    private fun withPingInfo(it: FavoriteServer): FavoriteServer =
        when (it) {
            is FavoriteServer.LocationServer -> {
                // A server missing from the map keeps its current ping fields instead of having
                // them cleared.
                pingInfo[it.server.id.toString()]?.let { info ->
                    it.copy(
                        pingValue = info.pingMs,
                        pingType = info.pingType
                    )
                } ?: it
            }
        }
}
