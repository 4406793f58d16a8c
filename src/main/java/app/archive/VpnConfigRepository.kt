/*
 * Wraps the locations and VPN config DAOs in suspend calls. Each call forwards to a single DAO
 * method, except saveExtractedConfigs. Both DAOs default to those of the app database, and callers
 * may pass others.
 */
package app.archive

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.db.dao.LocationsDao
import com.jalvonia.android.db.dao.VpnConfigDao
import com.jalvonia.android.getDatabase
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.VpnConfigEntity
import com.jalvonia.android.model.VpnConfigProtocol

class VpnConfigRepository(
    private val dao: LocationsDao = JalvoNiaApp.getDatabase().getLocationsDao(),
    private val vpnConfigDao: VpnConfigDao = JalvoNiaApp.getDatabase().getVpnConfigDao()
) {

    suspend fun getLocations() = dao.get()
    suspend fun insertConfig(serverId: Int, protocol: VpnConfigProtocol, content: String) {
        vpnConfigDao.insert(VpnConfigEntity(serverId, protocol, content))
    }

    suspend fun insertConfigs(configs: List<VpnConfigEntity>) {
        vpnConfigDao.insertAll(configs)
    }

    suspend fun clearLocations() = dao.delete()
    /**
     * Replaces every stored location: old rows are deleted first, so the table ends up holding
     * only the given list.
     */
    suspend fun saveExtractedConfigs(locations: List<Locations>) {
        clearLocations()
        dao.insertAll(locations)
    }
    suspend fun getConfigContent(serverId: Int, protocol: VpnConfigProtocol) =
        vpnConfigDao.getConfigJson(serverId, protocol)

    /**
     * Returns the protocols stored for a server, not their config content.
     */
    suspend fun getConfig(serverId: Int): List<VpnConfigProtocol> = vpnConfigDao.getProtocols(serverId)

    suspend fun deleteConfig(serverId: Int) = vpnConfigDao.deleteByServerId(serverId)
}
