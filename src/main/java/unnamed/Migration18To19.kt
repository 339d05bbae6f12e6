/*
 * Moves the schema from 18 to 19; existing WorkSpec rows get stop_reason -256.
 */
package unnamed

/** Migration  */
class Migration18To19 : SchemaMigration(18, 19) {
    // Adds the stop_reason column.
    override fun migrate(database: FieldSetBuilder) {
        SqlExecutor.execute(database, "ALTER TABLE `WorkSpec` ADD COLUMN `stop_reason` INTEGER NOT NULL DEFAULT -256")
    }
}
