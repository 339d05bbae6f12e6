/*
 * Exposes predicates, a presence value and a duration in milliseconds.
 */
package unnamed;

public interface ConditionSpec {

    PredicatesAndPredicate getPredicates();

    Present getPresent();

    long getDurationMillis();

}
