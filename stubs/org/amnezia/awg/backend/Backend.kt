// Stand-in for org.amnezia.awg (amneziawg-android, not served): the backend the app drives; a() is
// the statistics read under the name the app's code calls.
package org.amnezia.awg.backend

import config.WgConfigParser

interface Backend {
    class Statistics(val txBytes: Long, val rxBytes: Long)

    @Throws(a_2::class)
    fun setState(tunnel: Tunnel, state: Tunnel.State, config: WgConfigParser?): Tunnel.State

    fun a(tunnel: Tunnel): Statistics
}
