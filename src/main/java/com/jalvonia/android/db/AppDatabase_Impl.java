/*
 * Implements the Room database for seven tables at schema version 11, and hands out one lazily
 * built DAO per table. When Room opens the file, the helper from createOpenHelper runs one of two
 * paths. A fresh file goes through createAllTables, and an older file goes through the listed
 * migrations. Either way, onValidateSchema then compares every table against the expected layout,
 * and onOpen stores the handle and starts the invalidation tracker. The tracker watches the same
 * seven table names, so writes through any DAO can notify observers. The type converter map and
 * the migration list are handed to the RoomDatabase base class when it is set up.
 */
package com.jalvonia.android.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AccountsDaoImpl;
import app.dao.AuthenticationsDaoImpl;
import app.dao.DataUsageDaoImpl;
import app.dao.LocationsDaoImpl;
import app.dao.PlanDaoImpl;
import app.dao.PurchaseBackupAccountDaoImpl;
import app.dao.VpnConfigDaoImpl;

import migration.AutoMigrationSpec1;
import migration.AutoMigrationSpec10;
import migration.AutoMigrationSpec2;
import migration.AutoMigrationSpec3;
import migration.AutoMigrationSpec4;
import migration.AutoMigrationSpec5;
import migration.AutoMigrationSpec6;
import migration.AutoMigrationSpec7;
import migration.AutoMigrationSpec8;
import migration.AutoMigrationSpec9;

