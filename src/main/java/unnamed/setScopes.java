/*
 * Schema step that adds three nullable columns to the events table: a text pseudonymous id, plus
 * clear and encrypted experiment-id blobs.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class setScopes implements getSubAppInfo.write {
    @Override
    public final void apply(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE events ADD COLUMN pseudonymous_id TEXT");
        database.execSQL("ALTER TABLE events ADD COLUMN experiment_ids_clear_blob BLOB");
        database.execSQL("ALTER TABLE events ADD COLUMN experiment_ids_encrypted_blob BLOB");
    }
}
