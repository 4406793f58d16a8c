/*
 * Saves and loads the full list of locations in the `locations` table through Room. insertAll
 * writes a whole list in one transaction, delete clears the table, and get returns every row as a
 * Locations object in cursor order. Type and protocol lists are stored as strings through a shared
 * Converters instance, which the insert adapter uses on write and get uses on read, so both
 * directions must stay paired. All three methods block the caller's thread and refuse to run
 * inside a coroutine-bound transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvonia.android.db.dao.LocationsDao;
import com.jalvonia.android.model.Locations;

import com.jalvonia.android.db.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of {@link LocationsDao}.
 */
public final class LocationsDaoImpl implements LocationsDao {
   private final RoomDatabase database;

   /**
    * One instance is shared by bind and get, so lists are encoded and decoded by matching
    * converter methods.
    */
   private final Converters converters = new Converters();

   private final EntityInsertionAdapter<Locations> insertionAdapter;

   private final SharedSQLiteStatement deleteStatement;

   public LocationsDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<Locations>(database) {
         @Override
         public String createQuery() {
               // There are fourteen placeholders, matched by position in bind. INSERT OR REPLACE
               // means a location whose key already exists is overwritten instead of failing the
               // batch.
               return "INSERT OR REPLACE INTO `locations` (`id`,`name`,`address`,`enabled`,`ip`,`country_code`,`city`,`search_keywords`,`types`,`protocols`,`latency`,`supported_services`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Locations entity) {
            // id is a primitive int, so it always binds a number.
            statement.bindLong(1, entity.getId());
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }
            if (entity.getAddress() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getAddress());
            }
            // enabled is stored as 1 or 0 and read back as true for any nonzero value.
            final int _tmp = entity.getEnabled() ? 1 : 0;
            statement.bindLong(4, _tmp);
            if (entity.getIp() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getIp());
            }
            if (entity.getCountryCode() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getCountryCode());
            }
            if (entity.getCity() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getCity());
            }
            if (entity.getSearchKeywords() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getSearchKeywords());
            }
            // Types and protocols become strings through the converters. A null converter result
            // binds SQL NULL.
            final String _tmp_1 = converters.listStringsToString(entity.getTypes());
            if (_tmp_1 == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, _tmp_1);
            }
            final String _tmp_2 = converters.protocolsToString(entity.getProtocols());
            if (_tmp_2 == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, _tmp_2);
            }
            // Latency is a float, widened to double for binding. get reads it back with getFloat.
            statement.bindDouble(11, entity.getLatency());
            if (entity.getSupportedServices() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getSupportedServices());
            }
            // Latitude and longitude are nullable, so a missing coordinate stays NULL rather than
            // becoming 0.0.
            if (entity.getLatitude() == null) {
               statement.bindNull(13);
            } else {
               statement.bindDouble(13, entity.getLatitude());
            }
            if (entity.getLongitude() == null) {
               statement.bindNull(14);
            } else {
               statement.bindDouble(14, entity.getLongitude());
            }
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
               // There is no filter, so every location row is removed.
               return "DELETE FROM locations";
         }
      };
   }

   public static <T> List<T> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insertAll(final List<Locations> locations) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The adapter binds and executes each list item in turn inside this one transaction. If
         // any item fails, the whole batch rolls back; an empty list writes nothing.
         this.insertionAdapter.insert(locations);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void delete() {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
      this.database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // The statement is released after endTransaction so it is free for the next call.
         this.deleteStatement.release(_stmt);
      }
   }

   @Override
   public List<Locations> get() {
      // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM locations", 0);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // Indices are looked up by name once and reused for every row. A missing column throws
         // before any row is read.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
         final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
         final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
         final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
         final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
         final int _cursorIndexOfSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "search_keywords");
         final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
         final int _cursorIndexOfProtocols = CursorUtil.getColumnIndexOrThrow(_cursor, "protocols");
         final int _cursorIndexOfLatency = CursorUtil.getColumnIndexOrThrow(_cursor, "latency");
         final int _cursorIndexOfSupportedServices = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_services");
         final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         // Capacity is sized from the row count. An empty table yields an empty list, never null.
         final List<Locations> _result = new ArrayList<Locations>(_cursor.getCount());
         // The cursor starts before the first row, so moveToNext visits each row once: three rows
         // give three passes and a list of three.
         while(_cursor.moveToNext()) {
            final Locations _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
               _tmpAddress = null;
            } else {
               _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero stored value reads as true, matching the 1/0 written by bind.
            _tmpEnabled = _tmp != 0;
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
               _tmpIp = null;
            } else {
               _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
               _tmpCountryCode = null;
            } else {
               _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
               _tmpCity = null;
            } else {
               _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpSearchKeywords;
            if (_cursor.isNull(_cursorIndexOfSearchKeywords)) {
               _tmpSearchKeywords = null;
            } else {
               _tmpSearchKeywords = _cursor.getString(_cursorIndexOfSearchKeywords);
            }
            // The converters decide the element types and what a NULL column turns into.
            final List _tmpTypes;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getString(_cursorIndexOfTypes);
            }
            _tmpTypes = this.converters.stringToListString(_tmp_1);
            final List _tmpProtocols;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProtocols)) {
               _tmp_2 = null;
            } else {
               _tmp_2 = _cursor.getString(_cursorIndexOfProtocols);
            }
            _tmpProtocols = this.converters.stringToProtocols(_tmp_2);
            final float _tmpLatency;
            // The value is read as float, so any precision beyond float is dropped on the way
            // back.
            _tmpLatency = _cursor.getFloat(_cursorIndexOfLatency);
            final String _tmpSupportedServices;
            if (_cursor.isNull(_cursorIndexOfSupportedServices)) {
               _tmpSupportedServices = null;
            } else {
               _tmpSupportedServices = _cursor.getString(_cursorIndexOfSupportedServices);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
               _tmpLatitude = null;
            } else {
               _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
               _tmpLongitude = null;
            } else {
               _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            // The arguments follow the insert column order, from id to longitude.
            _item = new Locations(_tmpId,_tmpName,_tmpAddress,_tmpEnabled,_tmpIp,_tmpCountryCode,_tmpCity,_tmpSearchKeywords,_tmpTypes,_tmpProtocols,_tmpLatency,_tmpSupportedServices,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
         }
         return _result;
      } finally {
         // The cursor and the pooled query are freed on every exit, including when a converter
         // throws mid-loop.
         _cursor.close();
         _statement.release();
      }
   }
}
