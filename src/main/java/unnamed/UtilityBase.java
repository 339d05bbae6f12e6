/*
 * Non-final base class whose only constructor is package-private, so only classes in this package
 * can extend it.
 */
package unnamed;

public class UtilityBase {
    UtilityBase() {
    }
}
