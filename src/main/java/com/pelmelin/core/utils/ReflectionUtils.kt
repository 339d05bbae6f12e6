/*
 * Resolves the screen fragment class for a VIZ or NFC step by loading a navigation helper class by
 * name at run time and calling its static getFragmentClass method. Both getFragmentClass overloads
 * pass the enum value and its runtime class to invokeStaticMethod. That method logs and returns
 * null when the class, method or access is unavailable. An exception thrown inside the helper's
 * own method reaches the overloads and is rethrown as IllegalStateException.
 */
package com.pelmelin.core.utils

import com.pelmelin.core.fragments.ScreenFragment
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal object ReflectionUtils {
    const val TAG: String = "ReflectionUtils"

    //Methods
    private const val METHOD_VIZ_NAVIGATION_HELPER_GET_FRAGMENT_CLASS: String =
         "getFragmentClass"
    /**
     * Reuses the same string, so both helpers are looked up by an identical method name.
     */
    private const val METHOD_NFC_NAVIGATION_HELPER_GET_FRAGMENT_CLASS: String =
         METHOD_VIZ_NAVIGATION_HELPER_GET_FRAGMENT_CLASS

    //Classes
     const val CLASS_FACE_DETECTION: String = "com.google.mlkit.vision.face.FaceDetection"
     const val CLASS_VIZ_NAVIGATION_HELPER: String =
        "com.pelmelin.mrz.fragments.VIZNavigationHelper"
     const val CLASS_NFC_NAVIGATION_HELPER: String =
        "com.pelmelin.nfc.fragments.NFCNavigationHelper"
     const val CLASS_CLIENT_SERVER_READID_SESSION: String =
         "nl.galtatia.iddoc.connector.model.ClientServerReadIDSession"
     const val CLASS_VIZ_CAPTURE_VIEW: String =
        "nl.galtatia.ocr.vizcapture.api.VIZCaptureView"
     const val METHOD_VIZ_CAPTURE_VIEW_INIT_ENGINE: String =
         "initEngine"
     const val CLASS_MRTD_VERIFIER_IMPL: String =
         "nl.galtatia.mrtd.verifier.MRTDVerifierImpl"
     const val CLASS_BARCODE_SCANNER: String = "com.google.mlkit.vision.barcode.BarcodeScanner"

    //Value lists
    internal enum class VIZ {
        LOADING, DOCUMENT_SELECTION,VIZ_ANIMATION, VIZ, VIZ_MANUAL_INPUT, VIZ_CONFIRMATION,
        VIZ_RESULT;
    }


    internal enum class NFC{
        LOADING, NFC, NFC_LEGACY, NFC_RESULT
    }


    /**
     * Returns null when the VIZ helper class or its method cannot be found or accessed, so callers
     * must handle null.
     */
    fun getFragmentClass(viz: VIZ): Class<out ScreenFragment?>?{
        try {
            // The parameter type looked up is the runtime class of viz, which is VIZ itself here,
            // so the helper must declare exactly getFragmentClass(VIZ).
            return invokeStaticMethod<Class<out ScreenFragment>>(
                CLASS_VIZ_NAVIGATION_HELPER,
                METHOD_VIZ_NAVIGATION_HELPER_GET_FRAGMENT_CLASS,
                arrayOf<Class<*>>(viz::class.java),
                arrayOf<Any?>(viz)
            )
        } catch (exception: InvocationTargetException) {
            // The message is null when the cause or its message is null.
            throw IllegalStateException(exception.cause?.message, exception)
        }
    }

    fun getFragmentClass(nfc: NFC): Class<out ScreenFragment?>?{
        try {
            return invokeStaticMethod<Class<out ScreenFragment>>(
                CLASS_NFC_NAVIGATION_HELPER,
                METHOD_NFC_NAVIGATION_HELPER_GET_FRAGMENT_CLASS,
                arrayOf<Class<*>>(nfc::class.java),
                arrayOf<Any?>(nfc)
            )
        } catch (exception: InvocationTargetException) {
            throw IllegalStateException(exception.cause?.message, exception)
        }
    }

    /**
     * InvocationTargetException is deliberately not caught, so failures inside the invoked method
     * propagate to the caller.
     */
    @Throws(InvocationTargetException::class)
    inline fun <reified T> invokeStaticMethod(
        className: String,
        methodName: String,
        argumentTypes: Array<Class<*>>,
        arguments: Array<Any?>
    ): T? {
        return try {
            val targetClass: Class<*> = Class.forName(className)
            // getDeclaredMethod matches parameter types exactly and ignores inherited methods.
            val method: Method = targetClass.getDeclaredMethod(methodName, *argumentTypes)
            // A null receiver only works for static methods; cast lets a null result through but
            // throws ClassCastException for a value that is not a T.
            T::class.java.cast(method.invoke(null, *arguments))
        } catch (e: ClassNotFoundException) {
            LogUtils.e(
                TAG,
                "Could not invoke method \"" + className + "." + methodName + "\" by reflection: " + e.message
            )
            null
        } catch (e: NoSuchMethodException) {
            LogUtils.e(
                TAG,
                "Could not invoke method \"" + className + "." + methodName + "\" by reflection: " + e.message
            )
            null
        } catch (e: IllegalAccessException) {
            LogUtils.e(
                TAG,
                "Could not invoke method \"" + className + "." + methodName + "\" by reflection: " + e.message
            )
            null
        }
    }


}
