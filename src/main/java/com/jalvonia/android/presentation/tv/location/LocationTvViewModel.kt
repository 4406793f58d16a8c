/*
 * Collects search queries and a selection signal for the TV location view, and builds the server
 * list. filterServerList sends each query to the location flow or the streaming flow inside
 * viewModelScope. The server list is loaded from LocationsRepository on the IO dispatcher and
 * flattened into adapter items.
 */
package com.jalvonia.android.presentation.tv.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.model.ServerListTV
import com.jalvonia.android.model.ServerListTVHeader
import com.jalvonia.android.presentation.tv.location.tabs.adapter.LocationServersTVAdapter
import com.jalvonia.android.repository.servers.LocationsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

class LocationTvViewModel(
    private val locationsRepository: LocationsRepository = LocationsRepository.instance,
) : ViewModel() {

    /**
     * A replay of one keeps the latest location query, so getSearchRequest can still read it after
     * it was emitted.
     */
    private val _searchServersLocations = MutableSharedFlow<String>(replay = 1)
    val searchServersLocations = _searchServersLocations.asSharedFlow()

    /**
     * Without replay, a streaming query reaches only collectors that are active at emit time; if
     * there are none, it is dropped.
     */
    private val _searchServersStreaming = MutableSharedFlow<String>(replay = 0)
    val searchServersStreaming = _searchServersStreaming.asSharedFlow()

    private val _selectServerState = MutableSharedFlow<Unit>(replay = 0)
    val selectServerState = _selectServerState.asSharedFlow()

    sealed class SearchType {
        class Location(val locationRequest: String) : SearchType()
        class Streaming(val streamingRequest: String) : SearchType()
    }

    fun filterServerList(searchType: SearchType) {
        viewModelScope.launch {
            when (searchType) {
                is SearchType.Location -> _searchServersLocations.emit(searchType.locationRequest)
                is SearchType.Streaming -> _searchServersStreaming.emit(searchType.streamingRequest)
            }
        }
    }

    /**
     * Signals a selection with Unit; with no replay, only the current collectors see it.
     */
    fun selectSeverState() {
        viewModelScope.launch {
            _selectServerState.emit(Unit)
        }
    }

    /**
     * Emits one flat list per upstream start; for example, an empty first list and two second
     * items give ServerListTV, ServerListTVHeader(3), then both items.
     */
    val locationServersFlow: SharedFlow<List<LocationServersTVAdapter.ServerListItem>> = flow {
        val locationList = locationsRepository.getServerTVList()
        val newList = mutableListOf<LocationServersTVAdapter.ServerListItem>()

        // Location servers come first, followed by a header and the streaming servers
        newList.add(ServerListTV(null, 0))

        // Header 1 appears only for a non-empty first list, while header 3 is always added.
        if (locationList.first.isNotEmpty()) {
            newList.add(ServerListTVHeader(1))
        }
        newList.addAll(locationList.first)

        newList.add(ServerListTVHeader(3))
        newList.addAll(locationList.second)

        emit(newList)
    }
        .flowOn(Dispatchers.IO)
        .shareIn(
            scope = viewModelScope,
            SharingStarted.WhileSubscribed(),
            replay = 0,
        )

    /**
     * Because the shared flow never completes, firstOrNull returns the replayed query or suspends
     * until one is emitted.
     */
    suspend fun getSearchRequest(): String? =
        withContext(Dispatchers.Main) {
            _searchServersLocations.firstOrNull()
        }
}
