/*
 * Abstract converter; its package-private constructor keeps subclasses inside this package.
 */
package unnamed;

public abstract class ValueConverter {
   public abstract ValueConverter convert(Object value);

   ValueConverter() {
   }
}
