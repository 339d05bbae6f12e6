/*
 * Singleton int verifier that accepts exactly 0, 1 and 2; anything else fails.
 */
package unnamed;

final class ValidityChecker implements IntValueVerifier {
    static final IntValueVerifier INSTANCE = new ValidityChecker();

    private ValidityChecker() {
    }

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
