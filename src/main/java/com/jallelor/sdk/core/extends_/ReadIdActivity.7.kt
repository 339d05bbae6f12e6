package com.jallelor.sdk.core.extends_

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.jallelor.sdk.core.component.ActivityComponent
import com.jallelor.sdk.core.controller.ActivityController
import com.jallelor.sdk.core.shader.ImportDispatcher
import com.jallelor.sdk.core.image.DrawableOpaqueInts
import com.jallelor.sdk.core.image.ImageSource
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.network.model.proto.ClientMotion
import com.jallelor.sdk.core.opaque.OpaqueInts
import com.jallelor.sdk.core.opaquebitmap.BitmapOpaqueInts
import com.jallelor.sdk.core.opaqueresource.ResourceOpaqueInts
import com.jallelor.sdk.core.text.StringProvider
import unnamed.ReadIDViewModel
import unnamed.ReflectionUtilsVIZ
import unnamed.allowlistAnnotations
import unnamed.getDocumentNFCLocationlambda0
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable

open class ReadIdActivity : AppCompatActivity(), ReadIDViewModel {

    private var passportReady = false

    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * The counters live in the companion, so they are process-wide. Calls on any instance move
     * them and change which paths later calls take.
     */
    companion object {
        // Control-flow counters; the parity of each step decides which path runs.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        // Expects args[0] to be a ReadIdActivity. Looks up the current image and shows it in an
        // ImageView according to its subtype: bitmap, drawable or resource id.
        private fun updateResultImage(args: Array<Any?>): Any? {
            val activity = args[0] as ReadIdActivity
            val step = secondaryCounter + 5
            // The sum is reduced mod 128 before it is stored, so both counters stay in 0..127 as
            // long as they start non-negative. The branch tests the parity of the unreduced sum,
            // which matches the stored value's parity because 128 is even. On a first call with
            // the starting counters (1, 0), step is 5, which is odd, so the image path runs and
            // primaryCounter becomes 5.
            primaryCounter = step % 128
            if (step % 2 != 0) {
                val providerArgs = arrayOfNulls<Any>(1)
                val activityArgs = arrayOf<Any?>(activity)
                val firstKey = OpaqueInts.nextInt()
                val secondKey = OpaqueInts.nextInt()
                val thirdKey = OpaqueInts.nextInt()
                providerArgs[0] = dispatch(-1398631051, firstKey, 1398631063, secondKey, activityArgs, OpaqueInts.nextInt(), thirdKey) as ImageSource.Provider?
                val motionKey = ClientMotion.VectorSeries.Keys.nextInt()
                val image = ImageSource.Provider.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                        ClientMotion.VectorSeries.Keys.nextInt(), providerArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334, motionKey,
                        216286340) as ImageSource.Image?
                if (image is ImageSource.Image.FromBitmap) {
                    // Continuing the first-call example, check is 5 + 69 = 74, which is even, so
                    // the branch below sets the bitmap. next then becomes 74 + 31 = 105, which is
                    // odd, and the method returns null.
                    val check = primaryCounter + 0x45
                    secondaryCounter = check % 128
                    if (check % 2 == 0) {
                        val viewArgs = arrayOf<Any?>(activity)
                        val viewFirstKey = OpaqueInts.nextInt()
                        val viewSecondKey = OpaqueInts.nextInt()
                        val viewThirdKey = OpaqueInts.nextInt()
                        val view = dispatch(1823925502, viewFirstKey, -1823925435, viewSecondKey, viewArgs, OpaqueInts.nextInt(), viewThirdKey) as ImageView
                        val freshProviderArgs = arrayOfNulls<Any>(1)
                        val freshActivityArgs = arrayOf<Any?>(activity)
                        val freshFirstKey = OpaqueInts.nextInt()
                        val freshSecondKey = OpaqueInts.nextInt()
                        val freshThirdKey = OpaqueInts.nextInt()
                        // The provider and image are fetched again rather than reusing image. The
                        // cast below assumes this second lookup also yields a FromBitmap,
                        // otherwise it throws ClassCastException.
                        freshProviderArgs[0] = dispatch(-1398631051, freshFirstKey, 1398631063, freshSecondKey, freshActivityArgs, OpaqueInts.nextInt(), freshThirdKey) as ImageSource.Provider?
                        val freshMotionKey = ClientMotion.VectorSeries.Keys.nextInt()
                        val freshImage = ImageSource.Provider.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                                ClientMotion.VectorSeries.Keys.nextInt(), freshProviderArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334,
                                freshMotionKey, 216286340) as ImageSource.Image?
                        val bitmapArgs = arrayOf<Any?>(freshImage as ImageSource.Image.FromBitmap)
                        val bitmapFirstKey = BitmapOpaqueInts.nextInt()
                        val bitmapSecondKey = BitmapOpaqueInts.nextInt()
                        val bitmapThirdKey = BitmapOpaqueInts.nextInt()
                        view.setImageBitmap(ImageSource.Image.FromBitmap.dispatch(bitmapSecondKey, BitmapOpaqueInts.nextInt(),
                                -1434574956, bitmapArgs, 1434574959, bitmapThirdKey, bitmapFirstKey) as Bitmap?)
                        val next = secondaryCounter + 0x1f
                        primaryCounter = next % 128
                        if (next % 2 == 0) {
                            throw ArithmeticException()
                        }
                        return null
                    }
                    // An odd check still sets the bitmap on the view before throwing
                    // NullPointerException, so the view is already updated when the exception
                    // reaches the caller.
                    val viewArgs = arrayOf<Any?>(activity)
                    val viewFirstKey = OpaqueInts.nextInt()
                    val viewSecondKey = OpaqueInts.nextInt()
                    val viewThirdKey = OpaqueInts.nextInt()
                    val view = dispatch(1823925502, viewFirstKey, -1823925435, viewSecondKey, viewArgs, OpaqueInts.nextInt(), viewThirdKey) as ImageView
                    val freshProviderArgs = arrayOfNulls<Any>(1)
                    val freshActivityArgs = arrayOf<Any?>(activity)
                    val freshFirstKey = OpaqueInts.nextInt()
                    val freshSecondKey = OpaqueInts.nextInt()
                    val freshThirdKey = OpaqueInts.nextInt()
                    freshProviderArgs[0] = dispatch(-1398631051, freshFirstKey, 1398631063, freshSecondKey, freshActivityArgs, OpaqueInts.nextInt(), freshThirdKey) as ImageSource.Provider?
                    val freshMotionKey = ClientMotion.VectorSeries.Keys.nextInt()
                    val freshImage = ImageSource.Provider.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                            ClientMotion.VectorSeries.Keys.nextInt(), freshProviderArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334,
                            freshMotionKey, 216286340) as ImageSource.Image?
                    val bitmapArgs = arrayOf<Any?>(freshImage as ImageSource.Image.FromBitmap)
                    val bitmapFirstKey = BitmapOpaqueInts.nextInt()
                    val bitmapSecondKey = BitmapOpaqueInts.nextInt()
                    val bitmapThirdKey = BitmapOpaqueInts.nextInt()
                    view.setImageBitmap(ImageSource.Image.FromBitmap.dispatch(bitmapSecondKey, BitmapOpaqueInts.nextInt(),
                            -1434574956, bitmapArgs, 1434574959, bitmapThirdKey, bitmapFirstKey) as Bitmap?)
                    throw NullPointerException()
                }
                // This branch has no parity test. It always sets the drawable and returns null,
                // updating both counters on the way.
                if (image is ImageSource.Image.FromDrawable) {
                    primaryCounter = (secondaryCounter + 0x69) % 128
                    val viewArgs = arrayOf<Any?>(activity)
                    val viewFirstKey = OpaqueInts.nextInt()
                    val viewSecondKey = OpaqueInts.nextInt()
                    val viewThirdKey = OpaqueInts.nextInt()
                    val view = dispatch(1823925502, viewFirstKey, -1823925435, viewSecondKey, viewArgs, OpaqueInts.nextInt(), viewThirdKey) as ImageView
                    val freshProviderArgs = arrayOfNulls<Any>(1)
                    val freshActivityArgs = arrayOf<Any?>(activity)
                    val freshFirstKey = OpaqueInts.nextInt()
                    val freshSecondKey = OpaqueInts.nextInt()
                    val freshThirdKey = OpaqueInts.nextInt()
                    freshProviderArgs[0] = dispatch(-1398631051, freshFirstKey, 1398631063, freshSecondKey, freshActivityArgs, OpaqueInts.nextInt(), freshThirdKey) as ImageSource.Provider?
                    val freshMotionKey = ClientMotion.VectorSeries.Keys.nextInt()
                    val freshImage = ImageSource.Provider.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                            ClientMotion.VectorSeries.Keys.nextInt(), freshProviderArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334,
                            freshMotionKey, 216286340) as ImageSource.Image?
                    val drawableArgs = arrayOf<Any?>(freshImage as ImageSource.Image.FromDrawable)
                    val drawableFirstKey = DrawableOpaqueInts.nextInt()
                    val drawableSecondKey = DrawableOpaqueInts.nextInt()
                    view.setImageDrawable(ImageSource.Image.FromDrawable.dispatch(DrawableOpaqueInts.nextInt(), drawableArgs, drawableSecondKey,
                            -566995034, 566995035, DrawableOpaqueInts.nextInt(), drawableFirstKey) as Drawable?)
                    secondaryCounter = (primaryCounter + 0x17) % 128
                    return null
                }
                if (image is ImageSource.Image.FromResource) {
                    val check = secondaryCounter + 0x2d
                    primaryCounter = check % 128
                    // An even check sets the resource image and then throws ArithmeticException.
                    // Only the odd path falls through to the final parity check.
                    if (check % 2 == 0) {
                        val viewArgs = arrayOf<Any?>(activity)
                        val viewFirstKey = OpaqueInts.nextInt()
                        val viewSecondKey = OpaqueInts.nextInt()
                        val viewThirdKey = OpaqueInts.nextInt()
                        val view = dispatch(1823925502, viewFirstKey, -1823925435, viewSecondKey, viewArgs, OpaqueInts.nextInt(), viewThirdKey) as ImageView
                        val freshProviderArgs = arrayOfNulls<Any>(1)
                        val freshActivityArgs = arrayOf<Any?>(activity)
                        val freshFirstKey = OpaqueInts.nextInt()
                        val freshSecondKey = OpaqueInts.nextInt()
                        val freshThirdKey = OpaqueInts.nextInt()
                        freshProviderArgs[0] = dispatch(-1398631051, freshFirstKey, 1398631063, freshSecondKey, freshActivityArgs, OpaqueInts.nextInt(), freshThirdKey) as ImageSource.Provider?
                        val freshMotionKey = ClientMotion.VectorSeries.Keys.nextInt()
                        val freshImage = ImageSource.Provider.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                                ClientMotion.VectorSeries.Keys.nextInt(), freshProviderArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334,
                                freshMotionKey, 216286340) as ImageSource.Image?
                        val resourceArgs = arrayOf<Any?>(freshImage as ImageSource.Image.FromResource)
                        val resourceFirstKey = ResourceOpaqueInts.nextInt()
                        val resourceSecondKey = ResourceOpaqueInts.nextInt()
                        val resourceThirdKey = ResourceOpaqueInts.nextInt()
                        view.setImageResource(ImageSource.Image.FromResource.dispatch(resourceArgs, ResourceOpaqueInts.nextInt(), 702089303,
                                resourceFirstKey, resourceThirdKey, -702089303, resourceSecondKey) as Int)
                        throw ArithmeticException()
                    }
                    val viewArgs = arrayOf<Any?>(activity)
                    val viewFirstKey = OpaqueInts.nextInt()
                    val viewSecondKey = OpaqueInts.nextInt()
                    val viewThirdKey = OpaqueInts.nextInt()
                    val view = dispatch(1823925502, viewFirstKey, -1823925435, viewSecondKey, viewArgs, OpaqueInts.nextInt(), viewThirdKey) as ImageView
                    val freshProviderArgs = arrayOfNulls<Any>(1)
                    val freshActivityArgs = arrayOf<Any?>(activity)
                    val freshFirstKey = OpaqueInts.nextInt()
                    val freshSecondKey = OpaqueInts.nextInt()
                    val freshThirdKey = OpaqueInts.nextInt()
                    freshProviderArgs[0] = dispatch(-1398631051, freshFirstKey, 1398631063, freshSecondKey, freshActivityArgs, OpaqueInts.nextInt(), freshThirdKey) as ImageSource.Provider?
                    val freshMotionKey = ClientMotion.VectorSeries.Keys.nextInt()
                    val freshImage = ImageSource.Provider.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                            ClientMotion.VectorSeries.Keys.nextInt(), freshProviderArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334,
                            freshMotionKey, 216286340) as ImageSource.Image?
                    val resourceArgs = arrayOf<Any?>(freshImage as ImageSource.Image.FromResource)
                    val resourceFirstKey = ResourceOpaqueInts.nextInt()
                    val resourceSecondKey = ResourceOpaqueInts.nextInt()
                    val resourceThirdKey = ResourceOpaqueInts.nextInt()
                    view.setImageResource(ImageSource.Image.FromResource.dispatch(resourceArgs, ResourceOpaqueInts.nextInt(), 702089303,
                            resourceFirstKey, resourceThirdKey, -702089303, resourceSecondKey) as Int)
                    primaryCounter = (secondaryCounter + 33) % 128
                }
                // A null image, or one that is none of the three subtypes, comes straight here
                // with the view untouched. An odd sum throws ArithmeticException and an even one
                // returns null.
                val last = primaryCounter + 0x1d
                secondaryCounter = last % 128
                if (last % 2 != 0) {
                    throw ArithmeticException()
                }
                return null
            }
            // Reached only when step is even. The provider and image are still fetched, and then
            // the call ends in NullPointerException instead of returning.
            val providerArgs = arrayOfNulls<Any>(1)
            val activityArgs = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            providerArgs[0] = dispatch(-1398631051, firstKey, 1398631063, secondKey, activityArgs, OpaqueInts.nextInt(), thirdKey) as ImageSource.Provider?
            val motionKey = ClientMotion.VectorSeries.Keys.nextInt()
            val image = ImageSource.Provider.dispatch(ClientMotion.VectorSeries.Keys.nextInt(),
                    ClientMotion.VectorSeries.Keys.nextInt(), providerArgs, ClientMotion.VectorSeries.Keys.nextInt(), -216286334, motionKey,
                    216286340) as ImageSource.Image?
            throw NullPointerException()
        }

        // Expects args[0] to be a ReadIdActivity. Installs a permissions delegate on the
        // activity's ImportDispatcher that calls resetState2 with the same activity.
        private fun configurePermissions(args: Array<Any?>): Any? {
            val activity = args[0] as ReadIdActivity
            val dispatcherArgs = arrayOf<Any?>(activity)
            secondaryCounter = (primaryCounter + 95) % 128
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            (dispatch(-1617534804, firstKey, 1617534859, secondKey, dispatcherArgs, OpaqueInts.nextInt(), thirdKey) as ImportDispatcher)
                    .setPermissionsDelegate { resetState2(activity) }
            // The delegate is installed before this parity test, so it stays set even when an even
            // sum throws NullPointerException.
            val check = secondaryCounter + 0x25
            primaryCounter = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        // Expects args[0] to be a ReadIdActivity. Handles the camera permission in one of three
        // ways: already granted, rationale needed, or ask the system.
        private fun requestCameraPermission(args: Array<Any?>): Any? {
            val activity = args[0] as ReadIdActivity
            primaryCounter = (secondaryCounter + 19) % 128
            // A result of 0 is PackageManager.PERMISSION_GRANTED, so this branch runs only when
            // the camera permission is already held.
            if (allowlistAnnotations.checkPermission(activity, "android.permission.CAMERA") == 0) {
                val check = secondaryCounter + 0x3f
                primaryCounter = check % 128
                if (check % 2 == 0) {
                    val grantedArgs = arrayOf<Any?>(activity)
                    val firstKey = OpaqueInts.nextInt()
                    val secondKey = OpaqueInts.nextInt()
                    val thirdKey = OpaqueInts.nextInt()
                    dispatch(1076737388, firstKey, -1076737385, secondKey, grantedArgs, OpaqueInts.nextInt(), thirdKey)
                    throw NullPointerException()
                }
                val grantedArgs = arrayOf<Any?>(activity)
                val firstKey = OpaqueInts.nextInt()
                val secondKey = OpaqueInts.nextInt()
                val thirdKey = OpaqueInts.nextInt()
                dispatch(1076737388, firstKey, -1076737385, secondKey, grantedArgs, OpaqueInts.nextInt(), thirdKey)
            } else if (activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                getPassportInnerDataPageDrawable.launch(activity, getMrzFeatureRequirement.getProvider(), null,
                        PermissionRationaleTask(activity, null), 2)
                secondaryCounter = (primaryCounter + 0x2d) % 128
            } else {
                val textArgs = arrayOf<Any?>(activity)
                val firstLuxKey = ClientLuxOuterClass.nextInt()
                val secondLuxKey = ClientLuxOuterClass.nextInt()
                val thirdLuxKey = ClientLuxOuterClass.nextInt()
                val text = StringProvider.dispatch(ClientLuxOuterClass.nextInt(), secondLuxKey, firstLuxKey, textArgs, thirdLuxKey,
                        -1641347685, 1641347685) as String?
                activity.passportReady = true
                activity.permissionLauncher.launch("android.permission.CAMERA", null)
                secondaryCounter = (primaryCounter + 0x57) % 128
            }
            // Runs after the rationale branch, the request branch and the odd-check granted
            // branch. The even-check granted branch throws before getting here.
            getPassportInnerDataPageDrawable.launch(activity, getMrzFeatureRequirement.getProvider(), null,
                    ReadPermissionTask(activity, null), 2)
            primaryCounter = (secondaryCounter + 0x31) % 128
            return null
        }

        // Expects args[0] to be a ReadIdActivity and args[1] to be a colour number. Recolours the
        // text view's background paint.
        private fun applyPaintColor(args: Array<Any?>): Any? {
            val viewArgs = arrayOf<Any?>(args[0] as ReadIdActivity)
            // args[1] may be any boxed Number. toInt truncates a fractional value toward zero, and
            // the result is used as a packed ARGB colour.
            val color = (args[1] as Number).toInt()
            secondaryCounter = (primaryCounter + 0x2d) % 128
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            val background = (dispatch(-1818804477, firstKey, 1818804519, secondKey, viewArgs, OpaqueInts.nextInt(), thirdKey) as AppCompatTextView)
                    .background
            // Only a PaintDrawable background is recoloured. A null background or any other
            // drawable is left as is, and the method goes on to the final parity check.
            if (background is PaintDrawable) {
                val check = primaryCounter + 0x41
                secondaryCounter = check % 128
                // The colour is written on both paths. An odd sum then throws ArithmeticException
                // after the paint has already changed.
                if (check % 2 != 0) {
                    background.paint.color = color
                    throw ArithmeticException()
                }
                background.paint.color = color
            }
            val last = secondaryCounter + 0x4f
            primaryCounter = last % 128
            if (last % 2 == 0) {
                throw ArithmeticException()
            }
            return null
        }

        // Each accessor below wraps activity in a one-element array and casts dispatch's result to
        // its declared type. A result of any other type throws ClassCastException.
        @JvmStatic
        fun getTextView(activity: ReadIdActivity): AppCompatTextView? {
            val args = arrayOf<Any?>(activity)
            // Three keys are drawn here and a fourth during argument evaluation, which Kotlin runs
            // left to right. Reordering these draws changes which value reaches which parameter,
            // and the same holds for every accessor below.
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(-113957507, firstKey, 113957555, secondKey, args, OpaqueInts.nextInt(), thirdKey) as AppCompatTextView?
        }

        @JvmStatic
        fun getActivityController(activity: ReadIdActivity): ActivityController? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(1013684852, firstKey, -1013684846, secondKey, args, OpaqueInts.nextInt(), thirdKey) as ActivityController?
        }

        @JvmStatic
        fun getReflectionUtils(activity: ReadIdActivity): ReflectionUtilsVIZ? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(-201787477, firstKey, 201787539, secondKey, args, OpaqueInts.nextInt(), thirdKey) as ReflectionUtilsVIZ?
        }

        @JvmStatic
        fun performAction(activity: ReadIdActivity) {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            dispatch(-957419312, firstKey, 957419378, secondKey, args, OpaqueInts.nextInt(), thirdKey)
        }

        @JvmStatic
        fun getPrimaryNfcLocation(activity: ReadIdActivity): getDocumentNFCLocationlambda0? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(-1118785755, firstKey, 1118785804, secondKey, args, OpaqueInts.nextInt(), thirdKey) as getDocumentNFCLocationlambda0?
        }

        @JvmStatic
        fun getSecondaryNfcLocation(activity: ReadIdActivity): getDocumentNFCLocationlambda0? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(1810265544, firstKey, -1810265514, secondKey, args, OpaqueInts.nextInt(), thirdKey) as getDocumentNFCLocationlambda0?
        }

        @JvmStatic
        fun getActivityComponent(activity: ReadIdActivity): ActivityComponent? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(-547335806, firstKey, 547335842, secondKey, args, OpaqueInts.nextInt(), thirdKey) as ActivityComponent?
        }

        @JvmStatic
        fun getIntValue(activity: ReadIdActivity): Int {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            // Casting to the non-null Int means a null result throws rather than being returned,
            // unlike the nullable accessors above.
            return dispatch(428465912, firstKey, -428465877, secondKey, args, OpaqueInts.nextInt(), thirdKey) as Int
        }

        @JvmStatic
        fun setFloatValue(activity: ReadIdActivity, value: Float) {
            // The float is boxed into the argument array after activity, so the callee finds it at
            // index 1.
            val args = arrayOf<Any?>(activity, value)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            dispatch(1179224196, firstKey, -1179224192, secondKey, args, OpaqueInts.nextInt(), thirdKey)
        }

        @JvmStatic
        fun getImportDispatcher(activity: ReadIdActivity): ImportDispatcher? {
            val args = arrayOf<Any?>(activity)
            val firstKey = OpaqueInts.nextInt()
            val secondKey = OpaqueInts.nextInt()
            val thirdKey = OpaqueInts.nextInt()
            return dispatch(241078242, firstKey, -241078213, secondKey, args, OpaqueInts.nextInt(), thirdKey) as ImportDispatcher?
        }
    }
}
