/*
 * Checked exception built with or without a detail message.
 */
package unnamed;

public final class storeUnknownEnum extends Exception {

    public storeUnknownEnum(String s) {
        super(s);
    }

    public storeUnknownEnum() {
        super();
    }
}
