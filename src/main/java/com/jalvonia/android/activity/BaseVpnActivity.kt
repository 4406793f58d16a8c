/*
 * Base activity that makes the window draw edge to edge and locks orientation from the
 * R.bool.isTvScreen resource: landscape when it is true, portrait otherwise.
 */
package com.jalvonia.android.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import res.R

open class BaseVpnActivity : AppCompatActivity() {

    /**
     * Assigned only in onCreate, so it reads false until super.onCreate has run; subclasses can
     * read it but not change it.
     */
    var tvScreen: Boolean = false
        private set
    val isTv: Boolean get() = tvScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With decor fitting off, content draws behind the system bars, so subclasses must apply
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Detect TV screen
        tvScreen = resources.getBoolean(R.bool.isTvScreen)
        // Set orientation
        requestedOrientation = if (tvScreen) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
