package ee.talrolor.smartid.tse.inter;

/**
 * A listener of the TSE's results, registered under a request tag (ListenerAccess.setListener).
 */
public interface TSEListener {
}
