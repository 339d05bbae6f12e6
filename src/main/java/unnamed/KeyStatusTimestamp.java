/*
 * Abstract base that pairs a GetAccountsResp with a list of entries. Both are fixed at
 * construction and stored as given.
 */
package unnamed;

import java.util.List;

public abstract class KeyStatusTimestamp {
    public final GetAccountsResp response;
    public final List entries;

    public KeyStatusTimestamp(final GetAccountsResp response, final List entries) {
        this.response = response;
        this.entries = entries;
    }

}
