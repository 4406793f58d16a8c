package com.jalvonia.android.model

import androidx.room.Entity

/**
 * Room Entity to store VPN configurations.
 */
@Entity
data class VpnConfigEntity(
	val serverId: Int,
	val protocol: VpnConfigProtocol,
	val configJson: String,
	val lastUpdated: Long = System.currentTimeMillis()
)
