/*
 * Wraps one HmsClienta. The constructor rejects null, so the public final client field is never
 * null.
 */
package unnamed;

import java.util.Objects;

public final class updateSessionId {
    public final HmsClienta client;

    updateSessionId(HmsClienta client) {
        Objects.requireNonNull(client);
        this.client = client;
    }
}
