/*
 * Builds a map from each old file path to its new path, covering the main file and every suffixed
 * companion, then renames each old file that exists. It only acts when the database is in its
 * default location.
 */
package unnamed

import android.content.Context
import java.io.File

object WorkDatabaseMigrator {
    // Moves the database and its companion files into the no-backup directory
    @JvmStatic
    fun migrateDatabase(context: Context) {
        val databasePath = context.getDatabasePath("androidx.work.workdb")
        // With no database in the default directory there is nothing to move, so the method
        // returns before building any paths.
        if (!databasePath.exists()) {
            return
        }

        WorkLogger.get()
        WorkDatabasePaths.tag()

        val oldDb = context.getDatabasePath("androidx.work.workdb")
        val newDb = File(context.noBackupFilesDir, "androidx.work.workdb")
        val suffixes = WorkDatabasePaths.databaseSuffixes()
        // Each suffix s is appended to both full paths, so workdb plus s in the database directory
        // maps to workdb plus s in noBackupFilesDir.
        val pairs = suffixes.associate { suffix ->
            val oldFile = File(oldDb.path + suffix)
            val newFile = File(newDb.path + suffix)
            oldFile to newFile
        }
        // Adds the main database file itself to the suffix mappings.
        val mappings = pairs + (oldDb to newDb)

        mappings.forEach { (oldFile, newFile) ->
            if (oldFile.exists()) {
                // An existing target only triggers the logger calls; it is not deleted, and the
                // rename is still attempted.
                if (newFile.exists()) {
                    WorkLogger.get()
                    WorkDatabasePaths.tag()
                }
                oldFile.renameTo(newFile)
                WorkLogger.get()
                WorkDatabasePaths.tag()
            }
        }
    }
}
