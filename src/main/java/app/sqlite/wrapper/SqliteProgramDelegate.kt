/*
 * Adapts a framework SQLiteProgram to the SupportSQLiteProgram interface by forwarding every bind,
 * clear and close call unchanged to the wrapped object. Subclasses add statement execution on top
 * of the same delegate.
 */
package app.sqlite.wrapper

import android.database.sqlite.SQLiteProgram

import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Generic delegate open class for [SupportSQLiteProgram]s.
 *
 * @param delegate The delegated [SQLiteProgram].
 */
open class SqliteProgramDelegate(val delegate: SQLiteProgram) : SupportSQLiteProgram {

    /**
     * Positions are passed on unchanged, so they follow the framework rule that the first
     * placeholder is position 1.
     */
    override fun bindString(position: Int, value: String) {
        delegate.bindString(position, value)
    }

    override fun bindLong(position: Int, value: Long) {
        delegate.bindLong(position, value)
    }

    override fun bindBlob(position: Int, value: ByteArray) {
        delegate.bindBlob(position, value)
    }

    override fun bindNull(position: Int) {
        delegate.bindNull(position)
    }

    override fun close() {
        delegate.close()
    }

    override fun bindDouble(position: Int, value: Double) {
        delegate.bindDouble(position, value)
    }

    override fun clearBindings() {
        delegate.clearBindings()
    }

}
