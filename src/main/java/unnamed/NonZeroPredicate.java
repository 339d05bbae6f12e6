/*
 * Shared predicate that matches an int when BooleanHelper.forNumber maps it to a non-zero value.
 */
package unnamed;

final class NonZeroPredicate implements Predicate {

    final static Predicate NON_ZERO_INSTANCE = new NonZeroPredicate();

    private NonZeroPredicate() {
    }

    @Override
    public final boolean matches(int i) {
        return BooleanHelper.forNumber(i) != 0;
    }
}
