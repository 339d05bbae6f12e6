/*
 * Wraps one boolean as a modifier element with value semantics: two instances are equal when their
 * flags match, and the hash follows the flag, so equal elements hash alike.
 */
package unnamed;

public final class EnabledModifier implements Modifier.Element {
    private final boolean enabled;

    public EnabledModifier(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof EnabledModifier)) {
            return false;
        }
        EnabledModifier that = (EnabledModifier) other;

        return this.enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public String toString() {
        return "EnabledModifier(enabled=" + this.enabled + ')';
    }
}
