/*
 * Returns the JVM identity hash of an object, ignoring any overridden hashCode.
 */
package unnamed;

public final class IdentityHashes {
    public static final int identityHashOf(Object object) {
        return System.identityHashCode(object);
    }
}
