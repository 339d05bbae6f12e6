package unnamed;

public abstract class Td2DocumentCodes {
    /**
     * Exactly three letters, kept in alphabetical order at indices 0 to 2.
     */
    public static final char[] LETTERS = new char[]{'A', 'C', 'I'};
}
