/*
 * Checked exception with no fields or constructors of its own, so only the implicit no-argument
 * constructor exists.
 */
package unnamed;

public final class UIViewOverrides extends Exception {
}
