package unnamed;

/**
 * Calling equals or hashCode always throws NullPointerException, via throw null.
 */
public final class createJsonString
{
    @Override
    public final boolean equals(final Object o) {
        throw null;
    }
    
    @Override
    public final int hashCode() {
        throw null;
    }
}
