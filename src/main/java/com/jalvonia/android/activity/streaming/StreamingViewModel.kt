/*
 * Loads streaming servers once when created, marks each server item with whether the current plan
 * is free and whether the ads flow is disabled, and publishes the list through a state flow that
 * starts as Loading. The marked list is also kept as the unfiltered source, so a search narrows
 * the published list and an empty search restores it. The remaining methods pass through to
 * preferences, the current account and event tracking for the screen.
 */
package com.jalvonia.android.activity.streaming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.model.StreamingServer
import app.account.repository.AccountRepository
import app.auth.AuthenticationRepository
import app.archive.LocationsRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StreamingViewModel(
    private val locationsRepository: LocationsRepository = LocationsRepository.getInstance(),
    private val authenticationRepository: AuthenticationRepository =
        AuthenticationRepository.getInstance(),
    private val accountRepository: AccountRepository =
        AccountRepository.getInstance(),
    private val preferences: Preferences = Preferences(),
    private val eventTracking: EventTracking = EventTracking.getInstance()
) : ViewModel() {

    /**
     * Backing mutable state; observers get only the read-only view below, which moves from Loading
     * to Success once the list arrives.
     */
    private val _streamingServersState =
        MutableStateFlow<StreamingUIState>(StreamingUIState.Loading)
    val streamingServersState: StateFlow<StreamingUIState> = _streamingServersState.asStateFlow()

    /**
     * Unfiltered list that filterServerList reads from; it stays empty until loading finishes, so
     * a search before then publishes an empty Success.
     */
    private val fullServerList = MutableStateFlow<List<StreamingServer>>(emptyList())

    init {

        getStreamingServers()
    }

    private fun getStreamingServers() {
        viewModelScope.launch {
            val serverList = locationsRepository.getStreamingServers()
            val authentication = authenticationRepository.authentication
            // A missing authentication counts as not free, since null never equals the key.
            val isFree = authentication?.planKey == FREE_PLAN_KEY
            val isAdsFlowDisable = isAdsFlowDisable()
            // Only ServerItem entries are copied with the two flags; any other entry passes
            // through unchanged.
            val restoreServer = serverList.map { server: StreamingServer ->
                if (server is StreamingServer.ServerItem) {
                    server.copy(
                        isFreePlanKey = isFree,
                        isAdsFlowDisable = isAdsFlowDisable,
                    )
                } else server
            }
            fullServerList.value = restoreServer
            _streamingServersState.value = StreamingUIState.Success(restoreServer)
        }
    }

    fun filterServerList(search: String?) {
        if (!search.isNullOrEmpty()) {
            // Entries that are not ServerItem are dropped while a search is active. A match is a
            // case-insensitive substring of supportedServices or, failing that, of searchKeywords;
            // for example, "net" matches services "NETFLIX", and null keywords count as no match.
            val filteredList = fullServerList.value.filter { server: StreamingServer ->
                if (server !is StreamingServer.ServerItem) return@filter false
                val supportedServices = server.server.supportedServices.uppercase()
                val insideServices = supportedServices.contains(search.uppercase())
                if (insideServices) return@filter true
                server.server.searchKeywords?.uppercase()?.contains(search.uppercase())
                    ?: return@filter false
            }
            _streamingServersState.value = StreamingUIState.Success(filteredList)
        } else {
            _streamingServersState.value = StreamingUIState.Success(fullServerList.value)
        }
    }

    fun getUserId(): String? {
        val account = accountRepository.currentAccount
        // This inner return exits getUserId directly: anonymous accounts report their login,
        // others their email, and no current account gives null.
        return account?.let {
            return if (account.isAnonymous()) account.getLogin()
            else account.email
        }
    }

    /**
     * Also records that the selection came from the streaming section.
     */
    fun saveSelectedServer(serverId: Int) {
        preferences.selectedServer = serverId
        preferences.isServerSectionStreaming = true
    }

    fun upgradeEventTrack(serverAddress: String) {
        eventTracking.popupStreamingShowed(serverAddress)
    }

    fun isGoogleServicesManualAvailable(): Boolean {
        return preferences.googleServicesManualAvailability
    }

    fun isAdsFlowDisable(): Boolean {
        return preferences.isAdsFlowDisable()
    }

    fun isRCGooglePlayStore(): Boolean {
        return preferences.isRCGooglePlayStore()
    }

    sealed class StreamingUIState() {
        object Loading : StreamingUIState()
        data class Success(val servers: List<StreamingServer>) : StreamingUIState()
        object Failed : StreamingUIState()
    }


    companion object {

        private const val FREE_PLAN_KEY = "free-plan"
        private const val SERVER_LIST_UPGRADE_EVENT = "server_list"
    }

}
