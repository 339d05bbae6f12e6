/*
 * Abstract base marked with Error Prone's @Immutable, so the checker requires its subclasses to be
 * deeply immutable.
 */
package unnamed;

@com.google.errorprone.annotations.Immutable
public abstract class ImmutableValue {
}
