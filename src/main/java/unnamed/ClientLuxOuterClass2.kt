package unnamed

import android.content.res.AssetManager
import java.io.InputStream
import java.lang.reflect.Method

/**
 * The reflective method table that PropertiesReaderImpl opens its properties assets through: one
 * case, the asset opener its comments and cast name (static, (AssetManager, String) to InputStream).
 */
object ClientLuxOuterClass2 {

    /** Nothing is cached: each call resolves its method again. */
    @JvmStatic
    fun getCachedMethod(key: Int): Method? = null

    @JvmStatic
    fun resolveMethod(a: Int, b: Char, c: Int, key: Int, d: Boolean, name: String, types: Array<Class<*>>): Method {
        if (key != -635251481) throw NoSuchMethodException("No method for key $key")
        return ClientLuxOuterClass2::class.java.getMethod(name, *types)
    }

    /** Opens an asset, relative to the app's assets. */
    @JvmStatic
    fun d(assets: AssetManager, path: String): InputStream = assets.open(path)
}
