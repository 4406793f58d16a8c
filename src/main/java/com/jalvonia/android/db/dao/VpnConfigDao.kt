package com.jalvonia.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalvonia.android.model.VpnConfigEntity
import com.jalvonia.android.model.VpnConfigProtocol

@Dao
interface VpnConfigDao {

    /**
     * Matches one server and protocol pair; returns null when no config is stored.
     */
    @Query("SELECT * FROM vpn_configs WHERE server_id = :serverId AND protocol = :protocol LIMIT 1")
    suspend fun getConfig(serverId: Int, protocol: VpnConfigProtocol): VpnConfigEntity?

    @Query("DELETE FROM vpn_configs WHERE server_id = :serverId")
    suspend fun deleteByServerId(serverId: Int)

    /**
     * Rows absent from the list are kept, so stale protocols for a server remain until
     * deleteByServerId runs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(configs: List<VpnConfigEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(config: VpnConfigEntity)
}
