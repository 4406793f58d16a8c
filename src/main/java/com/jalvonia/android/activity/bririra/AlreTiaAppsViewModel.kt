package com.jalvonia.android.activity.bririra

import androidx.compose.runtime.Immutable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthenticationRepository
import com.velvovik.sdk.screen.b_2
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.model.AlreTiaAppsModel
import com.jalvonia.android.util.InstalledAppsManager
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.ads.AdsManager
import com.jalvonia.android.vpn_connection_manager.ConnectionManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AlreTiaAppsViewModel(
    private val preferences: Preferences = Preferences(),
    private val connectionManager: ConnectionManager = ConnectionManager.get(),
    private val authenticationRepository: AuthenticationRepository = AuthenticationRepository.getInstance(),
    private val adsManager: AdsManager = AdsManager.getInstance(),
) : ViewModel() {

    /**
     * Stays Loading until loadApps finishes, and becomes Error if loading throws.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * No replay and no buffer, so a value emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val _events = MutableSharedFlow<b_2>()
    val events = _events.asSharedFlow()

    private val _appModels = MutableStateFlow<List<AlreTiaAppsModel>>(emptyList())

    private val settingsType: SettingsType = preferences.settingsType

    sealed class UiState {
        @Immutable
        data class Success(val apps: List<AlreTiaAppsModel>, val isMenuSelected : Boolean = false) : UiState()
        object Error : UiState()
        object Loading : UiState()
    }

    private val allowedPackages = preferences.allowedAlreTiaPackages
    private val disallowedPackages = preferences.notAllowedAlreTiaPackages

    init {
        loadApps()
    }

    /**
     * Every settings type except ALLOW_SELECTED_APPS, including ALL_APPS, edits the disallowed
     * list.
     */
    private fun removePackage(packageName: String) {
        when(preferences.settingsType){
            SettingsType.ALLOW_SELECTED_APPS ->{
                removeAllowedApp(packageName)
            }
            else -> {
                removeDisallowedApp(packageName)
            }
        }
    }

    /**
     * Every settings type except ALLOW_SELECTED_APPS, including ALL_APPS, edits the disallowed
     * list.
     */
    private fun addPackage(packageName: String) {
        when(preferences.settingsType){
            SettingsType.ALLOW_SELECTED_APPS ->{
                addAllowedApp(packageName)
            }
            else -> {
                addDisallowedApp(packageName)
            }
        }
    }

    fun showAd() {
        viewModelScope.launch {
            if (!isPro()) {
                if (adsManager.isInterstitialReady()) {
                    // Only emitted for non-pro users and only when an interstitial is ready;
                    // otherwise the call does nothing.
                    adsManager.getInterstitial()?.let { _events.emit(it) }
                }
            }
        }
    }

    fun refreshConnection() {
        connectionManager.refresh()
    }


    /**
     * A package already stored is not appended again, so it is never kept twice.
     */
    fun addAllowedApp(packageName: String) {
        val hashSet = preferences.allowedAlreTiaPackages?.toMutableList()
        if (hashSet != null) {
            if (!hashSet.contains(packageName)) hashSet.add(packageName)
            preferences.allowedAlreTiaPackages = hashSet
        } else {
            val hashSet = listOf(packageName)
            preferences.allowedAlreTiaPackages = hashSet
        }
    }

    fun addDisallowedApp(packageName: String) {
        val hashSet = preferences.notAllowedAlreTiaPackages?.toMutableList()
        if (hashSet != null) {
            if (!hashSet.contains(packageName)) hashSet.add(packageName)
            preferences.notAllowedAlreTiaPackages = hashSet
        } else {
            val hashSet = listOf(packageName)
            preferences.notAllowedAlreTiaPackages = hashSet
        }
    }

    // Builds the apps list for the Allow Selected Apps mode
    fun updateAllowedAppsList() {
        // Start with the settings header and the search bar
        val newAppModels = mutableListOf<AlreTiaAppsModel>(
            AlreTiaAppsModel.SettingsHeader(SettingsType.ALLOW_SELECTED_APPS),
            AlreTiaAppsModel.SearchBar
        )

        // Get the list of allowed packages
        val allowedPackages = preferences.allowedAlreTiaPackages

        // If there are allowed packages, group the apps by selected and installed
        if (allowedPackages != null) {
            // Get the list of selected apps (from current model) that are allowed
            val selectedApps = _appModels.value
                .filterIsInstance<AlreTiaAppsModel.AllApps>()
                .filter { it.packageName in allowedPackages }
                .map { it.copy(isAppSelected = true) } // Mark as selected

            // Add the selected apps header
            newAppModels.add(AlreTiaAppsModel.SelectedAppsHeader(selectedApps.isNotEmpty()))

            // Add the selected apps (only those that are allowed)
            newAppModels.addAll(selectedApps)

            // Add the installed apps header
            newAppModels.add(AlreTiaAppsModel.InstalledAppsHeader)

            // Add the remaining apps that are not selected
            val remainingApps = _appModels.value
                .filterIsInstance<AlreTiaAppsModel.AllApps>()
                .filter { it.packageName !in allowedPackages }
                .map { it.copy(isAppSelected = false) } // Ensure they are not marked as selected

            // Rebuilt from the AllApps entries already in _appModels, so packages stored in
            // preferences but not installed never appear. For example, with allowed [b] and apps
            // [a, c, b], the result is SettingsHeader, SearchBar, SelectedAppsHeader(true), b,
            // InstalledAppsHeader, a, c.
            newAppModels.addAll(remainingApps)
        } else {
            // If no allowed apps, just add all the apps to the installed section
            newAppModels.add(AlreTiaAppsModel.SelectedAppsHeader(false))  // No selected apps
            newAppModels.add(AlreTiaAppsModel.InstalledAppsHeader)

            val allApps = _appModels.value
                .filterIsInstance<AlreTiaAppsModel.AllApps>()
                .map { it.copy(isAppSelected = false) } // Mark all apps as not selected

            newAppModels.addAll(allApps)
        }

        // Update the model and state
        _appModels.value = newAppModels
        // This list carries isMenuSelected = true; select, deselect and filter publish with the
        // default false.
        _uiState.value = UiState.Success(newAppModels, isMenuSelected = true)

        // Save the current settings type to allow selected apps
        preferences.alreTiaType = SettingsType.ALLOW_SELECTED_APPS
    }


    fun updateDisallowedAppsList() {
        val updatedFilteredModels = mutableListOf<AlreTiaAppsModel>(
            AlreTiaAppsModel.SettingsHeader(SettingsType.DO_NOT_ALLOW_SELECTED_APPS),
            AlreTiaAppsModel.SearchBar
        )

        // Get the list of disallowed packages
        val currentDisallowed = preferences.notAllowedAlreTiaPackages

        // If there are disallowed packages, separate selected and installed apps
        if (currentDisallowed != null) {
            // Get the list of selected apps (currently disallowed)
            val selectedApps = _appModels.value
                .filterIsInstance<AlreTiaAppsModel.AllApps>()
                .filter { it.packageName in currentDisallowed }
                .map { it.copy(isAppSelected = true) } // Mark as selected

            // Add the selected apps header
            updatedFilteredModels.add(AlreTiaAppsModel.SelectedAppsHeader(selectedApps.isNotEmpty()))

            // Add selected apps (those that are disallowed)
            updatedFilteredModels.addAll(selectedApps)

            // Add a separator for installed apps
            updatedFilteredModels.add(AlreTiaAppsModel.InstalledAppsHeader)

            // Add the remaining apps (those that are not disallowed)
            val remainingApps = _appModels.value
                .filterIsInstance<AlreTiaAppsModel.AllApps>()
                .filter { it.packageName !in currentDisallowed }
                .map { it.copy(isAppSelected = false) } // Ensure they are not marked as selected

            updatedFilteredModels.addAll(remainingApps)
        } else {
            // If no apps are disallowed, show all installed apps
            updatedFilteredModels.add(AlreTiaAppsModel.SelectedAppsHeader(false)) // No selected apps
            updatedFilteredModels.add(AlreTiaAppsModel.InstalledAppsHeader)

            val allInstalledApps = _appModels.value
                .filterIsInstance<AlreTiaAppsModel.AllApps>()
                .map { it.copy(isAppSelected = false) } // Mark all apps as not selected

            updatedFilteredModels.addAll(allInstalledApps)
        }

        // Update the model and state
        _appModels.value = updatedFilteredModels
        _uiState.value = UiState.Success(updatedFilteredModels, isMenuSelected = true)

        // Save the settings type
        preferences.alreTiaType = SettingsType.DO_NOT_ALLOW_SELECTED_APPS
    }


    // Load apps when the ViewModel is created
    fun loadApps() {
        viewModelScope.launch {
            try {
                val allApps = mutableListOf<AlreTiaAppsModel>(
                    AlreTiaAppsModel.SettingsHeader(preferences.settingsType),
                    AlreTiaAppsModel.SelectedAppsHeader(false),
                    AlreTiaAppsModel.InstalledAppsHeader
                )

                // Any exception from here on replaces the whole state with Error.
                val apps = InstalledAppsManager.loadLaunchableApps()

                apps.forEach { appAlreTiaModel ->
                    if (appAlreTiaModel.packageName != "com.jalvonia.android") {
                        allApps.add(
                            AlreTiaAppsModel.AllApps(
                                appName = appAlreTiaModel.appName,
                                packageName = appAlreTiaModel.packageName,
                                icon = appAlreTiaModel.icon,
                                isAppSelected = appAlreTiaModel.isAppSelected,
                            )
                        )
                    }
                }

                // Must be set before the calls below, which rebuild their lists only from
                // _appModels.
                _appModels.value = allApps
                when (preferences.settingsType) {
                    SettingsType.ALL_APPS -> {
                        // The UI then shows only the settings header, but _appModels keeps every
                        // app so a later switch to another mode can rebuild from it.
                        showAllApps()
                    }
                    SettingsType.ALLOW_SELECTED_APPS -> {
                        updateAllowedAppsList()
                    }
                    SettingsType.DO_NOT_ALLOW_SELECTED_APPS -> {
                        updateDisallowedAppsList()
                    }
                }
            } catch (e: Exception) {
                _uiState.value = UiState.Error
            }
        }
    }


    fun isPro(): Boolean {
        // No stored authentication counts as not pro.
        return authenticationRepository.getAuthentication()?.isPro() ?: false
    }


    fun showAllApps() {
        val newList = listOf<AlreTiaAppsModel>(
            AlreTiaAppsModel.SettingsHeader(
                SettingsType.ALL_APPS
            )
        )
        // _appModels is left untouched here, so the installed apps stay available to
        // updateAllowedAppsList and updateDisallowedAppsList.
        _uiState.value = UiState.Success(newList)
        // Save preference
        preferences.alreTiaType = SettingsType.ALL_APPS
    }

    /**
     * Always filters from _appModels rather than the displayed list, so each query starts from all
     * apps and _appModels is never narrowed. Matches on appName only, ignoring case; an empty
     * query keeps every app.
     */
    fun filterApps(query: String) {
        // Work with the current list of apps
        val currentList = _appModels.value

        // Filter the list based on query while maintaining the structure
        val filteredModels = currentList.mapNotNull { it ->
            when (it) {
                is AlreTiaAppsModel.SettingsHeader ->{
                    // Headers and the search bar pass through unchanged, including the flag
                    // SelectedAppsHeader already had.
                    it
                }
                is AlreTiaAppsModel.SearchBar ->{
                    it
                }
                is AlreTiaAppsModel.SelectedAppsHeader ->{
                    it
                }

                is AlreTiaAppsModel.InstalledAppsHeader ->{
                    it
                }
                is AlreTiaAppsModel.AllApps -> {
                    if (it.appName.contains(query, ignoreCase = true)) {
                        it
                    } else {
                        null
                    }
                }
            }
        }

        _uiState.value = UiState.Success(filteredModels)
    }

    fun removeAllowedApp(packageName: String) {
        val newHashSet = preferences.allowedAlreTiaPackages?.toMutableList()
        if (newHashSet != null) {
            // MutableList.remove drops only the first matching entry, so a package stored twice
            // stays listed once.
            newHashSet.remove(packageName)
            preferences.allowedAlreTiaPackages = newHashSet
        }
    }


    fun deselectApp(packageName: String) {
        val updatedAppModels = _appModels.value.map { model ->
            when {
                // Only an entry that is currently selected changes; the rest of the list is
                // rebuilt even when nothing matched.
                model is AlreTiaAppsModel.AllApps && model.packageName == packageName && model.isAppSelected -> {
                    model.copy(isAppSelected = false)
                }
                else -> model
            }
        }

        val updatedFilteredModels = mutableListOf<AlreTiaAppsModel>(
            AlreTiaAppsModel.SettingsHeader(preferences.settingsType),
            AlreTiaAppsModel.SearchBar
        )

        // Get the list of selected apps
        val selectedApps = updatedAppModels.filterIsInstance<AlreTiaAppsModel.AllApps>()
            .filter { it.isAppSelected }

        // The header flag is recomputed from what is still selected after the change.
        updatedFilteredModels.add(
            AlreTiaAppsModel.SelectedAppsHeader(selectedApps.isNotEmpty())
        )
        updatedFilteredModels.addAll(selectedApps)

        updatedFilteredModels.add(AlreTiaAppsModel.InstalledAppsHeader)

        val remainingApps = updatedAppModels.filterIsInstance<AlreTiaAppsModel.AllApps>()
            .filter { !it.isAppSelected }

        // The deselected app becomes the first of the remaining apps. For example, with [a*, b*,
        // c, d], deselecting b gives selected [a] and remaining [b, c, d].
        updatedFilteredModels.addAll(remainingApps)

        // Update the model and state
        _appModels.value = updatedFilteredModels
        // The full list is published, so an active search filter no longer applies to uiState.
        _uiState.value = UiState.Success(updatedFilteredModels)
        // Memory and UI are updated before preferences; the stored list of the current mode is the
        // one changed.
        removePackage(packageName)
    }

    fun removeDisallowedApp(packageName: String) {
        val newHashSet = preferences.notAllowedAlreTiaPackages?.toMutableList()
        if (newHashSet != null) {
            newHashSet.remove(packageName)
            preferences.notAllowedAlreTiaPackages = newHashSet
        }
    }

    fun selectApp(packageName: String) {
        // Map over the current list of apps and update the selected state
        val updatedAppModels = _appModels.value.map { model ->
            when {
                // Only an entry that is not yet selected changes.
                model is AlreTiaAppsModel.AllApps && model.packageName == packageName && !model.isAppSelected -> {
                    // Mark the app as selected
                    model.copy(isAppSelected = true)
                }
                else -> model
            }
        }

        // Build the updated list for the UI
        val updatedFilteredModels = mutableListOf<AlreTiaAppsModel>(
            AlreTiaAppsModel.SettingsHeader(preferences.settingsType), // Add settings header
            AlreTiaAppsModel.SearchBar, // Add search bar
            AlreTiaAppsModel.SelectedAppsHeader(true) // Show selected apps header
        )

        // Get the list of selected apps
        val selectedApps = updatedAppModels.filterIsInstance<AlreTiaAppsModel.AllApps>()
            .filter { it.isAppSelected }

        updatedFilteredModels.addAll(selectedApps)

        updatedFilteredModels.add(AlreTiaAppsModel.InstalledAppsHeader)

        val remainingApps = updatedAppModels.filterIsInstance<AlreTiaAppsModel.AllApps>()
            .filter { !it.isAppSelected }

        // A newly selected app goes after the apps already selected. For example, with [a*, c, d],
        // selecting d gives selected [a, d] and remaining [c].
        updatedFilteredModels.addAll(remainingApps)

        // Update the model and UI state
        _appModels.value = updatedFilteredModels
        // The full list is published, so an active search filter no longer applies to uiState.
        _uiState.value = UiState.Success(updatedFilteredModels)
        // Memory and UI are updated before preferences; the stored list of the current mode is the
        // one changed.
        addPackage(packageName)
    }


}
