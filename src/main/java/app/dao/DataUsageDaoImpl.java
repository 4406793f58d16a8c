/*
 * Keeps a data-usage record in the `data_usages` table through Room: insert writes one record,
 * delete clears the table and get reads one record back. Each method runs synchronously on the
 * caller's thread after asserting it is not inside a coroutine-bound transaction. Both writes are
 * wrapped in a transaction that commits only when the statement completes. The constructor
 * compiles the insert adapter and the delete statement once, and each call borrows and returns
 * them.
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

import com.jalvonia.android.db.dao.DataUsageDao;
import com.jalvonia.android.model.DataUsage;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of {@link DataUsageDao}.
 */
public final class DataUsageDaoImpl implements DataUsageDao {
   private final RoomDatabase database;

   private final EntityInsertionAdapter<DataUsage> insertionAdapter;

   private final SharedSQLiteStatement deleteStatement;

   public DataUsageDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<DataUsage>(database) {
         @Override
         public String createQuery() {
               // There are nine placeholders, bound by position in bind. INSERT OR REPLACE
               // overwrites a row that collides on a key rather than failing, so a repeated insert
               // can refresh the stored record.
               return "INSERT OR REPLACE INTO `data_usages` (`username`,`radius_id`,`last_session_start`,`last_session_end`,`rad_usage`,`total_usage`,`data_quota`,`time_stamp`,`time_since_calculated`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, DataUsage entity) {
            // String fields are nullable. A null getter binds SQL NULL, so the column comes back
            // as null in get.
            if (entity.getUsername() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getUsername());
            }
            if (entity.getRadiusId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getRadiusId());
            }
            if (entity.getLastSessionStart() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getLastSessionStart());
            }
            if (entity.getLastSessionEnd() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getLastSessionEnd());
            }
            // Usage, total, quota and time since calculated are primitive longs, so each always
            // binds a number and never NULL.
            statement.bindLong(5, entity.getRadUsage());
            statement.bindLong(6, entity.getTotalUsage());
            statement.bindLong(7, entity.getDataQuota());
            if (entity.getTimeStamp() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getTimeStamp());
            }
            statement.bindLong(9, entity.getTimeSinceCalculated());
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
               // This delete has no condition, so every data-usage row is removed.
               return "DELETE FROM data_usages";
         }
      };
   }

   public static <T> List<T> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insert(final DataUsage dataUsage) {
      // This fails fast when called inside a coroutine-bound transaction, where this blocking
      // write is not allowed.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.insertionAdapter.insert(dataUsage);
         // This line is reached only if insert did not throw. Without it, endTransaction rolls the
         // insert back.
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
         // The statement is returned after the transaction closes so the next delete can reuse the
         // compiled statement.
         this.deleteStatement.release(_stmt);
      }
   }

   @Override
   public DataUsage get() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM data_usages LIMIT 1", 0);
      this.database.assertNotSuspendingTransaction();
      DataUsage _result = null;
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // Indices are resolved before checking for a row, so a schema missing any of these
         // columns throws even when the table is empty.
         final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
         final int _cursorIndexOfRadiusId = CursorUtil.getColumnIndexOrThrow(_cursor, "radius_id");
         final int _cursorIndexOfLastSessionStart = CursorUtil.getColumnIndexOrThrow(_cursor, "last_session_start");
         final int _cursorIndexOfLastSessionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "last_session_end");
         final int _cursorIndexOfRadUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "rad_usage");
         final int _cursorIndexOfTotalUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "total_usage");
         final int _cursorIndexOfDataQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "data_quota");
         final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
         final int _cursorIndexOfTimeSinceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_calculated");
         // Only the first row is read. With an empty table the method returns null.
         if(_cursor.moveToFirst()) {
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
               _tmpUsername = null;
            } else {
               _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpRadiusId;
            if (_cursor.isNull(_cursorIndexOfRadiusId)) {
               _tmpRadiusId = null;
            } else {
               _tmpRadiusId = _cursor.getString(_cursorIndexOfRadiusId);
            }
            final String _tmpLastSessionStart;
            if (_cursor.isNull(_cursorIndexOfLastSessionStart)) {
               _tmpLastSessionStart = null;
            } else {
               _tmpLastSessionStart = _cursor.getString(_cursorIndexOfLastSessionStart);
            }
            final String _tmpLastSessionEnd;
            if (_cursor.isNull(_cursorIndexOfLastSessionEnd)) {
               _tmpLastSessionEnd = null;
            } else {
               _tmpLastSessionEnd = _cursor.getString(_cursorIndexOfLastSessionEnd);
            }
            final long _tmpRadUsage;
            // Longs are read with getLong to keep the full 64-bit range written by bindLong.
            _tmpRadUsage = _cursor.getLong(_cursorIndexOfRadUsage);
            final long _tmpTotalUsage;
            _tmpTotalUsage = _cursor.getLong(_cursorIndexOfTotalUsage);
            final long _tmpDataQuota;
            _tmpDataQuota = _cursor.getLong(_cursorIndexOfDataQuota);
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
               _tmpTimeStamp = null;
            } else {
               _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            final long _tmpTimeSinceCalculated;
            _tmpTimeSinceCalculated = _cursor.getLong(_cursorIndexOfTimeSinceCalculated);
            // The arguments follow the same field order as the insert columns, from username to
            // time_since_calculated.
            _result = new DataUsage(_tmpUsername,_tmpRadiusId,_tmpLastSessionStart,_tmpLastSessionEnd,_tmpRadUsage,_tmpTotalUsage,_tmpDataQuota,_tmpTimeStamp,_tmpTimeSinceCalculated);
         }
         return _result;
      } finally {
         // Closing the cursor and releasing the pooled query happen on every exit, including when
         // a column lookup throws.
         _cursor.close();
         _statement.release();
      }
   }
}
