/*
 * Caches locations as a whole list: insertAll writes a batch, replacing rows whose primary key
 * already exists, and delete clears every row.
 */
package com.jalvonia.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalvonia.android.model.Locations

@Dao
interface LocationsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(locations: List<Locations>)

    @Query("DELETE FROM locations")
    fun delete()

    /**
     * For a List return type, Room gives an empty list rather than null on an empty table.
     */
    @Query("SELECT * FROM locations")
    fun get(): List<Locations>?

}
