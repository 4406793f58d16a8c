/*
 * Persists and reads authentication records in the `authentications` table through Room, including
 * a feature list that the shared Converters instance turns into and out of a string column. The
 * blocking methods (insert, delete, get) run on the caller's thread inside explicit transactions.
 * updateFeatures and findByFeatures instead hand a Callable to CoroutinesRoom.execute with the
 * caller's Continuation and return its result object. Both read paths map a row through readRow.
 * The bind code of the insert adapter and readRow must agree on converters and boolean encoding
 * for a record to round-trip.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvonia.android.db.dao.AuthenticationsDao;
import com.jalvonia.android.model.Authentication;
import com.jalvonia.android.model.Feature;

import com.jalvonia.android.db.Converters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of {@link AuthenticationsDao}.
 */
public final class AuthenticationsDaoImpl implements AuthenticationsDao {
   private final RoomDatabase database;

   /**
    * One converter instance serves the insert adapter, updateFeatures and readRow, so features are
    * written and parsed by the same pair of methods.
    */
   private final Converters converters = new Converters();

   private final EntityInsertionAdapter<com.jalvonia.android.model.Authentication> insertionAdapter;

   private final SharedSQLiteStatement deleteStatement;

   /**
    * The statement is compiled once and reused. acquire and release must pair on each call so the
    * statement is free for the next caller.
    */
   private final SharedSQLiteStatement updateFeaturesStatement;

