/*
 * Maps Plan objects to rows of the plans table and back through Room. The constructor builds two
 * reusable statements on the shared RoomDatabase: an insert-or-replace adapter that binds each
 * Plan's sixteen fields to parameters in column order, and a delete statement that clears the
 * table. insertAll and delete each run their statement inside a database transaction. get reads
 * every row through a cursor and builds one Plan per row from the same sixteen columns.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvonia.android.db.dao.PlansDao;
import com.jalvonia.android.model.Plan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlanDaoImpl implements PlansDao {
    public final RoomDatabase database;
    /**
     * The insert call binds this adapter's statement and executes it once for each entity handed
     * to it.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared so that repeated delete() calls reuse one compiled statement; each caller must
     * acquire it and then release it when done.
     */
    public final SharedSQLiteStatement deleteStatement;

    public PlanDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // On a primary-key or unique conflict SQLite deletes the old row and inserts this
                // one, so storing a Plan that is already present overwrites it. The sixteen
                // placeholders are filled by bind below, in this column order.
                return "INSERT OR REPLACE INTO `plans` (`id`,`length`,`price`,`currency`,`discount`,`promo`,`plan_key`,`gapKey`,`aap_key`,`plan_name`,`server_count`,`connection_count`,`total_price`,`mobile_promo`,`recurring`,`trial_days`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Room hands entities over untyped, so a non-Plan element in the list fails here
                // with ClassCastException.
                bind(statement, (Plan) entity);
            }

            public void bind(SupportSQLiteStatement statement, Plan entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getLength());
                statement.bindDouble(3, entity.getPrice());
                // Nullable text columns bind SQL NULL rather than passing null to bindString.
                if (entity.getCurrency() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCurrency());
                }
                statement.bindLong(5, entity.getDiscount());
                if (entity.getPromo() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPromo());
                }
                if (entity.getPlanKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPlanKey());
                }
                if (entity.getGapKey() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getGapKey());
                }
                if (entity.getAapKey() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getAapKey());
                }
                if (entity.getPlanName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPlanName());
                }
                statement.bindLong(11, entity.getServerCount());
                statement.bindLong(12, entity.getConnectionCount());
                statement.bindDouble(13, entity.getTotalPrice());
                // Booleans are stored as 1 or 0, and get reads any nonzero value back as true.
                statement.bindLong(14, entity.getMobilePromo() ? 1L : 0L);
                statement.bindLong(15, entity.getRecurring() ? 1L : 0L);
                statement.bindLong(16, entity.getTrialDays());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM plans";
            }
        };
    }

    /**
     * No type converters are needed because every Plan field maps directly to an integer, real or
     * text column.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List entityList) {
        RoomDatabase roomDatabase = this.database;
        // Room's guard that throws IllegalStateException if this blocking call is made from inside
        // a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        // One transaction covers the whole list. If any row fails, endTransaction runs without
        // setTransactionSuccessful and the whole call is rolled back. For example, a list of 5
        // whose 4th row throws leaves the table as it was.
        roomDatabase.beginTransaction();
        try {
            this.insertionAdapter.insert(entityList);
            this.database.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached, and runs even when insert
            // throws.
            this.database.endTransaction();
        }
    }

    @Override
    public void delete() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // Acquired before the transaction and handed back in finally, so the shared statement is
        // free for the next call.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            // Removes every row. On an empty table it simply deletes nothing.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public List<Plan> get() {
        int _cursorIndexOfId;
        int _cursorIndexOfLength;
        int _cursorIndexOfPrice;
        int _cursorIndexOfCurrency;
        int _cursorIndexOfDiscount;
        int _cursorIndexOfPromo;
        int _cursorIndexOfPlanKey;
        int _cursorIndexOfGapKey;
        int _cursorIndexOfAapKey;
        int _cursorIndexOfPlanName;
        int _cursorIndexOfServerCount;
        int _cursorIndexOfConnectionCount;
        int _cursorIndexOfTotalPrice;
        int _cursorIndexOfMobilePromo;
        int _cursorIndexOfRecurring;
        int _cursorIndexOfTrialDays;
        // The query has zero bind arguments. It comes from Room's pool and must be released after
        // use, which is done in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM plans", 0);
        this.database.assertNotSuspendingTransaction();
        // The cursor is not copied and no cancellation signal is passed, so rows are read straight
        // from this cursor.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indexes are looked up by name once, so the table's column order doesn't matter. A
            // missing column throws IllegalArgumentException before any row is read.
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            _cursorIndexOfPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "promo");
            _cursorIndexOfPlanKey = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_key");
            _cursorIndexOfGapKey = CursorUtil.getColumnIndexOrThrow(_cursor, "gapKey");
            _cursorIndexOfAapKey = CursorUtil.getColumnIndexOrThrow(_cursor, "aap_key");
            _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_name");
            _cursorIndexOfServerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "server_count");
            _cursorIndexOfConnectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_count");
            _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
            _cursorIndexOfMobilePromo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_promo");
            _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
            _cursorIndexOfTrialDays = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_days");
            // Sized from the row count. An empty table returns an empty list, never null.
            List<Plan> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                double _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                // Nullable text columns check isNull first, so a NULL cell becomes a Java null.
                String _tmpCurrency = _cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency);
                int _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
                String _tmpPromo = _cursor.isNull(_cursorIndexOfPromo) ? null : _cursor.getString(_cursorIndexOfPromo);
                String _tmpPlanKey = _cursor.isNull(_cursorIndexOfPlanKey) ? null : _cursor.getString(_cursorIndexOfPlanKey);
                String _tmpGapKey = _cursor.isNull(_cursorIndexOfGapKey) ? null : _cursor.getString(_cursorIndexOfGapKey);
                String _tmpAapKey = _cursor.isNull(_cursorIndexOfAapKey) ? null : _cursor.getString(_cursorIndexOfAapKey);
                String _tmpPlanName = _cursor.isNull(_cursorIndexOfPlanName) ? null : _cursor.getString(_cursorIndexOfPlanName);
                int _tmpServerCount = _cursor.getInt(_cursorIndexOfServerCount);
                int _tmpConnectionCount = _cursor.getInt(_cursorIndexOfConnectionCount);
                double _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
                // Any nonzero value reads as true, matching the 1 or 0 that bind writes.
                boolean _tmpMobilePromo = _cursor.getInt(_cursorIndexOfMobilePromo) != 0;
                boolean _tmpRecurring = _cursor.getInt(_cursorIndexOfRecurring) != 0;
                int _tmpTrialDays = _cursor.getInt(_cursorIndexOfTrialDays);
                // The argument order must follow Plan's constructor parameters. Swapping
                // same-typed ones such as price and totalPrice would still compile and silently
                // mix up the values.
                Plan _item = new Plan(_tmpId, _tmpLength, _tmpPrice, _tmpCurrency, _tmpDiscount, _tmpPromo, _tmpPlanKey, _tmpGapKey, _tmpAapKey, _tmpPlanName, _tmpServerCount, _tmpConnectionCount, _tmpTotalPrice, _tmpMobilePromo, _tmpRecurring, _tmpTrialDays);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool on both a normal return and
            // an exception.
            _cursor.close();
            _statement.release();
        }
    }
}
