/*
 * Declares the Room database that maps seven entity classes to tables and hands out one DAO per
 * table through abstract getters that Room implements in a generated subclass. Converters is
 * registered at database level, so its conversions apply to every entity column and DAO parameter
 * whose type Room cannot store natively.
 */
package com.jalvonia.android.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.jalvonia.android.db.dao.AccountsDao
import com.jalvonia.android.db.dao.AuthenticationsDao
import com.jalvonia.android.db.dao.DataUsageDao
import com.jalvonia.android.db.dao.LocationsDao
import com.jalvonia.android.db.dao.PlansDao
import com.jalvonia.android.db.dao.PurchaseBackupAccountsDao
import com.jalvonia.android.db.dao.VpnConfigDao
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.DataUsage
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.Plan
import com.jalvonia.android.model.PurchaseBackupAccount
import com.jalvonia.android.model.VpnConfigEntity

/**
 * Room compares version 3 with the version stored on the device, so any entity change needs a
 * higher number and a migration or fallback; exportSchema false writes no schema file.
 */
@Database(
    entities = [Account::class, Locations::class, Authentication::class, DataUsage::class, Plan::class,
               PurchaseBackupAccount::class, VpnConfigEntity::class],
    version = 3,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase: RoomDatabase()
{
    abstract fun getAccountsDao(): AccountsDao

    abstract fun getLocationsDao(): LocationsDao

    abstract fun getAuthenticationsDao(): AuthenticationsDao

    abstract fun getDataUsageDao(): DataUsageDao

    abstract fun getPlansDao(): PlansDao

    abstract fun getPurchaseBackupAccountsDao(): PurchaseBackupAccountsDao

    abstract fun getVpnConfigDao(): VpnConfigDao
}
