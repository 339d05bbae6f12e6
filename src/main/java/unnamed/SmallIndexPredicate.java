/*
 * Shared predicate that matches exactly 0, 1, 2 and 3, so 4 and -1, for example, do not match.
 */
package unnamed;

final class SmallIndexPredicate implements Predicate {

    final static Predicate SMALL_INDEX_INSTANCE = new SmallIndexPredicate();

    private SmallIndexPredicate() {
    }

    @Override
    public final boolean matches(int i) {
        return (i == 0 || i == 1 || i == 2 || i == 3);
    }
}
