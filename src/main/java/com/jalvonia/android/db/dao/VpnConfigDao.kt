/*
 * Stores VPN configurations as JSON text per server and protocol. Reads pick one
 * server-and-protocol pair or list a server's protocols, while writes either replace single rows
 * or add batches. deleteByServerId drops a server's rows together.
 */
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
     * Yields null when no row matches both serverId and protocol, so a missing config shows up as
     * null, not an exception.
     */
    @Query("SELECT configJson FROM vpn_configs WHERE serverId = :serverId AND protocol = :protocol LIMIT 1")
    suspend fun getConfigJson(serverId: Int, protocol: VpnConfigProtocol): String?

    @Query("SELECT protocol FROM vpn_configs WHERE serverId = :serverId")
    suspend fun getProtocols(serverId: Int): List<VpnConfigProtocol>

    @Query("DELETE FROM vpn_configs WHERE serverId = :serverId")
    suspend fun deleteByServerId(serverId: Int)

    /**
     * REPLACE only overwrites rows whose primary key collides, so rows with other keys stay;
     * deleteByServerId is what drops protocols left out of a new batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(configs: List<VpnConfigEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(config: VpnConfigEntity)
}
