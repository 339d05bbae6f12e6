/*
 * Adds the out_of_quota_policy column, with existing rows set to 0.
 */
package unnamed

object Migration11To12 : DatabaseMigration(11, 12) {
    override fun migrate(db: SqlDatabase) {
        db.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }
}
