package unnamed

import java.lang.reflect.Method

/**
 * The reflective method table of PropertiesManagerDeviceAttestationImpl's string decoder. Its
 * callers' targets are the steps of a hidden-string cipher, which stay unwritten (hidden strings
 * are not decoded here): nothing is cached and no key resolves.
 */
object ClientLuxOuterClass {

    @JvmStatic
    fun getCachedMethod(key: Int): Method? = null

    @JvmStatic
    fun resolveMethod(a: Int, b: Char, c: Int, key: Int, d: Boolean, name: String, types: Array<Class<*>>): Method =
        throw NoSuchMethodException("No method for key $key")
}
