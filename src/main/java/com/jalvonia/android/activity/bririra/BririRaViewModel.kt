/*
 * Builds and publishes the rows for a screen where the user picks installed apps for an allow or
 * do-not-allow mode, and stores that choice in Preferences. The rows form one flat list in a fixed
 * order: settings header, selected-apps header, selected apps, installed-apps header, then
 * unselected apps. On creation the view model loads installed apps and applies the stored mode.
 * selectApp and removeApp move one row between the two sections and update the package list for
 * the current mode. isSettingsChanged compares Preferences with a snapshot taken at construction.
 */
package com.jalvonia.android.activity.bririra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.model.AlreTiaAppsModel
import com.jalvonia.android.util.AppsInfoHelper
import com.jalvonia.android.util.Preferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Preferences is read and written directly on each call, so every mode or package change made here
 * is stored at once.
 */
class BririRaViewModel(private val preferences: Preferences = Preferences()) : ViewModel() {

    private val _appsInfoState = MutableStateFlow<AppsInfoState>(AppsInfoState.Loading)
    val appsInfoState = _appsInfoState.asStateFlow()
    /**
     * Working list of rows. onAllowAllApps leaves it untouched, so switching back to a selection
     * mode can rebuild from the same app rows.
     */
    private val fullAppsInfoList = MutableStateFlow<List<AlreTiaAppsModel>>(listOf())
    /**
     * These three values are read once, at construction, and are used only by isSettingsChanged as
     * the baseline.
     */
    private val initialSettingsType = preferences.alreTiaType
    private val initialAllowedPackages = preferences.allowedAlreTiaPackages
    private val initialNotAllowedPackages = preferences.notAllowedAlreTiaPackages

    init {
        getAppsInfo()
    }

    private fun getAppsInfo() {
        // Any exception, including one from reading installed apps, ends in Failed. When the
        // stored type is null, no mode method runs and the state stays Loading.
        viewModelScope.launch {
            try {
                val list = mutableListOf<AlreTiaAppsModel>()
                list.add(AlreTiaAppsModel.SettingsHeader(preferences.alreTiaType))
                list.add(AlreTiaAppsModel.SelectedAppsHeader(false))
                list.add(AlreTiaAppsModel.InstalledAppsHeader)
                val installedApps = AppsInfoHelper.getInstalledAppsInfo()
                for (app in installedApps) {
                    list.add(AlreTiaAppsModel.AllApps(app.appName, app.packageName, app.icon, app.isAppSelected))
                }
                // Every app starts in the installed section whatever its own flag says, because
                // the mode call below re-sorts the rows from the stored package list.
                fullAppsInfoList.value = list
                when (preferences.alreTiaType) {
                    SettingsType.ALL_APPS -> {
                        onAllowAllApps()
                    }

                    SettingsType.ALLOW_SELECTED_APPS -> {
                        allowSelectedApps()
                    }

                    SettingsType.DO_NOT_ALLOW_SELECTED_APPS -> {
                        doNotAllowSelectedApps()
                    }

                    null -> {
                        // do nothing
                    }
                }

            } catch (e: Exception) {
                _appsInfoState.value = AppsInfoState.Failed
            }
        }
    }

    /**
     * Example: with unselected rows A and B, selecting B gives SettingsHeader,
     * SelectedAppsHeader(true), B, InstalledAppsHeader, A. Headers are rebuilt rather than carried
     * over, so the section order always holds.
     */
    fun selectApp(packageName: String) {
        val list = fullAppsInfoList.value.map {
            if (it is AlreTiaAppsModel.AllApps && it.packageName == packageName) {
                if (!it.isAppSelected) it.copy(isAppSelected = true) else it
            } else {
                it
            }
        }
        fullAppsInfoList.value = mutableListOf<AlreTiaAppsModel>().apply {
            add(AlreTiaAppsModel.SettingsHeader(preferences.alreTiaType))
            add(AlreTiaAppsModel.SelectedAppsHeader(true))
            addAll(list.filter { it is AlreTiaAppsModel.AllApps && it.isAppSelected })
            add(AlreTiaAppsModel.InstalledAppsHeader)
            addAll(list.filter { it is AlreTiaAppsModel.AllApps && !it.isAppSelected })
        }
        _appsInfoState.value = AppsInfoState.Success(fullAppsInfoList.value)
        // The package goes to the allowed or the not-allowed list depending on the mode stored at
        // the time of the call.
        savePackage(packageName)
    }

