/*
 * Upgrades the schema from 20 to 21 by adding WorkSpec's required_network_request blob column.
 * Existing rows get an empty blob.
 */
package unnamed

class Migration20To21 : SchemaMigration(20, 21) {
    override fun migrate(database: DatabaseConnection) {
        // SQLite requires a non-null default when adding a NOT NULL column, so existing rows can
        // be filled.
        SqlStatements.execute(database, "ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''")
    }
}
