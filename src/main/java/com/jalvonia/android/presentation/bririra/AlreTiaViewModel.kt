package com.jalvonia.android.presentation.bririra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvonia.android.model.AppModel
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.util.InstalledAppsManager
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.vpn_connection_manager.ConnectionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Split tunnelling: the mode (all apps, only the selected apps, all but the selected apps), the
 * selected packages of each mode and the "unfriendly" apps that can be excluded in one go. Each
 * change is written to [Preferences] at once; the tunnel reads it on its next start, which is why
 * a change is refused while connected and the disconnect dialog is shown instead.
 */
class AlreTiaViewModel(
    private val preferences: Preferences,
    private val connectionManager: ConnectionManager,
) : ViewModel() {

    data class AlreTiaUiState(
        val isLoading: Boolean = true,
        val mode: SettingsType = SettingsType.ALL_APPS,
        /** The selected apps of the current mode. */
        val apps: List<AppModel> = emptyList(),
        /** Every launchable app, filtered by the search, with its selection for the current mode. */
        val allApps: List<AppModel> = emptyList(),
        /** The installed apps known not to work through a VPN. */
        val appItems: List<AppModel> = emptyList(),
        val showDisconnectDialog: Boolean = false,
    ) {
        val isEnabled: Boolean get() = mode != SettingsType.ALL_APPS
        val alreTiaMode: SettingsType get() = mode
        val isUnfriendlyAppsSupported: Boolean get() = appItems.isNotEmpty()

        /** Every unfriendly app is kept out of the tunnel. */
        val isExcludeUnfriendlyApps: Boolean
            get() = mode == SettingsType.DO_NOT_ALLOW_SELECTED_APPS && appItems.isNotEmpty() &&
                appItems.all { unfriendly -> apps.any { it.packageName == unfriendly.packageName } }
        val isUnfriendlyAppsExcluded: Boolean get() = isExcludeUnfriendlyApps
    }

    private val mutableState = MutableStateFlow(AlreTiaUiState())
    val uiState: StateFlow<AlreTiaUiState> = mutableState.asStateFlow()

    private var installedApps: List<AppModel> = emptyList()
    private var query: String = ""

    init {
        loadApps()
    }

    fun state(): StateFlow<AlreTiaUiState> = uiState

    fun loadApps() {
        viewModelScope.launch {
            installedApps = runCatching { InstalledAppsManager.loadLaunchableApps() }.getOrDefault(emptyList())
                .distinctBy { it.packageName }
                .sortedBy { it.appName.lowercase() }
            publish(isLoading = false)
        }
    }

    private fun selectedPackages(mode: SettingsType = preferences.alreTiaType): List<String> = when (mode) {
        SettingsType.ALLOW_SELECTED_APPS -> preferences.allowedAlreTiaPackages.orEmpty()
        SettingsType.DO_NOT_ALLOW_SELECTED_APPS -> preferences.notAllowedAlreTiaPackages.orEmpty()
        SettingsType.ALL_APPS -> emptyList()
    }

    private fun saveSelectedPackages(packages: List<String>) {
        when (preferences.alreTiaType) {
            SettingsType.ALLOW_SELECTED_APPS -> preferences.allowedAlreTiaPackages = packages.distinct()
            SettingsType.DO_NOT_ALLOW_SELECTED_APPS -> preferences.notAllowedAlreTiaPackages = packages.distinct()
            SettingsType.ALL_APPS -> Unit
        }
        publish()
    }

    private fun publish(isLoading: Boolean = mutableState.value.isLoading) {
        val mode = preferences.alreTiaType
        val selected = selectedPackages(mode).toSet()
        val apps = installedApps.map { it.copy(isAppSelected = it.packageName in selected) }
        mutableState.update {
            it.copy(
                isLoading = isLoading,
                mode = mode,
                apps = apps.filter { app -> app.isAppSelected },
                allApps = apps.filter { app -> query.isEmpty() || app.appName.contains(query, ignoreCase = true) },
                appItems = InstalledAppsManager.filterListedApps(installedApps),
            )
        }
    }

    /** Settings can change only while no connection runs; otherwise the disconnect dialog shows. */
    fun canChangeSettings(): Boolean {
        if (connectionManager.isConnected()) {
            mutableState.update { it.copy(showDisconnectDialog = true) }
            return false
        }
        return true
    }

    fun enable(enabled: Boolean) {
        if (!canChangeSettings()) return
        preferences.alreTiaType = if (enabled) SettingsType.DO_NOT_ALLOW_SELECTED_APPS else SettingsType.ALL_APPS
        publish()
    }

    fun setAlreTiaEnable(enabled: Boolean) = enable(enabled)

    fun setAlreTiaMode(mode: SettingsType) {
        if (!canChangeSettings()) return
        preferences.alreTiaType = mode
        publish()
    }

    fun savePackage(packageName: String) {
        if (!canChangeSettings()) return
        saveSelectedPackages(selectedPackages() + packageName)
    }

    fun removePackage(packageName: String) {
        if (!canChangeSettings()) return
        saveSelectedPackages(selectedPackages() - packageName)
    }

    fun remove(app: AppModel) = removePackage(app.packageName)

    fun filterAppsList(text: String) {
        query = text.trim()
        publish()
    }

    /** Adds the unfriendly apps to the excluded apps, or takes them out again. */
    fun setExcludeUnfriendlyApps(exclude: Boolean) {
        if (!canChangeSettings()) return
        val unfriendly = mutableState.value.appItems.map { it.packageName }
        if (exclude) {
            preferences.alreTiaType = SettingsType.DO_NOT_ALLOW_SELECTED_APPS
            saveSelectedPackages(selectedPackages() + unfriendly)
        } else {
            saveSelectedPackages(selectedPackages() - unfriendly.toSet())
        }
    }

    fun hideDisconnectDialog() {
        mutableState.update { it.copy(showDisconnectDialog = false) }
    }

    fun disconnect() {
        connectionManager.disconnect()
        hideDisconnectDialog()
    }

    fun performDisconnect() = disconnect()

    object Factory {
        fun create(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                AlreTiaViewModel(Preferences(), ConnectionManager.getInstance()) as T
        }
    }

    companion object {
        fun factory(): ViewModelProvider.Factory = Factory.create()
    }
}
