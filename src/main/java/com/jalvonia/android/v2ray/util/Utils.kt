/*
 * Gives callers one call that stops the V2Ray service through its service manager.
 */
package com.jalvonia.android.v2ray.util

import android.content.Context
import com.jalvonia.android.v2ray.service.V2RayServiceManager

object Utils {
    fun stopVService(context: Context) {
        V2RayServiceManager.stopVService(context)
    }
}
