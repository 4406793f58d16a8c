package app.plans

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.db.dao.PlansDao
import com.jalvonia.android.getDatabase
import com.jalvonia.android.model.Plan

/** The plans kept in the local database. */
class PlanLocalStore(private val dao: PlansDao = JalvoNiaApp.getDatabase().getPlansDao()) {

    /** Replaces the stored plans with [plans]. */
    fun saveAll(plans: List<Plan>) {
        dao.delete()
        dao.insertAll(plans)
    }

    fun getAll(): List<Plan> = dao.get().orEmpty()
}
