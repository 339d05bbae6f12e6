/*
 * Final class declaring only equals and hashCode overrides and no fields.
 */
package unnamed;

public final class getHuaweiIdSignInResultFromIntent {
    @Override
    public final boolean equals(java.lang.Object any) {
        throw null;
    }
    @Override
    public final int hashCode() {
        throw null;
    }
}
