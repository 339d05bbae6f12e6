/*
 * Abstract parser turning a raw String into a ParsedValue.
 */
package unnamed;

public abstract class ValueParser {
   public abstract ParsedValue parse(String rawValue);
}
