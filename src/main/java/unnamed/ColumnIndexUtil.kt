@file:JvmName("ColumnIndexUtil")

package unnamed

import android.os.Build

/**
 * Gets the zero-based index for the given column name.
 *
 * @param name The name of the target column.
 *
 * @return the zero-based index for the given column name.
 *
 * @throws IllegalArgumentException if the column does not exist.
 *
 * @see getColumnIndex
 */
public fun ColumnSource.getColumnIndexOrThrow(name: String): Int =
    getColumnIndex(name).takeIf { it >= 0 }
    ?: throw IllegalArgumentException("Column '$name' does not exist. Available columns: [${(0 until this.columnCount()).map { this.columnName(it) }.joinToString()}]")


/**
 * Gets the zero-based index for the given column name.
 *
 * @param name The name of the target column.
 * On API 25 and below, a column whose name ends with ".name", or starts with '`' and
 * ends with ".name`", also matches.
 *
 * @return the zero-based index for the given column name, or -1 if the column does not exist.
 */
public fun ColumnSource.getColumnIndex(name: String): Int {
    // The plain name is tried first, so an exact column wins over its backtick-quoted twin.
    val looseIndex: Int = ColumnLookup.findFieldIndex(this, name)
    if (looseIndex >= 0) {
        // Exact match.
        return looseIndex
    }

    val looseQuotedIndex: Int = ColumnLookup.findFieldIndex(this, "`$name`")
    if (looseQuotedIndex >= 0) {
        // Match of the name wrapped in backticks.
        return looseQuotedIndex
    }

    // Suffix matching runs only on API 25 and below; newer levels return -1 once both direct
    // lookups miss.
    if (Build.VERSION.SDK_INT <= 25) {
        // An empty name is skipped because the suffix "." would match any column ending in a dot.
        if (name != "") {
            val screenWidthPx: Int = this.columnCount()
            val suffix = ".$name"
            val quotedSuffix = ".$name`"
            for (i in 0 until screenWidthPx) {
                val columnName: String = this.columnName(i)
                // Example: for name "id" (length 2), a column needs at least 4 characters, such as
                // "a.id".
                if (columnName.length < name.length + 2) { // Too short to hold a prefix and a '.' before the name.
                    continue
                }
                // Columns are scanned in index order, so the first loose match wins.
                if (columnName.endsWith(suffix) || (columnName[0] == '`' && columnName.endsWith(quotedSuffix))) {
                    return i // Found loosely matching columnName such as foo.name or `foo.name`.
                }
            }
        }
    }

    return -1 // Not found.
}
