/*
 * Wraps the data usage DAO from the app database in suspend calls.
 */
package com.jalvonia.android.repository.dataUsage

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.database
import com.jalvonia.android.db.dao.DataUsageDao
import com.jalvonia.android.model.DataUsage

class DataUsageLocalDataSource(private val dao: DataUsageDao = JalvoNiaApp.database.getDataUsageDao()) {

    suspend fun add(model : DataUsage) {
        // Clearing first means the new record replaces the stored one instead of sitting beside
        // it.
        delete()
        return dao.insert(model)
    }

    suspend fun get() = dao.get()

    suspend fun delete() {
        return dao.delete()
    }
}
