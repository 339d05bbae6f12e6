/*
 * Value implementing setDeleteType with a maximum and two flags; DEFAULT allows Integer.MAX_VALUE
 * with both flags on, while create() always turns the second flag off.
 */
package unnamed;

public final class getScope implements setDeleteType {
    public static final setDeleteType DEFAULT = new getScope(Integer.MAX_VALUE, true, true);
    private boolean enabledA;
    private boolean enabledB;
    private int maxValue;

    private getScope(int i, boolean z, boolean z2) {
        this.maxValue = i;
        this.enabledA = z;
        this.enabledB = z2;
    }

    public static setDeleteType create(int i, boolean z) {
        return new getScope(i, z, false);
    }

    public final int hashCode() {
        int i = this.maxValue;
        // XORs the flags in as bits 23 and 22 (8388608 and 4194304) over maxValue; maxValue 5 with
        // only enabledA gives 5 ^ 4194304 = 4194309.
        return (this.enabledB ? 8388608 : 0) ^ (this.enabledA ? 4194304 : 0) ^ i;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof getScope)) {
            return false;
        }
        getScope getscope = (getScope) obj;
        // Equal only to another getScope with the same maximum and both flags matching.
        return this.maxValue == getscope.maxValue && this.enabledA == getscope.enabledA && this.enabledB == getscope.enabledB;
    }

    @Override
    public final int getMaxValue() {
        return this.maxValue;
    }

    @Override
    public final boolean isEnabledA() {
        return this.enabledA;
    }

    @Override
    public final boolean isEnabledB() {
        return this.enabledB;
    }
}
