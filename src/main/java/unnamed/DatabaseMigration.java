/*
 * Migrates transport_contexts by adding an extras BLOB column and replacing the backend/priority
 * index with a unique index that also covers extras.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseMigration implements SchemaMigrations.Migration {

    @Override // unnamed.SchemaMigrations.Migration
    public final void migrate(SQLiteDatabase database) {
        // The column is added first because the new index refers to it, and the old index is
        // dropped only after its replacement exists.
        database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        database.execSQL("DROP INDEX contexts_backend_priority");
    }
}
