package com.jalvonia.android.vpn_connection_manager

import android.content.Context

/**
 * Usable wherever a (Context) -> JalvoNiaManager factory is expected; every call builds a new
 * manager.
 */
object JalvoNiaManagerConstructor : ((Context) -> JalvoNiaManager) {

    override fun invoke(appContext: Context): JalvoNiaManager {
        return createManager(appContext)
    }

    fun createManager(context: Context): JalvoNiaManager =
        JalvoNiaManager(context)
}
