package app.usage

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.db.dao.DataUsageDao
import com.jalvonia.android.getDatabase
import com.jalvonia.android.model.DataUsage

class UsageDataStore(private val dao: DataUsageDao = JalvoNiaApp.getDatabase().getDataUsageDao()) {

    // Only one usage record is kept: the old one is removed before inserting
    suspend fun saveUsage(dataUsage: DataUsage){
        deleteUsage()
        dao.insert(dataUsage)
    }

    suspend fun deleteUsage(){
        dao.delete()
    }

    /**
     * Returns null when no usage record is stored.
     */
    suspend fun getUsage(): DataUsage? = dao.get()
}
