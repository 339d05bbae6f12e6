/*
 * Unchecked IllegalStateException subclass carrying only a message.
 */
package unnamed;

public final class NFCWithVIZBothSidesFlow extends IllegalStateException {

    public NFCWithVIZBothSidesFlow(String s) {
        super(s);
    }
}
