/*
 * Declares an empty interface, IconCompatParcelizer, nested inside a final holder class.
 */
package unnamed;

public final class addOnTrimMemoryListener {

    public interface IconCompatParcelizer {
    }
}
