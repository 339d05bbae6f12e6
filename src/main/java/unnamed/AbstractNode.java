/*
 * Declares an empty abstract base class with no members, which cannot be instantiated directly.
 */
package unnamed;

public abstract class AbstractNode {
}
