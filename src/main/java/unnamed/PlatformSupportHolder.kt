/*
 * Builds one SdkAwarePlatformSupport when the object is first initialised and exposes it as the
 * PlatformSupport implementation.
 */
package unnamed

/** Holds the platform support instance, reporting a class loader mismatch when the cast fails. */
object PlatformSupportHolder {
    @JvmField
    val implementation: PlatformSupport

    init {
        val instance = SdkAwarePlatformSupport()
        implementation = try {
            instance as PlatformSupport
        } catch (e: ClassCastException) {
            val instanceClassLoader = instance.javaClass.classLoader
            val baseClassLoader = PlatformSupport::class.java.classLoader
            // If the cast fails and the two types came from different class loaders, this throws
            // ClassNotFoundException naming both loaders, with the cast error as cause; otherwise
            // the original ClassCastException is rethrown.
            if (instanceClassLoader != baseClassLoader) {
                throw ClassNotFoundException(
                    "Instance class was loaded from a different classloader: $instanceClassLoader, base type classloader: $baseClassLoader",
                    e
                )
            }
            throw e
        }
    }
}
