/*
 * Stores per-server VPN configuration rows in vpn_configs and exposes reads and writes as Kotlin
 * suspend functions through CoroutinesRoom. Rows are identified by serverId together with
 * protocol, as the update and delete statements match on both. The protocol enum is written as
 * text by protocolToString and read back by stringToProtocol, so every bind of protocol goes
 * through the first and every read of that column through the second. Writes run an insertion
 * adapter or a shared statement inside a transaction. Reads bind a pooled query on the caller's
 * thread and do the cursor work inside the Callable.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvonia.android.db.dao.VpnConfigDao;
import com.jalvonia.android.model.VpnConfigEntity;
import com.jalvonia.android.model.VpnConfigProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VpnConfigDaoImpl implements VpnConfigDao {
    public final RoomDatabase database;
    /**
     * Built on INSERT OR REPLACE, so insert and insertAll overwrite a stored row with the same key
     * instead of failing.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Matches a row by serverId and protocol and rewrites all four columns from the entity.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement updateConfigStatement;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement deleteServerStatement;

    public VpnConfigDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `vpn_configs` (`serverId`,`protocol`,`configJson`,`lastUpdated`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (VpnConfigEntity) entity);
            }

            public void bind(SupportSQLiteStatement statement, VpnConfigEntity entity) {
                statement.bindLong(1, entity.getServerId());
                if (entity.getProtocol() == null) {
                    statement.bindNull(2);
                } else {
                    // The enum goes in as its name text. For example, UDP is stored as the string
                    // UDP.
                    statement.bindString(2, VpnConfigDaoImpl.this.protocolToString(entity.getProtocol()));
                }
                if (entity.getConfigJson() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getConfigJson());
                }
                // lastUpdated is stored as an integer.
                statement.bindLong(4, entity.getLastUpdated());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The WHERE keys are the entity's own serverId and protocol, so the key columns
                // are rewritten with the values they already hold. OR ABORT makes a constraint
                // failure cancel just this statement.
                return "UPDATE OR ABORT `vpn_configs` SET `serverId` = ?,`protocol` = ?,`configJson` = ?,`lastUpdated` = ? WHERE `serverId` = ? AND `protocol` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                VpnConfigEntity config = (VpnConfigEntity) entity;
                statement.bindLong(1, config.getServerId());
                statement.bindString(2, protocolToString(config.getProtocol()));
                statement.bindString(3, config.getConfigJson());
                statement.bindLong(4, config.getLastUpdated());
                // Parameters 5 and 6 repeat parameters 1 and 2 as the WHERE keys.
                statement.bindLong(5, config.getServerId());
                statement.bindString(6, protocolToString(config.getProtocol()));
            }
        };
        this.updateConfigStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameters in order: 1 configJson, 2 lastUpdated, 3 serverId, 4 protocol as its
                // name text.
                return "\n        UPDATE vpn_configs \n        SET configJson = ?, lastUpdated = ?\n        WHERE serverId = ? AND protocol = ?\n    ";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is serverId and parameter 2 is the protocol text; removes one
                // server's row for one protocol.
                return "DELETE FROM vpn_configs WHERE serverId = ? AND protocol = ?";
            }
        };
        this.deleteServerStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the rows of every protocol for one server.
                return "DELETE FROM vpn_configs WHERE serverId = ?";
            }
        };
    }

    /**
     * Empty because the enum mapping is done by this class's own methods rather than by registered
     * converters.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getConfigJson(int serverId, VpnConfigProtocol protocol, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT configJson FROM vpn_configs \n        WHERE serverId = ? AND protocol = ?\n        LIMIT 1\n        ",
                2);
        // Bound on the caller's thread before execute. The Callable captures the query and
        // releases it after reading.
        query.bindLong(1, serverId);
        if (protocol == null) {
            // A null protocol binds NULL. Since protocol = NULL is never true in SQL, the lookup
            // finds no row and yields null.
            query.bindNull(2);
        } else {
            query.bindString(2, protocolToString(protocol));
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<String>() {
            @Override
            public String call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column 0 is configJson, the only selected column. The result is null when no
                    // row matches or when the stored value is NULL.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getProtocols(int serverId, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT protocol FROM vpn_configs WHERE serverId = ?", 1);
        query.bindLong(1, serverId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<VpnConfigProtocol>>() {
            @Override
            public List<VpnConfigProtocol> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<VpnConfigProtocol> list;
                try {
                    // One entry per row for this server, so a server with no rows gives an empty
                    // list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL protocol cell reads as null and stays null in the list. Text
                        // outside the six known names throws IllegalArgumentException and fails
                        // the whole call.
                        list.add(stringToProtocol(cursor.getString(0)));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List entities, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One transaction covers the list, so a failure on any entity rolls back all of
                // them.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final VpnConfigEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Replaces any stored row that has the same key.
                    insertionAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByServerId(final int serverId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = deleteServerStatement.acquire();
                // Bound before the transaction begins. The shared statement is released in finally
                // so the next call can reuse it.
                statement.bindLong(1, serverId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteServerStatement.release(statement);
                }
            }
        }, continuation);
    }

    // Stores the protocol column as the enum constant's name.
    public final String protocolToString(VpnConfigProtocol protocol) {
        // Null passes through as null.
        if (protocol == null) {
            return null;
        }
        switch (protocol) {
            case WIREGUARD:
                return "WIREGUARD";
            case UDP:
                return "UDP";
            case TCP:
                return "TCP";
            case SS_XR_PR:
                return "SS_XR_PR";
            case SS_XR_SYSPR:
                return "SS_XR_SYSPR";
            case RIFT:
                return "RIFT";
            default:
                // Any constant without a case above throws here, so such a value is never written
                // to the table.
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + protocol);
        }
    }

    /**
     * Inverse of protocolToString: each listed name maps back to its constant, and null maps to
     * null.
     */
    public final VpnConfigProtocol stringToProtocol(String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "SS_XR_SYSPR":
                return VpnConfigProtocol.SS_XR_SYSPR;
            case "TCP":
                return VpnConfigProtocol.TCP;
            case "UDP":
                return VpnConfigProtocol.UDP;
            case "RIFT":
                return VpnConfigProtocol.RIFT;
            case "WIREGUARD":
                return VpnConfigProtocol.WIREGUARD;
            case "SS_XR_PR":
                return VpnConfigProtocol.SS_XR_PR;
            default:
                // Matching is exact and case-sensitive, so stored text such as udp throws here.
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }
}
