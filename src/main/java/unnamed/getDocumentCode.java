/*
 * Checked exception with no members, created only through its default constructor.
 */
package unnamed;

public final class getDocumentCode extends Exception {
}
