/*
 * Final class whose only declared members are equals and hashCode overrides, with no fields.
 */
package unnamed;

public final class getHuaweiIdAuthParams {
    @Override
    public final boolean equals(Object any) {
        throw null;
    }
    @Override
    public final int hashCode() {
        throw null;
    }
}
