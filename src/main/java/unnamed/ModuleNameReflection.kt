package unnamed

import java.lang.reflect.Method

internal object ModuleNameReflection {
    @JvmField
    var cachedRead: ModuleMethods? = null

    @JvmField
    val fallbackRead = ModuleMethods(null, null, null)

    /**
     * Holds the reflected `getModule`, `getDescriptor` and `name` methods; all null when they could not be found.
     */
    class ModuleMethods(
        @JvmField val getModuleMethod: Method?,
        @JvmField val getDescriptorMethod: Method?,
        @JvmField val getNameMethod: Method?
    )

    /**
     * Looks the methods up through the class loader of [context] and caches the result,
     * caching [fallbackRead] instead when any lookup fails.
     */
    @JvmStatic
    fun resolve(context: ReflectionContext): ModuleMethods {
        // Every call repeats the lookups; cachedRead is written, never read here.
        return try {
            // Class.getModule exists only from Java 9, so older runtimes land in the fallback.
            val getModule = Class::class.java.getDeclaredMethod("getModule")
            val getDescriptor = context.javaClass.classLoader
                .loadClass("java.lang.Module")
                .getDeclaredMethod("getDescriptor")
            val getName = context.javaClass.classLoader
                .loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")
            ModuleMethods(
                getModule,
                getDescriptor,
                getName
            ).also { cachedRead = it }
        } catch (e: Exception) {
            // The fallback has every method null and is cached like a successful result.
            fallbackRead.also { cachedRead = it }
        }
    }
}
