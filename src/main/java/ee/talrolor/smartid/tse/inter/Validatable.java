package ee.talrolor.smartid.tse.inter;

/**
 * A server result that checks its own content.
 */
public interface Validatable {
    boolean isValid();
}
