package unnamed;

import java.util.concurrent.ThreadLocalRandom;

/**
 * The opaque values that GetAccountStatusManagerImpl passes to its integer-keyed dispatcher beside
 * each key. The dispatcher's expression picks the same case for any of them (its key and offset
 * alone decide), so each call takes a fresh value.
 */
public final class OpaqueInt {

    private OpaqueInt() {
    }

    public static int next() {
        return ThreadLocalRandom.current().nextInt();
    }
}
