/*
 * Interface for a value that can be shifted by an amount in a unit, set through a field, or handed
 * to adjuster objects that return the result.
 */
package unnamed;

public interface setScreenOrientation extends setShouldAllowScreenshots {
    setScreenOrientation plus(long amount, shouldOnlyShowInstructionsOnFirstUse unit);

    setScreenOrientation applyTo(setTlsPins field, long value);

    default setScreenOrientation withResources(setUIResources resources) {
        return resources.adjustInto(this);
    }

    default setScreenOrientation withPinning(setShouldUsePinning pinning) {
        return pinning.adjustInto(this);
    }

    default setScreenOrientation negate(long amount, shouldOnlyShowInstructionsOnFirstUse unit) {
        // Negating Long.MIN_VALUE overflows back to itself, so that case adds Long.MAX_VALUE and
        // then 1 instead.
        return amount == Long.MIN_VALUE ? this.plus(Long.MAX_VALUE, unit).plus(1L, unit) : this.plus(-amount, unit);
    }
}