import com.jalvonia.android.db.dao.AccountsDao;
import com.jalvonia.android.db.dao.AuthenticationsDao;
import com.jalvonia.android.db.dao.DataUsageDao;
import com.jalvonia.android.db.dao.LocationsDao;
import com.jalvonia.android.db.dao.PlansDao;
import com.jalvonia.android.db.dao.PurchaseBackupAccountsDao;
import com.jalvonia.android.db.dao.VpnConfigDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract DAO getters of AppDatabase. mDatabase, mCallbacks and the transaction
 * helpers used below are inherited from RoomDatabase.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is written once under the lock in its getter and is read without the lock
   * first. volatile makes that unlocked read see a fully constructed object.
   */
  public volatile AccountsDao _accountsDao;

  public volatile AuthenticationsDao _authenticationsDao;

  public volatile DataUsageDao _dataUsageDao;

  public volatile LocationsDao _locationsDao;

  public volatile PlansDao _plansDao;

  public volatile PurchaseBackupAccountsDao _purchaseBackupAccountsDao;

  public volatile VpnConfigDao _vpnConfigDao;

  // Builds the open helper that creates, migrates and validates the schema
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 11 goes to the delegate. RoomOpenHelper compares it with the version stored
    // in the file to decide whether to create, migrate or simply open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      // Creates all tables of the schema
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each DEFAULT clause here must read exactly as the default string expected in
        // onValidateSchema, for example '[]' for features and 0 for sub_cancellation_type.
        // Validation compares the declared defaults as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `authentications` (`error` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, `signup_date` TEXT, `expiry_date` TEXT, `expiry_date_in_days` INTEGER, `plan_name` TEXT NOT NULL, `plan_key` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `signup_source` TEXT NOT NULL, `trial_now` INTEGER, `features` TEXT NOT NULL DEFAULT '[]', `sub_cancellation_type` INTEGER NOT NULL DEFAULT 0, `ipstack_key` TEXT NOT NULL DEFAULT '', `allow_shadow_with_single_obf` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plans` (`id` INTEGER NOT NULL, `length` INTEGER NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, `discount` INTEGER NOT NULL, `promo` TEXT NOT NULL, `plan_key` TEXT NOT NULL, `gapKey` TEXT NOT NULL, `aap_key` TEXT NOT NULL DEFAULT '', `plan_name` TEXT NOT NULL, `server_count` INTEGER NOT NULL, `connection_count` INTEGER NOT NULL, `total_price` REAL NOT NULL, `mobile_promo` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `trial_days` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`email` TEXT NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`email`))");
        // latitude and longitude are nullable REAL columns with an explicit DEFAULT NULL, and
        // validation expects that clause back as the text NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `ip` TEXT NOT NULL, `country_code` TEXT NOT NULL, `city` TEXT NOT NULL DEFAULT '', `search_keywords` TEXT, `types` TEXT NOT NULL, `protocols` TEXT NOT NULL, `latency` REAL NOT NULL, `supported_services` TEXT NOT NULL DEFAULT '', `latitude` REAL DEFAULT NULL, `longitude` REAL DEFAULT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `data_usages` (`username` TEXT NOT NULL, `radius_id` TEXT NOT NULL, `last_session_start` TEXT, `last_session_end` TEXT, `rad_usage` INTEGER NOT NULL, `total_usage` INTEGER NOT NULL, `data_quota` INTEGER NOT NULL, `time_stamp` TEXT NOT NULL, `time_since_calculated` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`username`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_accounts` (`email` TEXT NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`email`))");
        // The key spans serverId and protocol, so one server can hold one row per protocol. An
        // insert with an existing pair conflicts instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vpn_configs` (`serverId` INTEGER NOT NULL, `protocol` TEXT NOT NULL, `configJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `protocol`))");
        // room_master_table is not one of the entity tables. It is not dropped by dropAllTables,
        // not cleared by clearAllTables and not tracked for invalidation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id even when createAllTables runs
        // again after a destructive drop. The stored hash must equal the first hash passed to the
        // RoomOpenHelper constructor, because Room checks it on open and refuses a file whose
        // value differs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '947564785978473832f808d2b551ad04')");
      }

      // Drops all tables and notifies the registered callbacks
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the seven entity tables are dropped. RoomOpenHelper then calls createAllTables,
        // which rebuilds them and rewrites the identity row.
        _db.execSQL("DROP TABLE IF EXISTS `authentications`");
        _db.execSQL("DROP TABLE IF EXISTS `plans`");
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
        _db.execSQL("DROP TABLE IF EXISTS `data_usages`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `vpn_configs`");
        // mCallbacks is null when no callbacks were registered, so it is checked before looping.
        // onDestructiveMigration reaches callbacks only after every table is gone.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Notifies the registered callbacks after creation
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so callbacks see the finished, empty tables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the opened database, initializes it and notifies the registered callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up before callbacks run. A
        // callback that queries through a DAO therefore finds the database ready.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to happen after migrations for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Removes Room's full-text-search content sync triggers before migrations alter tables. This
      // schema declares no FTS tables, as the empty shadow table map in createInvalidationTracker
      // shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected schema with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column records the name, SQL type, NOT NULL flag, position in the primary key (0
        // when not part of it) and DEFAULT text. Here user_id alone has position 1, matching
        // PRIMARY KEY(user_id), and the map's capacity equals the 14 columns.
        final HashMap<String, TableInfo.Column> _columnsAuthentications = new HashMap<String, TableInfo.Column>(14);
        _columnsAuthentications.put("error", new TableInfo.Column("error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("signup_date", new TableInfo.Column("signup_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("expiry_date", new TableInfo.Column("expiry_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("expiry_date_in_days", new TableInfo.Column("expiry_date_in_days", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("plan_name", new TableInfo.Column("plan_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("plan_key", new TableInfo.Column("plan_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("signup_source", new TableInfo.Column("signup_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("trial_now", new TableInfo.Column("trial_now", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("features", new TableInfo.Column("features", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("sub_cancellation_type", new TableInfo.Column("sub_cancellation_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("ipstack_key", new TableInfo.Column("ipstack_key", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthentications.put("allow_shadow_with_single_obf", new TableInfo.Column("allow_shadow_with_single_obf", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that the entity declares no foreign keys and no indices for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthentications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthentications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthentications = new TableInfo("authentications", _columnsAuthentications, _foreignKeysAuthentications, _indicesAuthentications);
        // TableInfo.read inspects the table as it exists in the file. A missing table, or any
        // difference in a column's type, nullability, key position or default, makes equals false.
        final TableInfo _existingAuthentications = TableInfo.read(_db, "authentications");
        if (! _infoAuthentications.equals(_existingAuthentications)) {
          // Returning at the first mismatch leaves later tables unchecked. The message names the
          // table and entity and prints both layouts, and Room raises it as an error when opening.
          return new RoomOpenHelper.ValidationResult(false, "authentications(com.jalvonia.android.model.Authentication).\n"
                  + " Expected:\n" + _infoAuthentications + "\n"
                  + " Found:\n" + _existingAuthentications);
        }
        // plans has 16 columns with id as its only key column. aap_key is the only one carrying a
        // default, the empty string written as ''.
        final HashMap<String, TableInfo.Column> _columnsPlans = new HashMap<String, TableInfo.Column>(16);
        _columnsPlans.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("discount", new TableInfo.Column("discount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("promo", new TableInfo.Column("promo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("plan_key", new TableInfo.Column("plan_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // gapKey is stored in camel case and must keep that exact spelling to match the CREATE
        // statement.
        _columnsPlans.put("gapKey", new TableInfo.Column("gapKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("aap_key", new TableInfo.Column("aap_key", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("plan_name", new TableInfo.Column("plan_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("server_count", new TableInfo.Column("server_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("connection_count", new TableInfo.Column("connection_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("total_price", new TableInfo.Column("total_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("mobile_promo", new TableInfo.Column("mobile_promo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("recurring", new TableInfo.Column("recurring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlans.put("trial_days", new TableInfo.Column("trial_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlans = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlans = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlans = new TableInfo("plans", _columnsPlans, _foreignKeysPlans, _indicesPlans);
        final TableInfo _existingPlans = TableInfo.read(_db, "plans");
        if (! _infoPlans.equals(_existingPlans)) {
          return new RoomOpenHelper.ValidationResult(false, "plans(com.jalvonia.android.model.Plan).\n"
                  + " Expected:\n" + _infoPlans + "\n"
                  + " Found:\n" + _existingPlans);
        }
        // accounts and purchase_accounts share the same two-column layout keyed by email, yet they
        // are separate tables validated against different entities.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(2);
        _columnsAccounts.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        if (! _infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.jalvonia.android.model.Account).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // city and supported_services default to the empty string, while search_keywords is
        // nullable and has no default.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(14);
        _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("ip", new TableInfo.Column("ip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("city", new TableInfo.Column("city", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("search_keywords", new TableInfo.Column("search_keywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("types", new TableInfo.Column("types", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("protocols", new TableInfo.Column("protocols", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("latency", new TableInfo.Column("latency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("supported_services", new TableInfo.Column("supported_services", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the text NULL rather than a Java null. The CREATE statement
        // spells out DEFAULT NULL, and a Java null here would mean no DEFAULT clause at all, so
        // the comparison would fail.
        _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        if (! _infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(com.jalvonia.android.model.Locations).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // time_since_calculated is the one data_usages column with a default (0). username is the
        // key, so there is one usage row per username.
        final HashMap<String, TableInfo.Column> _columnsDataUsages = new HashMap<String, TableInfo.Column>(9);
        _columnsDataUsages.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataUsages.put("radius_id", new TableInfo.Column("radius_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataUsages.put("last_session_start", new TableInfo.Column("last_session_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataUsages.put("last_session_end", new TableInfo.Column("last_session_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataUsages.put("rad_usage", new TableInfo.Column("rad_usage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataUsages.put("total_usage", new TableInfo.Column("total_usage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataUsages.put("data_quota", new TableInfo.Column("data_quota", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataUsages.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataUsages.put("time_since_calculated", new TableInfo.Column("time_since_calculated", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataUsages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataUsages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataUsages = new TableInfo("data_usages", _columnsDataUsages, _foreignKeysDataUsages, _indicesDataUsages);
        final TableInfo _existingDataUsages = TableInfo.read(_db, "data_usages");
        if (! _infoDataUsages.equals(_existingDataUsages)) {
          return new RoomOpenHelper.ValidationResult(false, "data_usages(com.jalvonia.android.model.DataUsage).\n"
                  + " Expected:\n" + _infoDataUsages + "\n"
                  + " Found:\n" + _existingDataUsages);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseAccounts = new HashMap<String, TableInfo.Column>(2);
        _columnsPurchaseAccounts.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseAccounts.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseAccounts = new TableInfo("purchase_accounts", _columnsPurchaseAccounts, _foreignKeysPurchaseAccounts, _indicesPurchaseAccounts);
        final TableInfo _existingPurchaseAccounts = TableInfo.read(_db, "purchase_accounts");
        if (! _infoPurchaseAccounts.equals(_existingPurchaseAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_accounts(com.jalvonia.android.model.PurchaseBackupAccount).\n"
                  + " Expected:\n" + _infoPurchaseAccounts + "\n"
                  + " Found:\n" + _existingPurchaseAccounts);
        }
        // Key positions 1 and 2 record the order of the composite key. Swapping them would no
        // longer match PRIMARY KEY(serverId, protocol).
        final HashMap<String, TableInfo.Column> _columnsVpnConfigs = new HashMap<String, TableInfo.Column>(4);
        _columnsVpnConfigs.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnConfigs.put("protocol", new TableInfo.Column("protocol", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnConfigs.put("configJson", new TableInfo.Column("configJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnConfigs.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVpnConfigs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVpnConfigs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVpnConfigs = new TableInfo("vpn_configs", _columnsVpnConfigs, _foreignKeysVpnConfigs, _indicesVpnConfigs);
        final TableInfo _existingVpnConfigs = TableInfo.read(_db, "vpn_configs");
        if (! _infoVpnConfigs.equals(_existingVpnConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "vpn_configs(com.jalvonia.android.model.VpnConfigEntity).\n"
                  + " Expected:\n" + _infoVpnConfigs + "\n"
                  + " Found:\n" + _existingVpnConfigs);
        }
        // Reached only when all seven tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "947564785978473832f808d2b551ad04", "73351f231e980ba8ba8504ef363843ce");
    // The file name and the callback are handed to whatever helper factory the configuration
    // carries. The same delegate therefore drives creation, migration and validation whichever
    // factory is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that observes all tables of the schema
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The listed
    // names must cover every entity table so that a write to any of them invalidates observing
    // queries.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "authentications","plans","accounts","locations","data_usages","purchase_accounts","vpn_configs");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction. If a statement throws before
      // setTransactionSuccessful, endTransaction rolls every table back, so either all are emptied
      // or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `authentications`");
      _db.execSQL("DELETE FROM `plans`");
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `data_usages`");
      _db.execSQL("DELETE FROM `purchase_accounts`");
      _db.execSQL("DELETE FROM `vpn_configs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one. Otherwise it rebuilds the file to release the pages the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Type converters required by each DAO
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface. Each value comes from the matching implementation's static list of
    // converter classes, and those implementation names do not always mirror the interface names.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AuthenticationsDao.class, AuthenticationsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlansDao.class, PlanDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AccountsDao.class, AccountsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocationsDao.class, LocationsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DataUsageDao.class, DataUsageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PurchaseBackupAccountsDao.class, PurchaseBackupAccountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VpnConfigDao.class, VpnConfigDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty, so Room builds no spec instances. getAutoMigrations also does not read the
    // map it receives.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Automatic migrations between schema versions
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The ten objects are instantiated directly and returned as Migration instances. Room files
    // each one by its start and end version, so the order of this array, with AutoMigrationSpec1
    // last, does not decide when each runs.
    return Arrays.asList(new Migration[]{
        new AutoMigrationSpec2(),
        new AutoMigrationSpec3(),
        new AutoMigrationSpec4(),
        new AutoMigrationSpec5(),
        new AutoMigrationSpec6(),
        new AutoMigrationSpec7(),
        new AutoMigrationSpec8(),
        new AutoMigrationSpec9(),
        new AutoMigrationSpec10(),
        new AutoMigrationSpec1()});
  }

  /**
   * Double-checked locking. The fast path returns an existing DAO without locking; otherwise the
   * second null check inside synchronized(this) stops two threads that both saw null from building
   * two instances.
   */
  @Override
  public AuthenticationsDao getAuthenticationsDao() {
    if (_authenticationsDao != null) {
      return _authenticationsDao;
    } else {
      synchronized(this) {
        if(_authenticationsDao == null) {
          _authenticationsDao = new AuthenticationsDaoImpl(this);
        }
        return _authenticationsDao;
      }
    }
  }

  /**
   * Same lazy pattern. The implementation is PlanDaoImpl, whose name does not mirror the PlansDao
   * interface.
   */
  @Override
  public PlansDao getPlansDao() {
    if (_plansDao != null) {
      return _plansDao;
    } else {
      synchronized(this) {
        if(_plansDao == null) {
          _plansDao = new PlanDaoImpl(this);
        }
        return _plansDao;
      }
    }
  }

  /**
   * Same lazy creation for AccountsDaoImpl. Locking on this means all seven getters share one
   * monitor during first creation.
   */
  @Override
  public AccountsDao getAccountsDao() {
    if (_accountsDao != null) {
      return _accountsDao;
    } else {
      synchronized(this) {
        if(_accountsDao == null) {
          _accountsDao = new AccountsDaoImpl(this);
        }
        return _accountsDao;
      }
    }
  }

  /**
   * Built once on first request. Later calls return the same LocationsDaoImpl without entering the
   * lock.
   */
  @Override
  public LocationsDao getLocationsDao() {
    if (_locationsDao != null) {
      return _locationsDao;
    } else {
      synchronized(this) {
        if(_locationsDao == null) {
          _locationsDao = new LocationsDaoImpl(this);
        }
        return _locationsDao;
      }
    }
  }

  /**
   * The first caller constructs DataUsageDaoImpl with this database. Callers racing with it block
   * on the monitor and then return that same instance.
   */
  @Override
  public DataUsageDao getDataUsageDao() {
    if (_dataUsageDao != null) {
      return _dataUsageDao;
    } else {
      synchronized(this) {
        if(_dataUsageDao == null) {
          _dataUsageDao = new DataUsageDaoImpl(this);
        }
        return _dataUsageDao;
      }
    }
  }

  /**
   * The interface is PurchaseBackupAccountsDao while the implementation is the singular
   * PurchaseBackupAccountDaoImpl; the lazy pattern is unchanged.
   */
  @Override
  public PurchaseBackupAccountsDao getPurchaseBackupAccountsDao() {
    if (_purchaseBackupAccountsDao != null) {
      return _purchaseBackupAccountsDao;
    } else {
      synchronized(this) {
        if(_purchaseBackupAccountsDao == null) {
          _purchaseBackupAccountsDao = new PurchaseBackupAccountDaoImpl(this);
        }
        return _purchaseBackupAccountsDao;
      }
    }
  }

  /**
   * Built the same way as the others. It serves vpn_configs, whose rows are keyed by server and
   * protocol together.
   */
  @Override
  public VpnConfigDao getVpnConfigDao() {
    if (_vpnConfigDao != null) {
      return _vpnConfigDao;
    } else {
      synchronized(this) {
        if(_vpnConfigDao == null) {
          _vpnConfigDao = new VpnConfigDaoImpl(this);
        }
        return _vpnConfigDao;
      }
    }
  }
}
