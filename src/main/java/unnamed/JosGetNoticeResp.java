/*
 * Stateless final class whose equals and hashCode both throw NullPointerException when invoked.
 */
package unnamed;

public final class JosGetNoticeResp {
    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
