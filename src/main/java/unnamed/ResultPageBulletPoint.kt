/*
 * Singleton with no members, usable only as a value or type reference.
 */
package unnamed

object ResultPageBulletPoint
