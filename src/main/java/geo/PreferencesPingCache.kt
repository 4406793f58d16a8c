/*
 * Stores ping results in Preferences keyed by location id, where a repeated id keeps its last
 * value, and reads a missing map back as empty.
 */
package geo

import com.jalvonia.android.model.Locations
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.ping.PingCache

class PreferencesPingCache(
    private val preferences: Preferences
) : PingCache {
    override fun storeResults(results: List<Pair<Locations, Float>>) {
        preferences.setCachedPings(results.associate { it.first.id to it.second })
    }

    override fun getCached(): Map<*, *> {
        return preferences.getCachedPings() ?: emptyMap<Any, Any?>()
    }
}
