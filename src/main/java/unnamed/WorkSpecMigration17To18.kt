/*
 * Moves the schema from version 17 to 18 by adding two non-null INTEGER columns to WorkSpec.
 * Existing rows get Long.MAX_VALUE and 0.
 */
package unnamed

class WorkSpecMigration17To18 : SchemaMigration(17, 18) {
    override fun migrate(builder: MigrationDatabase) {
        SqlHelper.execSql(builder, "ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override` INTEGER NOT NULL DEFAULT 9223372036854775807")
        SqlHelper.execSql(builder, "ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override_generation` INTEGER NOT NULL DEFAULT 0")
    }
}
