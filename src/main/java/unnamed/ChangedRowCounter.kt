/*
 * Reads SQLite's changes() count for the last write statement through a single-step cursor that is
 * then closed.
 */
package unnamed

object ChangedRowCounter {

    @JvmStatic
    fun getChangedRowCount(builder: FieldSetBuilder): Int {
        val cursor = builder.prepare("SELECT changes()")
        return cursor.use { it.step(); it.getLong(0).toInt() }
    }
}
