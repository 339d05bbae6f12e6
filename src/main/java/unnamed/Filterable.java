/*
 * Source of T items that can produce a result filtered by a condition.
 */
package unnamed;

public interface Filterable<T> extends SourceBase {
    Object filter(ItemCondition<? super T> predicate);
}
