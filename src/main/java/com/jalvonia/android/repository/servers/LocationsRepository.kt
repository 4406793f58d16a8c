/*
 * Keeps an in-memory list of server locations backed by a local store and refreshed from a remote
 * source, and builds ordered lists from it for phone, TV and streaming screens. init fills the
 * list from the local store, and getLocationsApiAsync replaces both the store and the list on
 * success or throws ApiDataException on error. The list builders filter the in-memory list by the
 * current VPN protocol and by recent ids kept in preferences, so they return nothing useful until
 * one of those loads has run. Config loads only forward to the remote source on the IO dispatcher.
 */
package com.jalvonia.android.repository.servers

import com.jalvonia.android.api.ApiDataException
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Success
import com.jalvonia.android.api.model.ServerApiModel
import com.jalvonia.android.model.Locations
import com.valtavo.kotlinapiclient.model.Proxy
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.model.ServerListTV
import com.jalvonia.android.model.StreamingServer
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

/**
 * The constructor is private, so the lazy companion instance is the only object.
 */
class LocationsRepository private constructor(
    private val localDataSource: LocationsLocalDataSource = LocationsLocalDataSource(),
    private val remoteDataSource: LocationsRemoteDataSource = LocationsRemoteDataSource(),
    private val preferences: Preferences = Preferences()
) {

    /**
     * Replaced as a whole by init and setServers and read by every list builder and lookup below.
     */
    var servers: List<Locations> = listOf()

    suspend fun init() = withContext(Dispatchers.IO) {
        servers = instance.getServers()
    }

    private suspend fun getServers(): List<Locations> {
        Timber.i("Get locations from local DB")
        return localDataSource.get()
    }

    /**
     * The local store is written before the in-memory list, so if the store write throws, servers
     * keeps its old value.
     */
    private suspend fun setServers(serverList: List<Locations>) = withContext(Dispatchers.IO) {
        Timber.i("Set locations to local DB")
        localDataSource.setServers(serverList)
        servers = serverList
    }

    /**
     * The block runs in a new scope that is not tied to the caller, so any exception thrown inside
     * only surfaces when the returned Deferred is awaited.
     */
    @Throws(ApiDataException::class)
    suspend fun getLocationsApiAsync(): Deferred<Unit> = CoroutineScope(Dispatchers.IO).async {
        Utils.logDebug(TAG, "Get locations from API")
        // The !! throws NullPointerException if the remote source returns null.
        when (val results = remoteDataSource.getLocationsApi()!!) {
            is Success -> {
                Timber.i("Get locations from API_servers: ${results.value}")
                // Throws ClassCastException if a Success carries something other than a
                // ServerApiModel.
                val serverApiModel = (results.value as ServerApiModel).servers
                setServers(serverApiModel)
            }
            is Error -> {
                when (results.value) {
                    // A timeout keeps its own error code and status, while every other error
                    // becomes ERROR_LOAD_DATA with code -1.
                    ErrorCode.TIME_OUT -> {
                        throw ApiDataException(results.value, results.code)
                    }
                    else -> {
                        throw ApiDataException(ErrorCode.ERROR_LOAD_DATA, -1)
                    }
                }
            }
        }
    }

    suspend fun getServerList(): Pair<List<ServerList>, List<ServerList>> {
        val recentServers: List<Locations> = getRecentServers()
        val recentItems: MutableList<ServerList> = ArrayList<ServerList>()
        val options = mutableListOf<ServerList>()
        // Only servers whose ids are not among the recent ones go into the second list, so no
        // server appears in both lists.
        val listOthers = getServers(recentServers.map { it.id })

        for (locations in recentServers) {
            // Recent rows are built with 2 and the remaining rows with 4 as the second argument.
            recentItems.add(ServerList(locations, 2))
        }
        for (locations in listOthers) {
            options.add(ServerList(locations, 4))
        }

        return Pair(recentItems, options)
    }

    /**
     * Same split and ordering as getServerList, built as ServerListTV rows.
     */
    suspend fun getServerTVList(): Pair<List<ServerListTV>, List<ServerListTV>> {
        val recentServers: List<Locations> = getRecentServers()
        val recentItems: MutableList<ServerListTV> = ArrayList<ServerListTV>()
        val options = mutableListOf<ServerListTV>()
        val listOthers = getServers(recentServers.map { it.id })

        for (locations in recentServers) {
            recentItems.add(ServerListTV(locations, 2))
        }
        for (locations in listOthers) {
            options.add(ServerListTV(locations, 4))
        }

        return Pair(recentItems, options)
    }

    suspend fun getServerListOld(): Pair<List<Locations>, List<Locations>> {
        val recentItems: List<Locations> = getRecentServers()
        val options = getServers(recentItems.map { it.id })
        return Pair(recentItems, options)
    }

    /**
     * The name sort runs first and the enabled sort is stable, so enabled servers come first and
     * each group stays alphabetical. For example, B on, A off and C on sort by name to A, B, C and
     * then to B, C, A. Recent servers are not filtered by protocol, only this list is.
     */
    private suspend fun getServers(notInList: List<Int>): List<Locations> {
        val protocol = VpnProtocol.getProtocol().value
        return servers
            .filter { locations ->
                !notInList.contains(locations.id) &&
                        locations.protocols.map { it.protocol }.contains(protocol)
            }
            .sortedBy { it.name }
            .sortedByDescending { it.enabled }
    }

    /**
     * Uses the same ordering as getServers, keeping only servers whose types include "Streaming"
     * and which support the current protocol.
     */
    private fun getStreamingServers(): List<Locations> {
        val protocol = VpnProtocol.getProtocol().value
        return servers
            .filter { locations ->
                locations.types.contains(SERVER_TYPE_STREAMING) &&
                        locations.protocols.map { it.protocol }.contains(protocol)
            }
            .sortedBy { it.name }
            .sortedByDescending { it.enabled }
    }


    suspend fun getStreamingServersList(): List<StreamingServer> = withContext(Dispatchers.IO){
        val streamingList: MutableList<StreamingServer> = mutableListOf<StreamingServer>()
        val streamingServers = getStreamingServers()
        val recentServers = getRecentServers()
        val selectedServer = getSelectedServer()

        // The Auto entry always comes first and is marked selected only when no saved server id
        // matches a loaded server.
        streamingList.add(StreamingServer.ServerAuto(selectedServer == null))
        // Recent matches keep the streaming list's order, not the order of the saved ids, and are
        // found with Locations equality.
        val recentStreaming = streamingServers.filter { recentServers.contains(it) }
        if(recentStreaming.isNotEmpty()){
            streamingList.add(StreamingServer.ServerHeaderRecent)
            streamingList.addAll(recentStreaming.map { StreamingServer.ServerItem(it, it == selectedServer) })
        }
        // The "all" header is added even when no non-recent streaming servers remain.
        streamingList.add(StreamingServer.ServerHeaderAll())
        streamingList.addAll(streamingServers.filter { !recentServers.contains(it) }
            .map { StreamingServer.ServerItem(it, it == selectedServer) })
        return@withContext streamingList
    }

    fun getEnableServers(): List<Locations> {
        // When the home-country option is on, enabled servers whose countryCode equals the saved
        // original code are dropped as well.
        val excludeHomeCountryEnable = preferences.isExcludeHomeCountryEnable
        val originalCountryCode = preferences.originalCountryCode
        return if (excludeHomeCountryEnable) {
            servers.filter { it.enabled && it.countryCode != originalCountryCode }
        } else {
            servers.filter { it.enabled }
        }
    }

    /**
     * Returns the first loaded server whose id matches the saved selection, or null.
     */
    fun getSelectedServer() = servers.filter { server -> server.id == preferences.selectedServer }.firstOrNull()

    /** getSelectedServer() in the property form some screens read it in. */
    val selectedServer: Locations? @JvmName("selectedServerValue") get() = getSelectedServer()

    /**
     * Returns servers in the in-memory list's order, not the saved order, and silently drops saved
     * ids that no longer match a loaded server.
     */
    private suspend fun getRecentServers(): List<Locations> {
        val recentServerIds = preferences.recentServerIds
        return if (recentServerIds == null) {
            emptyList()
        } else {
            // Trailing empty pieces are dropped, so "3,7," gives ["3","7"], but an empty or
            // non-numeric piece in the middle makes toInt throw NumberFormatException.
            val serializedObject = recentServerIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            val recentIds = serializedObject.map { it.toInt() }
            return servers
                .filter {
                    recentIds.contains(it.id)
                }
        }
    }

    /**
     * The caller awaits the Deferred to get the remote source's Result.
     */
    suspend fun loadConfigAsync(protocolName: String): Deferred<Result<Response<ResponseBody>>> =
        CoroutineScope(Dispatchers.IO).async {
            remoteDataSource.loadConfig(protocolName)
        }

    suspend fun loadConfigProxyAsync(protocolName: String): Deferred<Result<Response<Proxy>>> =
        CoroutineScope(Dispatchers.IO).async {
            remoteDataSource.loadConfigProxy(protocolName)
        }

    suspend fun loadConfigXrayProxyAsync(protocolName: String): Deferred<Result<Response<Any>>> =
        CoroutineScope(Dispatchers.IO).async {
            remoteDataSource.loadConfigXrayProxy(protocolName)
        }

    companion object {
        private const val SERVER_TYPE_STREAMING = "Streaming"
        private val TAG = LocationsRepository::class.java.simpleName
        /**
         * The JvmName gives Java callers a distinct getter name, and getInstance returns this same
         * lazy object.
         */
        @get:JvmName("instanceValue")
        val instance: LocationsRepository by lazy { LocationsRepository() }

        fun getInstance(): LocationsRepository = instance
    }
}
