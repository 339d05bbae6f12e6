/*
 * Immutable pair of a client key and a feature. Equality, hash code and toString all cover both
 * fields, so two instances with equal parts act as the same map or set key.
 * TransactionIdCreater.equal compares the fields and hashAll combines their hashes, keeping
 * hashCode consistent with equals.
 */
package unnamed;

/**
 * Pair of a client key and a feature.
 */
final class ReconnectKey {
	private final AnyClient key;
	private final onDataRangeRemoved feature;

	/** Standard equals method for the key. */
	@Override
	public final boolean equals(Object object) {
		if (!(object instanceof ReconnectKey)) {
			return false;
		}
		ReconnectKey that = (ReconnectKey)object;
		return TransactionIdCreater.equal(this.key, that.key) && TransactionIdCreater.equal(this.feature, that.feature);
	}

	@Override
	public final int hashCode() {
		return TransactionIdCreater.hashAll(key, feature);
	}

	/** Outputs the key details. */
	@Override
	public final String toString() {
		return TransactionIdCreater.toStringHelper(this).add("key", key).add("feature", feature).toString();
	}

	ReconnectKey(AnyClient key, onDataRangeRemoved feature, byte[] keyBytes) {
		this.key = key;
		this.feature = feature;
	}

	final AnyClient getKey() {
		return key;
	}

	final onDataRangeRemoved getFeature() {
		return feature;
	}
}
