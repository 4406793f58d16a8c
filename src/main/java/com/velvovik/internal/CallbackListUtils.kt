package com.velvovik.internal

import com.velvovik.sdk.base.ManagerSettings

internal object CallbackListUtils {
    /** Drops every callback of [list]. */
    @JvmStatic
    fun clear(list: ManagerSettings) = list.clear()
}
