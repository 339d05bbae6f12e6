/*
 * Marker interface that adds no members to PredicatesAndPredicate.
 */
package unnamed;

public interface StartIconScaleType extends PredicatesAndPredicate {
}
