package com.velvovik.sdk

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager

object ScreenLockUtils {
    /** The screen is on and not locked, so a full-screen ad can be seen. */
    @JvmStatic
    fun isUnlocked(context: Context?): Boolean {
        context ?: return true
        val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return (power?.isInteractive ?: true) && !(keyguard?.isKeyguardLocked ?: false)
    }
}
