package com.jalvonia.android.model

/**
 * Split-tunnel modes; SettingsHeader in AlreTiaAppsModel carries one of these.
 */
enum class SettingsType {
    ALL_APPS,
    ALLOW_SELECTED_APPS,
    DO_NOT_ALLOW_SELECTED_APPS
}
