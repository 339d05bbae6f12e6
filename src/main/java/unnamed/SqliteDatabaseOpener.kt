/*
 * Opens or creates the SQLite database at a path, with no cursor factory, and returns it wrapped.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

class SqliteDatabaseOpener : isImmutable {
    override fun open(path: String): FieldSetBuilder {
        val database = SQLiteDatabase.openOrCreateDatabase(path, null)
        return isMap(database)
    }
}
