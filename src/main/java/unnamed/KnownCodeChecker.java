/*
 * Singleton CodeVerifier that treats a number as known exactly when CommonConstant.forNumber
 * returns a non-null value for it.
 */
package unnamed;

final class KnownCodeChecker implements CodeVerifier
{
    static final CodeVerifier INSTANCE;
    
    @Override
    public final boolean isKnown(final int code) {
        return CommonConstant.forNumber(code) != null;
    }
    
    static {
        INSTANCE = new KnownCodeChecker();
    }
    
    private KnownCodeChecker() {
    }
}