    /**
     * Unlike selectApp, the selected-apps header flag is taken from whether any selected rows
     * remain. For example, removing the only selected app sets it to false.
     */
    fun removeApp(packageName: String) {
        val list = fullAppsInfoList.value.map {
            if (it is AlreTiaAppsModel.AllApps && it.packageName == packageName) {
                if (it.isAppSelected) it.copy(isAppSelected = false) else it
            } else {
                it
            }
        }
        fullAppsInfoList.value = mutableListOf<AlreTiaAppsModel>().apply {
            add(AlreTiaAppsModel.SettingsHeader(preferences.alreTiaType))
            val selectedList = list.filter { it is AlreTiaAppsModel.AllApps && it.isAppSelected }
            add(AlreTiaAppsModel.SelectedAppsHeader(selectedList.isNotEmpty()))
            addAll(selectedList)
            add(AlreTiaAppsModel.InstalledAppsHeader)
            addAll(list.filter { it is AlreTiaAppsModel.AllApps && !it.isAppSelected })
        }
        _appsInfoState.value = AppsInfoState.Success(fullAppsInfoList.value)
        removePackage(packageName)
    }

    /**
     * Selection is rebuilt from the stored allowed list, not from each row's current flag. Only
     * AllApps rows are carried over, and headers are recreated. With no stored list, every app is
     * shown unselected.
     */
    fun allowSelectedApps() {
        fullAppsInfoList.value.let { list ->
            val selectedEntries = mutableListOf<AlreTiaAppsModel>()
            selectedEntries.add(AlreTiaAppsModel.SettingsHeader(SettingsType.ALLOW_SELECTED_APPS))
            val allowedPackages = preferences.allowedAlreTiaPackages
            if (allowedPackages != null) {
                val selectedApps = list.filterIsInstance<AlreTiaAppsModel.AllApps>()
                    .filter { allowedPackages.contains(it.packageName) }
                    .map { it.copy(isAppSelected = true) }
                selectedEntries.add(AlreTiaAppsModel.SelectedAppsHeader(selectedApps.isNotEmpty()))
                selectedEntries.addAll(selectedApps)
                selectedEntries.add(AlreTiaAppsModel.InstalledAppsHeader)
                selectedEntries.addAll(list.filterIsInstance<AlreTiaAppsModel.AllApps>()
                    .filter { !allowedPackages.contains(it.packageName) }
                    .map { it.copy(isAppSelected = false) }
                )
            } else {
                selectedEntries.add(AlreTiaAppsModel.SelectedAppsHeader(false))
                selectedEntries.add(AlreTiaAppsModel.InstalledAppsHeader)
                selectedEntries.addAll(
                    list.filterIsInstance<AlreTiaAppsModel.AllApps>()
                        .map { it.copy(isAppSelected = false) })
            }
            fullAppsInfoList.value = selectedEntries
            // isMenuSelected is true only on this path and in doNotAllowSelectedApps. The mode is
            // written after the state is published.
            _appsInfoState.value = AppsInfoState.Success(fullAppsInfoList.value, true)
            preferences.alreTiaType = SettingsType.ALLOW_SELECTED_APPS
        }
    }

    /**
     * Mirrors allowSelectedApps but reads the not-allowed list. Note that the local variable named
     * allowedPackages holds that not-allowed list.
     */
    fun doNotAllowSelectedApps() {
        fullAppsInfoList.value.let { list ->
            val selectedEntries = mutableListOf<AlreTiaAppsModel>()
            selectedEntries.add(AlreTiaAppsModel.SettingsHeader(SettingsType.DO_NOT_ALLOW_SELECTED_APPS))
            val allowedPackages = preferences.notAllowedAlreTiaPackages
            if (allowedPackages != null) {
                val selectedApps = list.filterIsInstance<AlreTiaAppsModel.AllApps>()
                    .filter { allowedPackages.contains(it.packageName) }
                    .map { it.copy(isAppSelected = true) }
                selectedEntries.add(AlreTiaAppsModel.SelectedAppsHeader(selectedApps.isNotEmpty()))
                selectedEntries.addAll(selectedApps)
                selectedEntries.add(AlreTiaAppsModel.InstalledAppsHeader)
                selectedEntries.addAll(list.filterIsInstance<AlreTiaAppsModel.AllApps>()
                    .filter { !allowedPackages.contains(it.packageName) }
                    .map { it.copy(isAppSelected = false) }
                )
            } else {
                selectedEntries.add(AlreTiaAppsModel.SelectedAppsHeader(false))
                selectedEntries.add(AlreTiaAppsModel.InstalledAppsHeader)
                selectedEntries.addAll(
                    list.filterIsInstance<AlreTiaAppsModel.AllApps>()
                        .map { it.copy(isAppSelected = false) })
            }
            fullAppsInfoList.value = selectedEntries
            _appsInfoState.value = AppsInfoState.Success(fullAppsInfoList.value, true)
            preferences.alreTiaType = SettingsType.DO_NOT_ALLOW_SELECTED_APPS
        }
    }

