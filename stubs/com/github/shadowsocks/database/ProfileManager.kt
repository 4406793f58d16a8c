// Stand-in for the shadowsocks-android core (com.github.shadowsocks, not served): the profile store,
// kept in memory.
package com.github.shadowsocks.database

import java.sql.SQLException

object ProfileManager {
    /**
     * Profiles live only in this map, so they are lost when the process ends, unlike the real
     * store, which keeps them in a database.
     */
    private val profiles = mutableMapOf<Long, Profile>()
    private var nextId = 1L

    @Throws(SQLException::class)
    fun createProfile(profile: Profile): Profile = synchronized(this) {
        profile.id = nextId++
        profiles[profile.id] = profile
        profile
    }

    @Throws(SQLException::class)
    fun updateProfile(profile: Profile) = synchronized(this) {
        if (profile.id !in profiles) throw SQLException("No profile ${profile.id}")
        profiles[profile.id] = profile
    }

    fun getProfile(id: Long): Profile? = synchronized(this) { profiles[id] }
}
