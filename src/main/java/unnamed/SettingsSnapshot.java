/*
 * Snapshot of settings copied from a SettingsBuilder when it is constructed. It holds a primary
 * setting, a flag, a detector setting and two integers, and any of these can be null. Every field
 * is final, so a snapshot does not change after construction. Equality and hashing cover all six
 * fields, cacheKey included.
 */
package unnamed;

public final class SettingsSnapshot {
    private final PrimarySetting firstValue;
    private final Boolean flag;
    private final CacheKey cacheKey;
    private final DetectorSetting thirdValue;
    private final Integer fourthValue;
    private final Integer fifthValue;

    SettingsSnapshot(SettingsBuilder builder, BuilderToken token) {
        this.firstValue = SettingsBuilder.firstValueOf(builder);
        this.flag = SettingsBuilder.flagOf(builder);
        this.cacheKey = null;
        this.thirdValue = SettingsBuilder.thirdValueOf(builder);
        this.fourthValue = SettingsBuilder.fourthValueOf(builder);
        this.fifthValue = SettingsBuilder.fifthValueOf(builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SettingsSnapshot)) {
            return false;
        }
        SettingsSnapshot snapshot = (SettingsSnapshot) other;
        // Compares the fields one by one through ObjectHelpers.equal and stops at the first
        // difference.
        return (ObjectHelpers.equal(this.firstValue, snapshot.firstValue)) && (ObjectHelpers.equal(this.flag, snapshot.flag)) && (ObjectHelpers.equal(this.cacheKey, snapshot.cacheKey)) && (ObjectHelpers.equal(this.thirdValue, snapshot.thirdValue)) && (ObjectHelpers.equal(this.fourthValue, snapshot.fourthValue)) && (ObjectHelpers.equal(this.fifthValue, snapshot.fifthValue));
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields in the same order that equals compares them, so snapshots
        // that are equal also hash alike.
        return ObjectHelpers.hashAll(new Object[]{this.firstValue, this.flag, this.cacheKey, this.thirdValue, this.fourthValue, this.fifthValue});
    }

    public final PrimarySetting getFirstValue() {
        return this.firstValue;
    }

    public final Boolean getFlag() {
        return this.flag;
    }

    public final DetectorSetting getThirdValue() {
        return this.thirdValue;
    }

    public final Integer getFourthValue() {
        return this.fourthValue;
    }

    public final Integer getFifthValue() {
        return this.fifthValue;
    }
}
