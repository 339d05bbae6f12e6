/*
 * Value key made from a CallbackLimitBuilder's callback and limit. equals and hashCode both cover
 * all four fields through TransactionIdCreater, so two keys match only when every field pair is
 * equal under TransactionIdCreater.equal.
 */
package unnamed;

public final class CacheKey {
    private final Callback primaryKey;
    private final Integer secondaryId;
    private final Integer tertiaryId;
    private final Boolean enabled;

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; a non-CacheKey, including null, returns false.
        if (obj != this) {
            if (obj instanceof CacheKey) {
                CacheKey cacheKey = (CacheKey) obj;
                return TransactionIdCreater.equal(this.primaryKey, cacheKey.primaryKey) && TransactionIdCreater.equal(this.secondaryId, cacheKey.secondaryId) && TransactionIdCreater.equal(this.tertiaryId, cacheKey.tertiaryId) && TransactionIdCreater.equal(this.enabled, cacheKey.enabled);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return TransactionIdCreater.hash(this.primaryKey, this.secondaryId, this.tertiaryId, this.enabled);
    }

    CacheKey(CallbackLimitBuilder callbackLimitBuilder, CacheKeyFactory cacheKeyFactory) {
        this.primaryKey = CallbackLimitBuilder.getCallback(callbackLimitBuilder);
        this.secondaryId = CallbackLimitBuilder.getLimit(callbackLimitBuilder);
        // This constructor always leaves tertiaryId and enabled null, so keys built here can
        // differ only in callback and limit.
        this.tertiaryId = null;
        this.enabled = null;
    }

    public final Callback getPrimaryKey() {
        return this.primaryKey;
    }

    public final Integer getSecondaryId() {
        return this.secondaryId;
    }
}
