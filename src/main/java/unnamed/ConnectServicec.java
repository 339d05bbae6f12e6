/*
 * onMessage subtype built around ConnectServiceb's default instance; the constructor argument is
 * unused.
 */
package unnamed;

public final class ConnectServicec extends onMessage {
    private ConnectServicec() {
        super(null);
        throw null;
    }
    ConnectServicec(getResponseType type) {
        super(ConnectServiceb.DEFAULT_INSTANCE);
    }
}
