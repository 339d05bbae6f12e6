/*
 * Holds one AlphaIndex, created with the holder and returned on every getAlphaIndex call.
 */
package unnamed;

public final class AlphaIndexHolder {
    private final AlphaIndex alphaIndex = new AlphaIndex();

    public final AlphaIndex getAlphaIndex() {
        return this.alphaIndex;
    }
}
