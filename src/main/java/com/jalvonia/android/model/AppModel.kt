/*
 * Holds an app's name, package name, icon and selection flag as an immutable value, so toggling
 * selection means creating a copy.
 */
package com.jalvonia.android.model

import android.graphics.drawable.Drawable

data class AppModel(
    val appName: String,
    val packageName: String,
    val icon: Drawable,
    val isAppSelected: Boolean
)
