/*
 * Keeps data usage as a single cached record that is overwritten on a key clash, read back as the
 * first row, and cleared wholesale.
 */
package com.jalvonia.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalvonia.android.model.DataUsage

@Dao
interface DataUsageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dataUsage: DataUsage)

    @Query("DELETE FROM data_usages")
    fun delete()

    /**
     * Returns null on an empty table and picks no defined row when several exist.
     */
    @Query("SELECT * FROM data_usages LIMIT 1")
    fun get(): DataUsage?
}
