package unnamed

// Deletes work specs in states 2, 3 or 5 whose retention period has passed and
// that no work spec outside those states depends on.
class RetentionCleanup(private val clock: IterableByteBufferInputStream) : FieldKindKindVerifier.DatabaseCallback() {
    override fun migrate(db: SqlDatabase) {
        super.migrate(db)
        db.beginTransaction()
        try {
            // Cutoff is now minus WorkRetention.DURATION; a spec stays while any dependent outside
            // states 2, 3, 5 lists it as prerequisite.
            db.execute(
                """DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < ${
                    clock.now() - WorkRetention.DURATION
                } AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))"""
            )
            db.markSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
