/*
 * A checked exception with no message; only code in package unnamed can construct it.
 */
package unnamed;

public final class AttributeException extends Exception {
  AttributeException() {
  }
}