   public AuthenticationsDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<Authentication>(database) {
         @Override
         public String createQuery() {
               // There are fourteen placeholders, bound in bind below in this exact column order.
               // INSERT OR REPLACE overwrites a row that collides on a key instead of throwing.
               return "INSERT OR REPLACE INTO `authentications` (`error`,`error_code`,`signup_date`,`expiry_date`,`expiry_date_in_days`,`plan_name`,`plan_key`,`user_id`,`signup_source`,`trial_now`,`features`,`sub_cancellation_type`,`ipstack_key`,`allow_shadow_with_single_obf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Authentication entity) {
            // Booleans are stored as integers: true binds 1 and false binds 0.
            final int _tmp = entity.getError() ? 1 : 0;
            statement.bindLong(1, _tmp);
            // Error code, user id and cancellation type are primitives, so each always binds a
            // number and never NULL.
            statement.bindLong(2, entity.getErrorCode());
            if (entity.getSignupDateString() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getSignupDateString());
            }
            if (entity.getExpiryDateString() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getExpiryDateString());
            }
            if (entity.getExpiryDateInDays() == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, entity.getExpiryDateInDays());
            }
            if (entity.getPlanName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getPlanName());
            }
            if (entity.getPlanKey() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getPlanKey());
            }
            statement.bindLong(8, entity.getUserId());
            if (entity.getSignupSource() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getSignupSource());
            }
            // trialNow is a nullable Boolean, so it has three stored states: NULL, 1 for true and
            // 0 for false.
            final Integer _tmp_1;
            if (entity.getTrialNow() == null) {
               _tmp_1 = null;
            } else {
               _tmp_1 = entity.getTrialNow() ? 1 : 0;
            }
            if (_tmp_1 == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, _tmp_1);
            }
            // Features go through the converter. A null result binds SQL NULL; otherwise the
            // converted string is bound.
            final String _tmp_2 = converters.featuresToString(entity.getFeatures());
            if (_tmp_2 == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, _tmp_2);
            }
            statement.bindLong(12, entity.getSubCancellationType());
            if (entity.getIpstackKey() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.getIpstackKey());
            }
            final int _tmp_3 = entity.getAllowShadowWithSingleObf() ? 1 : 0;
            statement.bindLong(14, _tmp_3);
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
               return "DELETE FROM authentications";
         }
      };
      this.updateFeaturesStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
               // There is no WHERE clause, so every stored authentication gets the same new
               // features value.
               return "UPDATE authentications SET features=?";
         }
      };
   }

   public static <T> List<T> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insert(final Authentication authentication) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.insertionAdapter.insert(authentication);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public Object updateFeatures(final List<Feature> features, Continuation<? super Unit> continuation) {
      // Passing true runs the Callable inside Room's transaction handling. The Object returned
      // here is the suspend result, delivered through the continuation.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The features string is bound before the transaction opens. A null converter result
            // writes SQL NULL into every row.
            final SupportSQLiteStatement _stmt = updateFeaturesStatement.acquire();
            final String _tmp = converters.featuresToString(features);
            if (_tmp == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, _tmp);
            }
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               // Unit is returned from inside try, so the finally block still ends the transaction
               // and releases the statement before the value leaves.
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               updateFeaturesStatement.release(_stmt);
            }
         }
      },continuation);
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
         this.deleteStatement.release(_stmt);
      }
   }

   @Override
   public Authentication get() {
      // This is a pooled query with zero arguments. It is released in the finally block together
      // with the cursor.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM authentications LIMIT 1", 0);
      this.database.assertNotSuspendingTransaction();
      Authentication _result = null;
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // An empty table leaves the result null; otherwise only the first row the cursor returns
         // is mapped.
         if(_cursor.moveToFirst()) {
            _result = readRow(_cursor);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public Object findByFeatures(final String uuid, final String androidId, final String serialId, final String guid, Continuation<? super Authentication> continuation) {
      // Four string arguments are bound by position 1 to 4, in the order uuid, androidId,
      // serialId, guid.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM authentications WHERE uuid = ? AND android_id = ? AND serial_id = ? AND guid = ? LIMIT 1", 4);
      _statement.bindString(1, uuid);
      _statement.bindString(2, androidId);
      _statement.bindString(3, serialId);
      _statement.bindString(4, guid);
      // Passing false opens no transaction for this read. The query and cursor work happen inside
      // the Callable when the coroutine runs it.
      return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<Authentication>() {
         @Override
         public Authentication call() {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // Returns null when no row matches; otherwise the first match is mapped by readRow.
               return _cursor.moveToFirst() ? readRow(_cursor) : null;
            } finally {
               _cursor.close();
               // The pooled query is released here rather than after execute returns, because
               // execute may suspend before the Callable runs and the query is needed until then.
               _statement.release();
            }
         }
      }, continuation);
   }

   /** Reads the authentication at the cursor's current row. */
   private Authentication readRow(final Cursor _cursor) {
      // Column indices are looked up by name on each call, so the mapping does not depend on the
      // column order of SELECT *. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfSignupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "signup_date");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
      final int _cursorIndexOfExpiryDateInDays = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date_in_days");
      final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_name");
      final int _cursorIndexOfPlanKey = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_key");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSignupSource = CursorUtil.getColumnIndexOrThrow(_cursor, "signup_source");
      final int _cursorIndexOfTrialNow = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_now");
      final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
      final int _cursorIndexOfSubCancellationType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_cancellation_type");
      final int _cursorIndexOfIpstackKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ipstack_key");
      final int _cursorIndexOfAllowShadowWithSingleObf = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_shadow_with_single_obf");
      final boolean _tmpError;
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfError);
      // Any nonzero integer reads as true, so a stored 2 would come back true. This matches the
      // 1/0 written by bind.
      _tmpError = _tmp != 0;
      final int _tmpErrorCode;
      _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
      final String _tmpSignupDateString;
      if (_cursor.isNull(_cursorIndexOfSignupDate)) {
         _tmpSignupDateString = null;
      } else {
         _tmpSignupDateString = _cursor.getString(_cursorIndexOfSignupDate);
      }
      final String _tmpExpiryDateString;
      if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
         _tmpExpiryDateString = null;
      } else {
         _tmpExpiryDateString = _cursor.getString(_cursorIndexOfExpiryDate);
      }
      // Expiry in days is nullable, so a NULL column stays null rather than being read as a
      // number.
      final Integer _tmpExpiryDateInDays;
      if (_cursor.isNull(_cursorIndexOfExpiryDateInDays)) {
         _tmpExpiryDateInDays = null;
      } else {
         _tmpExpiryDateInDays = _cursor.getInt(_cursorIndexOfExpiryDateInDays);
      }
      final String _tmpPlanName;
      if (_cursor.isNull(_cursorIndexOfPlanName)) {
         _tmpPlanName = null;
      } else {
         _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
      }
      final String _tmpPlanKey;
      if (_cursor.isNull(_cursorIndexOfPlanKey)) {
         _tmpPlanKey = null;
      } else {
         _tmpPlanKey = _cursor.getString(_cursorIndexOfPlanKey);
      }
      final int _tmpUserId;
      _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
      final String _tmpSignupSource;
      if (_cursor.isNull(_cursorIndexOfSignupSource)) {
         _tmpSignupSource = null;
      } else {
         _tmpSignupSource = _cursor.getString(_cursorIndexOfSignupSource);
      }
      final Boolean _tmpTrialNow;
      final Integer _tmp_1;
      if (_cursor.isNull(_cursorIndexOfTrialNow)) {
         _tmp_1 = null;
      } else {
         _tmp_1 = _cursor.getInt(_cursorIndexOfTrialNow);
      }
      // This restores the three states written by bind: NULL becomes null, 0 becomes false, and
      // any other value becomes true.
      _tmpTrialNow = _tmp_1 == null ? null : _tmp_1 != 0;
      final List<Feature> _tmpFeatures;
      final String _tmp_2;
      if (_cursor.isNull(_cursorIndexOfFeatures)) {
         _tmp_2 = null;
      } else {
         _tmp_2 = _cursor.getString(_cursorIndexOfFeatures);
      }
      // The converter receives the raw string or null and decides what list a NULL column becomes.
      _tmpFeatures = this.converters.stringToFeatures(_tmp_2);
      final int _tmpSubCancellationType;
      _tmpSubCancellationType = _cursor.getInt(_cursorIndexOfSubCancellationType);
      final String _tmpIpstackKey;
      if (_cursor.isNull(_cursorIndexOfIpstackKey)) {
         _tmpIpstackKey = null;
      } else {
         _tmpIpstackKey = _cursor.getString(_cursorIndexOfIpstackKey);
      }
      final boolean _tmpAllowShadowWithSingleObf;
      final int _tmp_3;
      _tmp_3 = _cursor.getInt(_cursorIndexOfAllowShadowWithSingleObf);
      _tmpAllowShadowWithSingleObf = _tmp_3 != 0;
      // The arguments follow the same field order as the insert columns, from error through
      // allow_shadow_with_single_obf.
      return new Authentication(_tmpError,_tmpErrorCode,_tmpSignupDateString,_tmpExpiryDateString,_tmpExpiryDateInDays,_tmpPlanName,_tmpPlanKey,_tmpUserId,_tmpSignupSource,_tmpTrialNow,_tmpFeatures,_tmpSubCancellationType,_tmpIpstackKey,_tmpAllowShadowWithSingleObf);
   }
}
