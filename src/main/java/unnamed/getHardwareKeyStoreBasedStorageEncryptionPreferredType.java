/*
 * Abstract holder of one shared getDisplayText instance, created once at class initialization.
 */
package unnamed;

public abstract class getHardwareKeyStoreBasedStorageEncryptionPreferredType {
    public static final getDisplayText instance = new getDisplayText();
}