    /**
     * Publishes only the settings header. The app rows stay in fullAppsInfoList for a later switch
     * back to a selection mode.
     */
    fun onAllowAllApps() {
        val selectedEntries = listOf(
            AlreTiaAppsModel.SettingsHeader(SettingsType.ALL_APPS)
        )
        _appsInfoState.value = AppsInfoState.Success(selectedEntries)
        preferences.alreTiaType = SettingsType.ALL_APPS
    }

    /**
     * Sorting makes the order of packages irrelevant, so [a, b] equals [b, a]. A null list and an
     * empty list still count as different, because a null list stays null while an empty one sorts
     * to an empty list.
     */
    fun isSettingsChanged(): Boolean {
        if (initialSettingsType == preferences.alreTiaType &&
            initialAllowedPackages?.sortedDescending() == preferences.allowedAlreTiaPackages?.sortedDescending() &&
            initialNotAllowedPackages?.sortedDescending() == preferences.notAllowedAlreTiaPackages?.sortedDescending()
        ) {
            return false
        }
        return true
    }

    /**
     * Any type other than ALLOW_SELECTED_APPS, including ALL_APPS or null, sends the package to
     * the not-allowed list.
     */
    private fun savePackage(packageName: String) {
        when (preferences.alreTiaType) {
            SettingsType.ALLOW_SELECTED_APPS -> {
                addAllowPackage(packageName)
            }

            else -> {
                addNotAllowPackage(packageName)
            }
        }
    }

    private fun removePackage(packageName: String) {
        when (preferences.alreTiaType) {
            SettingsType.ALLOW_SELECTED_APPS -> {
                removeAllowPackage(packageName)
            }

            else -> {
                removeNotAllowPackage(packageName)
            }
        }
    }


    /**
     * Copies the stored list, adds the package only if it is absent, and writes the whole list
     * back. A missing list becomes a one-item list.
     */
    private fun addAllowPackage(packageName: String) {
        val allowedApps = preferences.allowedAlreTiaPackages?.toMutableList()
        if (allowedApps != null) {
            if (!allowedApps.contains(packageName)) allowedApps.add(packageName)
            preferences.allowedAlreTiaPackages = allowedApps
        } else {
            preferences.allowedAlreTiaPackages = listOf(packageName)
        }
    }

    private fun addNotAllowPackage(packageName: String) {
        val notAllowedApps = preferences.notAllowedAlreTiaPackages?.toMutableList()
        if (notAllowedApps != null) {
            if (!notAllowedApps.contains(packageName)) notAllowedApps.add(packageName)
            preferences.notAllowedAlreTiaPackages = notAllowedApps
        } else {
            preferences.notAllowedAlreTiaPackages = listOf(packageName)
        }
    }

    /**
     * When no list is stored, nothing is written. Otherwise the first matching entry is removed
     * and the list is written back.
     */
    private fun removeAllowPackage(packageName: String) {
        val allowedApps = preferences.allowedAlreTiaPackages?.toMutableList()
        if (allowedApps != null) {
            allowedApps.remove(packageName)
            preferences.allowedAlreTiaPackages = allowedApps
        }
    }

    private fun removeNotAllowPackage(packageName: String) {
        val notAllowedApps = preferences.notAllowedAlreTiaPackages?.toMutableList()
        if (notAllowedApps != null) {
            notAllowedApps.remove(packageName)
            preferences.notAllowedAlreTiaPackages = notAllowedApps
        }
    }

    /**
     * Loading is the initial value, Success carries the rows to show, and Failed is set only when
     * loading throws.
     */
    sealed class AppsInfoState {
        object Loading : AppsInfoState()
        data class Success(val apps: List<AlreTiaAppsModel>, val isMenuSelected: Boolean = false) : AppsInfoState()
        object Failed : AppsInfoState()
    }

}
