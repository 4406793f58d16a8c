package com.jalvonia.android.util.popups

/**
 * The popup dispatcher under the name the settings screens use.
 */
typealias PopupManager = Popups
