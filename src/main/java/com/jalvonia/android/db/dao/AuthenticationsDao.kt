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
            "WHERE uuid = :uuid AND android_id = :androidId AND serial_id = :serialId AND guid = :guid LIMIT 1")
    /**
     * All four must match.
     */
    suspend fun findByFeatures(uuid: String, androidId: String, serialId: String, guid: String): Authentication?
}
