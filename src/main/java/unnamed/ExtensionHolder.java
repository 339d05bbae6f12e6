/*
 * Declares a single getter whose result type is the nested empty descriptor interface.
 */
package unnamed;

public interface ExtensionHolder {
    ExtensionDescriptor getExtension();

    public interface ExtensionDescriptor {
    }
}
