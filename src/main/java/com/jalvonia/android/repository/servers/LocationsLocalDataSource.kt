/*
 * Local store for server locations, backed by the app database's LocationsDao.
 */
package com.jalvonia.android.repository.servers

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.database
import com.jalvonia.android.db.dao.LocationsDao
import com.jalvonia.android.model.Locations

class LocationsLocalDataSource(
    private val dao: LocationsDao = JalvoNiaApp.database.getLocationsDao(),
) {

    /**
     * Replaces rather than merges: clearing before the insert means rows absent from models do not
     * survive.
     */
    suspend fun setServers(models: List<Locations>) {
        delete()
        dao.insertAll(models)
    }

    suspend fun delete() {
        dao.delete()
    }

    suspend fun get(): List<Locations> {
        // A null DAO result is turned into an empty list.
        return dao.get() ?: emptyList()
    }
}
