/*
 * Defines Room migrations that carry the database from schema 1 to 11, one class per version step.
 * Each step runs its SQL through addColumns in the order given. Room chains the steps, so a
 * version-5 database goes through 5→6 and on up to 10→11. Each NOT NULL column is added with a
 * default, as SQLite's ALTER TABLE requires, so rows that already exist get that value.
 */
package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The steps of AppDatabase from schema 1 to 11. Each adds what AppDatabase_Impl creates with a default (the
 * columns a later version added) or, last, the vpn_configs table.
 */
private fun addColumns(db: SupportSQLiteDatabase, vararg statements: String) = statements.forEach { db.execSQL(it) }

/**
 * Existing rows get an empty JSON array, so they read as having no features.
 */
class AutoMigrationSpec1 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) =
        addColumns(db, "ALTER TABLE `authentications` ADD COLUMN `features` TEXT NOT NULL DEFAULT '[]'")
}

/**
 * Existing rows get 0 as their cancellation type.
 */
class AutoMigrationSpec2 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) =
        addColumns(db, "ALTER TABLE `authentications` ADD COLUMN `sub_cancellation_type` INTEGER NOT NULL DEFAULT 0")
}

class AutoMigrationSpec3 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) =
        addColumns(db, "ALTER TABLE `authentications` ADD COLUMN `ipstack_key` TEXT NOT NULL DEFAULT ''")
}

class AutoMigrationSpec4 : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) =
        addColumns(db, "ALTER TABLE `authentications` ADD COLUMN `allow_shadow_with_single_obf` INTEGER NOT NULL DEFAULT 0")
}

/**
 * This step changes the plans table, not authentications.
 */
class AutoMigrationSpec5 : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) =
        addColumns(db, "ALTER TABLE `plans` ADD COLUMN `aap_key` TEXT NOT NULL DEFAULT ''")
}

class AutoMigrationSpec6 : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) =
        addColumns(db, "ALTER TABLE `locations` ADD COLUMN `city` TEXT NOT NULL DEFAULT ''")
}

class AutoMigrationSpec7 : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) =
        addColumns(db, "ALTER TABLE `locations` ADD COLUMN `supported_services` TEXT NOT NULL DEFAULT ''")
}

/**
 * Both columns may be null and default to NULL, so servers stored before this step have no
 * coordinates.
 */
class AutoMigrationSpec8 : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) = addColumns(
        db,
        "ALTER TABLE `locations` ADD COLUMN `latitude` REAL DEFAULT NULL",
        "ALTER TABLE `locations` ADD COLUMN `longitude` REAL DEFAULT NULL",
    )
}

class AutoMigrationSpec9 : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) =
        addColumns(db, "ALTER TABLE `data_usages` ADD COLUMN `time_since_calculated` INTEGER NOT NULL DEFAULT 0")
}

/**
 * IF NOT EXISTS lets the step run even where the table is already there. The composite key allows
 * one config per server and protocol pair.
 */
class AutoMigrationSpec10 : Migration(10, 11) {
    override fun migrate(db: SupportSQLiteDatabase) = addColumns(
        db,
        "CREATE TABLE IF NOT EXISTS `vpn_configs` (`serverId` INTEGER NOT NULL, `protocol` TEXT NOT NULL, `configJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `protocol`))",
    )
}
