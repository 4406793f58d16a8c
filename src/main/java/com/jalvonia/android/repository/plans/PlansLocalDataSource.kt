package com.jalvonia.android.repository.plans

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.database
import com.jalvonia.android.db.dao.PlansDao
import com.jalvonia.android.model.Plan

/**
 * Plans Local data source in charge of providing local data access.
 *
 * @property dao [PlansDao] for data access
 */
class PlansLocalDataSource (private val dao : PlansDao = JalvoNiaApp.database.getPlansDao()) {

    /**
     * Insert [Plan] models in database, replacing the stored ones.
     */
    suspend fun add(models: List<Plan>) {
        // Clearing first makes the stored rows match models exactly, so an empty list leaves no
        // plans stored.
        delete()
        dao.insertAll(models)
    }

    /**
     * Get [Plan] models.
     */
    suspend fun get(): List<Plan> {
        return dao.get() ?: emptyList()
    }

    /**
     * Delete all [Plan] models.
     */
    suspend fun delete() {
        dao.delete()
    }
}
