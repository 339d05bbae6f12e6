/*
 * Exposes static calls that turn classes into descriptors, widen function objects to other
 * interface types, and render them as text through storeReadIDSession. The init block runs once,
 * on first access to the object, before any of these calls.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KFunction

object commitSession {
    init {
        // Probes for the full reflection implementation; the result is not kept.
        val legacyReflectionFactory: storeReadIDSession? =
            try {
                // newInstance needs an accessible no-argument constructor; the four caught
                // exceptions count as the probe failing, and any other exception escapes and
                // aborts initialisation.
                Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance()
                        as storeReadIDSession
            } catch (e: ClassCastException) {
                null
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: InstantiationException) {
                null
            } catch (e: IllegalAccessException) {
                null
            }
        if (legacyReflectionFactory == null) {
            // Built only when the probe fails, and discarded like the probe result.
            storeReadIDSession()
        }
    }

    @JvmStatic
    fun packageOf(c: Class<*>): getTextColor =
        useComposeAnimations(c, "")

    @JvmStatic
    fun classOf(c: Class<*>): component10 =
        setFallbackRequired(c)

    @JvmStatic
    fun asKFunction(f: setQRCodeRequired): KFunction<*> = f

    @JvmStatic
    fun asBaseResult(l: getNewReadIDSession): BaseResult = l

    @JvmStatic
    fun asDocumentNFCLocation(l: accessstoreReadIDSession): DocumentNFCLocation =
        l

    @JvmStatic
    fun asResultPageMrzLabelText(l: useNewMRZOCRModel): ResultPageMrzLabelText = l

    @JvmStatic
    fun asResultPageSectionHeader(l: setSelectedInternalDocumentTypes): ResultPageSectionHeader = l

    @JvmStatic
    fun asDeviceNFCLocation(l: useVulkan): DeviceNFCLocation = l

    /**
     * Both describe calls hand their argument to storeReadIDSession.describe.
     */
    @JvmStatic
    fun describeData(f: setNfcAccessData): String = storeReadIDSession.describe(f)

    @JvmStatic
    fun describeLambda(l: Lambda<*>): String = storeReadIDSession.describe(l)
}
