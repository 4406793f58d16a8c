/*
 * Treats accounts as one current record: insert overwrites a row with the same primary key, and
 * delete empties the table.
 */
package com.jalvonia.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalvonia.android.model.Account

@Dao
interface AccountsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: Account)

    @Query("DELETE FROM accounts")
    fun delete()

    /**
     * Has no ORDER BY, so if several rows exist, which one comes back is not defined; returns null
     * when the table is empty.
     */
    @Query("SELECT * FROM accounts LIMIT 1")
    fun get(): Account?

}
