package ee.talrolor.smartid.inter;

/**
 * Common type of every listener that a call of the service takes.
 */
public interface ServiceListener {
}
