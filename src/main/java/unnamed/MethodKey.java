/*
 * Value key built from an owner and an id read out of a ReflectionUtils, with two further parts
 * fixed at null. equals compares the four parts pairwise through TransactionIdCreater.e, and
 * hashCode combines the same four through TransactionIdCreater.d, so the two methods stay in step.
 */
package unnamed;

public final class MethodKey {
    private final OwnerClass owner;
    private final Integer id;
    /**
     * Always null here, yet still part of equality and hashing.
     */
    private final Integer extraId = null;
    private final Boolean flag = null;
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MethodKey)) {
            return false;
        }
        MethodKey key = (MethodKey) other;
        return TransactionIdCreater.e(owner, key.owner)
                && TransactionIdCreater.e(id, key.id)
                && TransactionIdCreater.e(extraId, key.extraId)
                && TransactionIdCreater.e(flag, key.flag);
    }

    @Override
    public final int hashCode() {
        return TransactionIdCreater.d(owner, id, extraId, flag);
    }
    MethodKey(ReflectionUtils reflectionUtils, FieldInfo info) {
        owner = ReflectionUtils.d(reflectionUtils);
        id = ReflectionUtils.e(reflectionUtils);
    }

    public final OwnerClass getOwner() {
        return owner;
    }

    public final Integer getId() {
        return id;
    }
}
