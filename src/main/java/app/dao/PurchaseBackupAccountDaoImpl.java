/*
 * Stores purchase account rows of email and password in purchase_accounts and reads one of them
 * back, with insert, read and clear exposed as Kotlin suspend functions. Each method wraps its
 * database work in a Callable that CoroutinesRoom.execute runs, resuming the passed Continuation
 * with the result. Writes pass true so they run in a transaction context, and the read passes
 * false. Email and password are bound and read as nullable text.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvonia.android.db.dao.PurchaseBackupAccountsDao;
import com.jalvonia.android.model.PurchaseBackupAccount;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PurchaseBackupAccountDaoImpl implements PurchaseBackupAccountsDao {
    public final RoomDatabase database;
    /**
     * Binds email then password, in the order of the insert statement's columns.
     */
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public PurchaseBackupAccountDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // A row that conflicts on a unique or primary key is replaced rather than added.
                return "INSERT OR REPLACE INTO `purchase_accounts` (`email`,`password`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (PurchaseBackupAccount) entity);
            }

            public void bind(SupportSQLiteStatement statement, PurchaseBackupAccount entity) {
                // A null email or password is stored as SQL NULL.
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
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM purchase_accounts";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final PurchaseBackupAccount account, Continuation continuation) {
        // The true flag marks this as a write for Room. The Callable still opens its own
        // transaction, so the insert either commits or rolls back as a whole.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(account);
                    database.setTransactionSuccessful();
                    // Unit is the Kotlin result of a suspend function that returns nothing.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object get(Continuation continuation) {
        // LIMIT 1 with no ORDER BY, so the row returned is whichever one SQLite yields first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM purchase_accounts LIMIT 1", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<PurchaseBackupAccount>() {
            @Override
            public PurchaseBackupAccount call() {
                PurchaseBackupAccount account = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
                    // On an empty table moveToFirst is false and the call yields null.
                    if (cursor.moveToFirst()) {
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
                        account = new PurchaseBackupAccount(email, password);
                    }
                } finally {
                    // The cursor and the pooled query are freed even if reading throws. The query
                    // is released here, so it serves only this one call.
                    cursor.close();
                    query.release();
                }
                return account;
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement comes from Room's shared pool and goes back in finally.
                SupportSQLiteStatement statement = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    // Deletes every row. Nothing is bound because the query has no parameters.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(statement);
                }
            }
        }, continuation);
    }
}
