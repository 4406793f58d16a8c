package com.jalvonia.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.Feature

@Dao
interface AuthenticationsDao {

    /**
     * REPLACE overwrites an existing row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(authentications: Authentication)

    @Query("DELETE FROM authentications")
    fun delete()

    /**
     * Returns an arbitrary single row, or null when the table is empty.
     */
    @Query("SELECT * FROM authentications LIMIT 1")
    fun get(): Authentication?

    /** Replaces the features of the stored authentication. */
    @Query("UPDATE authentications SET features = :features")
    suspend fun updateFeatures(features: List<Feature>?)

    /**
     * Find device record in the database matching the hardware
     * identifiers.
     * @return record in the database matching the hardware
     * identifiers.
     */
    @Query("SELECT * FROM authentications " +
            "WHERE uuid = :features[0] AND android_id = :features[1] AND serial_id = :features[2] AND guid = :features[3] LIMIT 1")
    /**
     * Element order is fixed: uuid, android_id, serial_id, guid. All four must match, and the list
     * needs at least four entries.
     */
    suspend fun findByFeatures(features: List<String>): Authentication?
}
