package app.tunnel

import com.jalvonia.android.amneziawg.AmneziawgStateListener
import config.WgConfigParser
import org.amnezia.awg.backend.Tunnel

/**
 * One AmneziaWG tunnel: its name, parsed config and the last state the backend reported.
 * [statisticTag] is the time it has been up, in ms (0 while down).
 */
internal class TunnelConfig(
    private val tunnelName: String,
    val config: WgConfigParser,
    private val stateListener: AmneziawgStateListener,
) : Tunnel {

    private var upSince: Long? = null

    var state: Tunnel.State = Tunnel.State.DOWN
        private set

    val statisticTag: Long
        get() = upSince?.let { System.currentTimeMillis() - it } ?: 0L

    override fun getName(): String = tunnelName

    override fun onStateChange(newState: Tunnel.State) {
        state = newState
        upSince = if (newState == Tunnel.State.UP) System.currentTimeMillis() else null
        stateListener.onStateChanged(newState)
    }
}
