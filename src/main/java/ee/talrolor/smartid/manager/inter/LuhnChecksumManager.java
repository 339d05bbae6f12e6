package ee.talrolor.smartid.manager.inter;

/**
 * Check digit of a numerical string (Luhn).
 */
public interface LuhnChecksumManager {

    int calculateCheckSum(String numericalString) throws IllegalArgumentException;
}
