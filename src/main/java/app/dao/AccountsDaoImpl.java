/*
 * Stores and reads one account row (email and password) in the `accounts` table through Room. The
 * constructor compiles a reusable insert adapter and a shared delete statement on the given
 * database. insert, delete and get run on the caller's thread, and each first asserts it is not
 * inside a coroutine-bound transaction. The two writes are wrapped in their own transaction, and
 * get returns the first row it finds, or null when the table is empty.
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

import com.jalvonia.android.db.dao.AccountsDao;
import com.jalvonia.android.model.Account;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of {@link AccountsDao}.
 */
public final class AccountsDaoImpl implements AccountsDao {
   private final RoomDatabase database;

   private final EntityInsertionAdapter<Account> insertionAdapter;

   private final SharedSQLiteStatement deleteStatement;

   public AccountsDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<Account>(database) {
         @Override
         public String createQuery() {
               // INSERT OR REPLACE means a new account that collides with an existing row on a key
               // replaces that row instead of failing.
               return "INSERT OR REPLACE INTO `accounts` (`email`,`password`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Account entity) {
            // A null getter binds SQL NULL. Placeholder 1 is email and 2 is password, matching the
            // column order in the query above.
            if (entity.getEmail() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getEmail());
            }
            if (entity.getPassword() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getPassword());
            }
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
               // There is no WHERE clause, so every account row is removed.
               return "DELETE FROM accounts";
         }
      };
   }

   public static <T> List<T> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insert(final Account account) {
      this.database.assertNotSuspendingTransaction();
      // The insert commits only if setTransactionSuccessful runs. If the adapter throws, that call
      // is skipped and endTransaction rolls the write back.
      this.database.beginTransaction();
      try {
         this.insertionAdapter.insert(account);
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
         // The statement is released after the transaction ends so the next delete call can reuse
         // the compiled statement.
         this.deleteStatement.release(_stmt);
      }
   }

   @Override
   public Account get() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM accounts LIMIT 1", 0);
      this.database.assertNotSuspendingTransaction();
      Account _result = null;
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // Column lookups throw if a column is missing, even when the table holds no rows.
         final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
         final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
         // With no row the result stays null. LIMIT 1 with no ORDER BY leaves the choice of row to
         // SQLite.
         if(_cursor.moveToFirst()) {
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
               _tmpEmail = null;
            } else {
               _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
               _tmpPassword = null;
            } else {
               _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            _result = new Account(_tmpEmail,_tmpPassword);
         }
         return _result;
      } finally {
         // The cursor and the pooled query are released on every exit, including exceptions.
         _cursor.close();
         _statement.release();
      }
   }
}
