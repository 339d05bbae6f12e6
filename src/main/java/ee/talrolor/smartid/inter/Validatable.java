package ee.talrolor.smartid.inter;

/**
 * A server result or DTO that can tell whether it holds what its use needs.
 */
public interface Validatable {

    boolean isValid();
}
