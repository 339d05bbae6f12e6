/*
 * Extends Document with tests that match a candidate value or a failure.
 */
package unnamed;

public interface MatchableDocument<T> extends Document<T> {
    boolean matches(T candidate);

    boolean matchesFailure(Throwable throwable);
}
