/*
 * Sealed rows for a split-tunnel app picker: headers, a search bar and one entry per app, each
 * entry carrying its own selection flag.
 */
package com.jalvonia.android.model

import android.graphics.drawable.Drawable

// Define a sealed class to represent different view types.
sealed class AlreTiaAppsModel {
    data class SettingsHeader(val settingsType: SettingsType) : AlreTiaAppsModel()
    object SearchBar : AlreTiaAppsModel()
    data class SelectedAppsHeader(val isAnyAppSelected: Boolean) : AlreTiaAppsModel()
    object InstalledAppsHeader : AlreTiaAppsModel()
    /**
     * One app row; icon holds a ready Drawable and isAppSelected its current checked state.
     */
    data class AllApps(
        val appName: String,
        val packageName: String,
        val icon: Drawable,
        val isAppSelected: Boolean
    ) : AlreTiaAppsModel()
}
