/*
 * Runs the inherited bind calls and the execute and simple-query calls against one framework
 * SQLiteStatement, forwarding each directly.
 */
package app.sqlite.wrapper

import android.database.sqlite.SQLiteStatement

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Delegate class for [SupportSQLiteStatement]s.
 *
 * @param delegate The delegated [SQLiteStatement].
 */
class SqliteStatementDelegate(delegate: SQLiteStatement) : SqliteProgramDelegate(delegate),
    SupportSQLiteStatement {

    /**
     * Kept with the SQLiteStatement type, because the inherited field is typed as SQLiteProgram,
     * which has no execute methods.
     */
    private val statement = delegate

    override fun executeInsert(): Long = statement.executeInsert()

    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    override fun execute() = statement.execute()

    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    override fun simpleQueryForString(): String? = statement.simpleQueryForString()

}
