/*
 * Immutable holder of a header object plus signature and public-key byte arrays, which are stored
 * as given without copying.
 */
package unnamed;

public final class setScreenDensity {
    public final setProductCodeName header;
    public final byte[] signature;
    public final byte[] publicKey;

    public setScreenDensity(setProductCodeName header, byte[] signature, byte[] publicKey) {
        this.header = header;
        this.signature = signature;
        this.publicKey = publicKey;
    }
}
