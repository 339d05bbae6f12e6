/*
 * Builds the base type with the given source and eight new whenAll objects, one per slot.
 */
package unnamed;

public final class Tasks<K, V> extends addOnSuccessListener<K, V, K> {
    public Tasks(getException<K, V> source) {
        super(source, createSuccesses());
    }

    private static whenAllSuccess[] createSuccesses() {
        // Each slot gets its own new object, so no state is shared between slots.
        whenAllSuccess[] successes = new whenAllSuccess[8];

        for(int i = 0; i < 8; ++i) {
            successes[i] = new whenAll();
        }

        return successes;
    }
}
