/*
 * Loads a Java Properties object from an application asset path. The asset stream comes from a
 * method that is looked up reflectively, with a cached lookup tried first. Any exception raised
 * inside the invoked method is unwrapped before it is rethrown. The stream is closed whether or
 * not loading succeeds.
 */
package ee.talrolor.smartid.manager.impl.properties

import android.content.Context
import android.content.res.AssetManager
import android.text.TextUtils
import android.view.ViewConfiguration
import ee.talrolor.smartid.manager.inter.properties.PropertiesReader
import ee.talrolor.smartid.util.Util
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Properties
import unnamed.ClientLuxOuterClass2

class PropertiesReaderImpl(private val context: Context) : PropertiesReader {

    @Throws(IOException::class)
    override fun read(path: String): Properties {
        var stream: InputStream? = null
        return try {
            val assets = context.assets
            // the stream is opened through a reflectively resolved (and cached) method
            stream = try {
                // The fallback resolution runs only when there is no cached entry; the method it
                // resolves takes an AssetManager and a String.
                val cached = ClientLuxOuterClass2.getCachedMethod(-1525576695)
                val method = (cached ?: ClientLuxOuterClass2.resolveMethod(
                    ViewConfiguration.getMinimumFlingVelocity() shr 16,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 2,
                    -635251481,
                    false,
                    "d",
                    arrayOf<Class<*>>(AssetManager::class.java, String::class.java)
                )) as Method
                // The method is invoked statically (null receiver) with the asset manager and
                // path, and its result must be an InputStream.
                method.invoke(null, assets, path) as InputStream
            } catch (t: Throwable) {
                // Throwing the cause surfaces the invoked method's own exception instead of the
                // reflection wrapper.
                throw t.cause ?: t
            }
            val p = Properties()
            // Properties.load on an InputStream decodes the content as ISO 8859-1.
            p.load(stream)
            p
        } finally {
            // Runs even when opening or loading fails; stream is still null if the open itself
            // failed.
            Util.closeClosable(stream)
        }
    }
}
