/*
 * Stores a backup purchase account through suspend functions only, so callers must be in a
 * coroutine, and Room runs each query off the main thread.
 */
package com.jalvonia.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalvonia.android.model.PurchaseBackupAccount

@Dao
interface PurchaseBackupAccountsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(backupAccount: PurchaseBackupAccount)

    @Query("DELETE FROM purchase_accounts")
    suspend fun deleteAll()

    /**
     * Returns null when nothing is stored; with several rows, which one comes back is not defined.
     */
    @Query("SELECT * FROM purchase_accounts LIMIT 1")
    suspend fun get(): PurchaseBackupAccount?
}
