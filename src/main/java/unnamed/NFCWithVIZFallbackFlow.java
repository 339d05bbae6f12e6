/*
 * Unchecked NoSuchElementException subclass carrying only a message.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NFCWithVIZFallbackFlow extends NoSuchElementException {

    public NFCWithVIZFallbackFlow(String s) {
        super(s);
    }
}
