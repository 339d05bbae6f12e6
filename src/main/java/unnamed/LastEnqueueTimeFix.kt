package unnamed

/**
 * Fix any work with `last_enqueue_time= 0`
 */
class LastEnqueueTimeFix : MigrationSpec {
    override fun onMigrate(db: SqlDatabase) {
        // Rewrites a stored 0 to -1; rows with any other value stay unchanged.
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }
}
