/*
 * Upgrades the schema from 22 to 23 by adding a nullable trace_tag text column to WorkSpec.
 */
package unnamed

class Migration22To23 : SchemaMigration(22, 23) {
    override fun migrate(database: DatabaseConnection) {
        SqlStatements.execute(database, "ALTER TABLE `WorkSpec` ADD COLUMN `trace_tag` TEXT DEFAULT NULL")
    }
}
