/*
 * Callback interface that receives tunnel state changes as Tunnel.State values.
 */
package com.jalvonia.android.amneziawg

import org.amnezia.awg.backend.Tunnel

interface AmneziawgStateListener {
    fun onStateChanged(state: Tunnel.State)
}
