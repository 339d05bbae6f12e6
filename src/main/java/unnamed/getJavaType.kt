package unnamed

import android.database.sqlite.SQLiteStatement

/**
 * Wraps an SQLiteStatement and forwards both calls to it; executeUpdateDelete returns the number
 * of rows affected.
 */
class getJavaType(private val statement: SQLiteStatement) : forId(statement), replaceBuilder {

    override fun execute() {
        statement.execute()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }
}
