package nl.galtatia.ocr.mrzocrview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import android.os.Parcelable
import android.renderscript.RSRuntimeException
import android.util.AttributeSet
import android.util.Pair
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.logging.Level

import nl.galtatia.logging.data.Dimension
import nl.galtatia.mrtd.model.ConsolidatedIdentityData
import nl.galtatia.mrtd.model.ConsolidatedMRZContributor
import nl.galtatia.mrtd.model.Image
import nl.galtatia.mrtd.model.MRZType
import nl.galtatia.mrtd.model.OCRSession
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.VIZSession
import nl.galtatia.ocr.cameramanager.CameraManager
import nl.galtatia.ocr.engine.OCREngine
import nl.galtatia.ocr.engine.OCRResult
import nl.galtatia.ocr.engine.mrz.AllDataFactory
import nl.galtatia.ocr.engine.mrz.MRZData
import nl.galtatia.ocr.engine.mrz.edl.EDLData
import nl.galtatia.ocr.engine.mrz.edl.EDLFraData
import nl.galtatia.ocr.engine.mrz.icao.TD1Data
import nl.galtatia.ocr.engine.mrz.icao.TD2Data
import nl.galtatia.ocr.engine.mrz.icao.TD3Data
import nl.galtatia.ocr.engine.mrz.icao.TDData
import nl.galtatia.ocr.engine.mrz.cnis.CNISData
import nl.galtatia.ocr.engine.mrz.vehicle.VehicleFraData

import unnamed.AnalyticsLogger
import unnamed.StyleableResources.MRZOCRViewAttrs

/**
 * Shows a live camera preview and tries to read a Machine Readable Zone from it.
 * Call [start] to start the camera and the OCR, and [stop] to stop them.
 */
@Deprecated("")
class MRZOCRView : FrameLayout, CameraManager.Callback, TextureView.SurfaceTextureListener {

    /**
     * Written on the UI thread and read by the OCR thread; the worker loop runs only while this is
     * true.
     */
    @Volatile
    private var active = false
    // true if the view should be destroyed as soon as the OCR thread ends
    @Volatile
    private var destroying = false
    // true if the present lastCameraFrame contains a new byte array to give to the MRZ detector that is not in ocrFrame yet
    private var isNewFrameAvailable = false
    // Used for logging statistics
    private var analyticsLogger: AnalyticsLogger? = null
    /**
     * Stays null when the view was not created with an Activity context. Most getters then return
     * defaults such as false, 0 or null.
     */
    private var cameraManager: CameraManager? = null
    // contains the bitmap of the MRZ of the last accepted result
    private var mrzBitmap: Bitmap? = null
    // runs the OCR engine on the camera frames
    private var ocrThread: Thread? = null
    /**
     * The OCR engine draws its boxes and letters on this transparent texture, above the camera
     * preview.
     */
    private var overlayView: TextureView? = null
    // will allow touch to focus to show which place was touched.
    private var touchToFocusView: TextureView? = null
    // whether touching the preview focuses the camera
    private var touchToFocusEnabled: Boolean = false
    // whether the MRZ was seen in the last processed frame
    private var mrzVisible = false
    // how the preview is scaled. Default = ASPECT_FIT
    private var scaleMode = CameraManager.ScaleMode.ASPECT_FIT
    // camera default is the back camera, true means use the front camera instead
    private var useFrontCamera = false
    // views used as focus and metering areas while no MRZ is seen
    private var focusMeteringViews: Array<View>? = null
    // time at which the view was initialized, used for the total scan time
    private var totalStartTime: Long = 0
    // time at which the MRZ was seen for the first time, 0 if not seen yet
    private var sinceSeenLettersStartTime: Long = 0
    // converts an OCR result into typed MRZ data based on the type of document
    private val allDataFactory = AllDataFactory()
    // The correctness criterion used to determine whether to accept or reject an OCR result as correct
    var correctnessCriterion: CorrectnessCriterion? = DefaultCorrectnessCriterion()
    // Limiting focus and metering area to mrz box
    private val focusMeteringAreaRect = Rect()
    /**
     * The object of synchronization used whenever lastCameraFrame, ocrFrame or isNewFrameAvailable is accessed.
     */
    private val ocrLock = Object()
    /**
     * The listener that gets the OCR results and receives notifications about errors.
     */
    var listener: OCRListener? = null
    // The session to which the read MRZ and VIZ data are added
    private var readIDSession: ReadIDSession? = null
    // true if results were logged that have not been sent yet
    private var hasUnsentAnalyticsData: Boolean = false
    // The rotation of the OCR data in degrees, on top of the rotation calculated from the
    // CameraManager
    private var rotation: Int = 0

    // the most recent measured framerate (0 if not measured yet)
    private var frameRate = 0.0f

    // true if an allowed sized list is set
    private var allowedSizesChanged = false

    // allowed image sizes to try MRZ detection.
    private var allowedSizes: List<Pair<Int, Int>> = OCREngine.getDefaultAllowedSizes()

    // true if a diligence is set
    private var diligenceChanged = false

    // alternative speed/correctness trade-off
    private var diligence = OCREngine.Diligence.MEDIUM
    // whether boxes are drawn on top of the camera preview
    private var showBoxes = false
    /**
     * Opaque red by default.
     */
    var boxColor = Color.RED
    // should be drawn around the MRZ box on top of the camera preview
    private var showOverallBox = true
    /**
     * Opaque blue by default.
     */
    var overallBoxColor = Color.BLUE
    // whether the read letters are drawn on top of the camera preview
    private var showLetters = true
    /**
     * Opaque green by default.
     */
    var letterColor = Color.GREEN

    /**
     * The last camera frame, or null if no frame was received yet.
     */
    private var lastCameraFrame: ByteArray? = null

    /**
     * The byte array of the most recent frame as seen by the OCR.
     */
    private var ocrFrame: ByteArray? = null

    /**
     * Width of the last camera frame.
     */
    private var ocrFrameWidth: Int = 0

    /**
     * Height of the last camera frame.
     */
    private var ocrFrameHeight: Int = 0

    /**
     * Rotation of the last camera frame.
     */
    private var ocrFrameRotation: Int = 0

    /**
     * The frame width, height and rotation and the extra rotation the current engine was built
     * with. When the incoming values differ from these, the engine is recreated.
     */
    private var lastOCRFrameWidth: Int = 0

    private var lastOCRFrameHeight: Int = 0

    private var lastOCRFrameRotation: Int = 0

    private var lastRotation: Int = 0

    /**
     * Creates a new OCR view.
     *
     * @param context
     * The context to work in.
     */
    constructor(context: Context) : super(context) {
        // Without attributes every setting keeps the default of its field.
        init(context)
    }

    /**
     * Converts sizes string representation into Pair<Int, Int> representation of the width and height of size.
     * @param sizesArray String representation of sizes in form of an array: widthxheight
     * @return List of different allowed sizes
     */
    private fun createAllowedSizesPairs(sizesArray: Array<CharSequence>): List<Pair<Int, Int>> {
        // Turns "1280x720" into Pair(1280, 720). An entry that does not split into exactly two
        // parts is skipped, and a non-numeric part throws NumberFormatException.
        val pairs = ArrayList<Pair<Int, Int>>(sizesArray.size)

        for (size in sizesArray) {
            // Trailing empty parts are dropped, so "1280x" becomes one part and is skipped.
            val widthAndHeight = size.toString().split("x".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (widthAndHeight.size == ALLOWED_SIZES_SPLIT_SIZE) {
                val width = Integer.parseInt(widthAndHeight[0])
                val height = Integer.parseInt(widthAndHeight[1])

                pairs.add(Pair.create(width, height))
            }
        }

        return pairs
    }

    /**
     * initializes the view and creates the CameraView manager that manages the (preview) camera.
     *
     * @param context
     */
    private fun init(context: Context) {
        val cameraView = TextureView(context)
        this.addView(cameraView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        cameraView.surfaceTextureListener = this

        overlayView = TextureView(context)
        overlayView!!.isOpaque = false
        overlayView!!.surfaceTextureListener = this
        this.addView(overlayView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        touchToFocusView = TextureView(context)
        touchToFocusView!!.isOpaque = false
        this.addView(touchToFocusView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // the camera is only managed when the context is an Activity
        if (context is Activity) {
            cameraManager = CameraManager(context, cameraView, overlayView, touchToFocusView, scaleMode, touchToFocusEnabled, this,
                    useFrontCamera, rotation)
        }

        // Base time for the total scan time that is logged with an accepted result.
        totalStartTime = System.currentTimeMillis()
    }

    /**
     * Creates a new OCR view.
     *
     * @param context
     * The context to work in.
     * @param attrs
     * The attributes to set.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes must be read before init, because init hands scaleMode, touchToFocusEnabled,
        // useFrontCamera and rotation to the CameraManager.
        setCustomAttributes(attrs)
        init(context)
    }

    /**
     * Creates a new OCR view.
     *
     * @param context
     * The context to work in.
     * @param attrs
     * The attributes to set.
     * @param defStyleAttr
     * The style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setCustomAttributes(attrs)
        init(context)
    }

    /**
     * Creates a new OCR view.
     *
     * @param context
     * The context to work in.
     * @param attrs
     * The attributes to set.
     * @param defStyleAttr
     * The style attribute.
     * @param defStyleRes
     * The style resource.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setCustomAttributes(attrs)
        init(context)
    }

    private fun setCustomAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            // cannot set attributes, use default values
            return
        }

        val a = context.theme.obtainStyledAttributes(attrs, MRZOCRViewAttrs.ATTRS, 0, 0)
        try {
            // The attribute is used as an index into ScaleMode.values(), so it must be a valid
            // ordinal or the lookup throws.
            val scaleModeInt = a.getInt(MRZOCRViewAttrs.SCALE_MODE, scaleMode.ordinal)
            scaleMode = CameraManager.ScaleMode.values()[scaleModeInt]

            val allowedSizesStringArray = a.getTextArray(MRZOCRViewAttrs.ALLOWED_SIZES)
            if (allowedSizesStringArray == null) {
                allowedSizes = OCREngine.getDefaultAllowedSizes()
            } else {
                allowedSizes = createAllowedSizesPairs(allowedSizesStringArray)
            }

            // The same ordinal rule applies to Diligence.
            val dilligenceInt = a.getInt(MRZOCRViewAttrs.DILIGENCE, diligence.ordinal)
            diligence = OCREngine.Diligence.values()[dilligenceInt]
            // Drawing on the view
            showBoxes = a.getBoolean(MRZOCRViewAttrs.SHOW_BOXES, showBoxes)
            boxColor = a.getColor(MRZOCRViewAttrs.BOX_COLOR, boxColor)
            showOverallBox = a.getBoolean(MRZOCRViewAttrs.SHOW_OVERALL_BOX, showOverallBox)
            overallBoxColor = a.getColor(MRZOCRViewAttrs.OVERALL_BOX_COLOR, overallBoxColor)
            showLetters = a.getBoolean(MRZOCRViewAttrs.SHOW_LETTERS, showLetters)
            letterColor = a.getColor(MRZOCRViewAttrs.LETTER_COLOR, letterColor)
            // Defaults to the strict criterion. A null criterion makes the worker accept every
            // non-null result.
            val useStrictCorrectnessCriterion = a.getBoolean(MRZOCRViewAttrs.CORRECTNESS_CRITERION, true)
            if (useStrictCorrectnessCriterion) {
                correctnessCriterion = DefaultCorrectnessCriterion()
            } else {
                correctnessCriterion = null
            }

            touchToFocusEnabled = a.getBoolean(MRZOCRViewAttrs.TOUCH_TO_FOCUS, touchToFocusEnabled)

            useFrontCamera = a.getBoolean(MRZOCRViewAttrs.USE_FRONT_CAMERA, useFrontCamera)

            // Only 90, 180 and 270 are accepted; any other value means no extra rotation.
            val tempRotation = a.getInteger(MRZOCRViewAttrs.ROTATION, 0)
            if (tempRotation == 90 || tempRotation == 180 || tempRotation == 270) {
                rotation = tempRotation
            } else {
                rotation = 0
            }
        } finally {
            a.recycle()
        }
    }

    /**
     * Releases the overlay surfaces and drops the listener and correctness criterion.
     */
    protected fun destroy() {
        try {
            // Only the overlay and touch-to-focus textures are released here.
            if (overlayView != null && overlayView!!.isAvailable) {
                overlayView!!.surfaceTexture!!.release()
            }
        } catch (e: NullPointerException) {
            // TextureView may already have been destroyed
        }

        try {
            if (touchToFocusView != null && touchToFocusView!!.isAvailable) {
                touchToFocusView!!.surfaceTexture!!.release()
            }
        } catch (e: NullPointerException) {
            // TextureView may already have been destroyed
        }

        listener = null
        correctnessCriterion = null
    }

    /**
     * Whether the display is in portrait or not.
     *
     * @return true if the display is in portrait, false otherwise.
     */
    val isDisplayPortrait: Boolean
        get() = cameraManager == null || cameraManager!!.isDisplayPortrait

    /**
     * Is the OCR in use?
     *
     * @return true if in use, false otherwise
     */
    val isStarted: Boolean
        get() = if (cameraManager != null) {
            // Both the camera and the OCR loop must be running.
            cameraManager!!.isRunning && active
        } else {
            false
        }

    /**
     * Whether the flash light can be switched on or not.
     *
     * @return true if the flash light can be switched on, false otherwise.
     */
    val isTorchAvailable: Boolean
        get() = cameraManager != null && cameraManager!!.isTorchAvailable

    /**
     * Whether the flash light is switched on or not.
     *
     * @return true if the flash light is switched on, false otherwise.
     */
    val isTorchOn: Boolean
        get() = cameraManager != null && cameraManager!!.isTorchOn

    /**
     * Is the OCR using the front camera?
     *
     * @return true if using the front camera, false otherwise
     */
    fun isUsingFrontCamera(): Boolean {
        return cameraManager != null && cameraManager!!.isUsingFrontCamera
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The view is destroyed only after the OCR thread has left its loop, so the worker never
        // draws on a released overlay.
        destroying = true
        stop()
    }

    /**
     * Callback method that is called when an error occurs in opening or using the camera.
     *
     * @param error
     * The error that occurred
     */
    override fun onError(error: CameraManager.Error) {
        error.toString()
        if (listener != null) {
            listener!!.onCameraError(error)
        }
    }

    /**
     * Callback method that is called once the camera preview frame has been read.
     *
     * @param frame
     * the byte array representing the last frame
     * @param frameWidth
     * the width of the frame
     * @param frameHeight
     * the height of the frame
     * @param rotation
     * the rotation of the frame
     */
    override fun onPreviewFrame(frame: ByteArray, frameWidth: Int, frameHeight: Int, rotation: Int) {
        // lastCameraFrame is reallocated here and ocrFrame by the worker, both under ocrLock and
        // only when the frame size changes, so each arraycopy fits.
        // The copy and the flag are set under ocrLock, and notifyAll wakes the worker waiting for
        // a frame. A frame the worker has not picked up yet is overwritten, so only the newest one
        // is processed.
        synchronized(ocrLock) {
            if (lastCameraFrame == null || lastCameraFrame!!.size != frame.size) {
                lastCameraFrame = ByteArray(frame.size)
            }
            System.arraycopy(frame, 0, lastCameraFrame, 0, frame.size)
            ocrFrameWidth = frameWidth
            ocrFrameHeight = frameHeight
            ocrFrameRotation = rotation
            isNewFrameAvailable = true
            ocrLock.notifyAll()
        }

        // The frame is handed back to the camera manager as a callback buffer only after it has
        // been copied, so the next preview frame can reuse it.
        cameraManager!!.returnCallbackBuffer(frame)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Restores the camera choice first, then passes the wrapped superState on to the
        // superclass.
        var state = state
        if (state is Bundle) {
            val bundle = state as Bundle?
            this.useFrontCamera(bundle!!.getBoolean(STATE_CAMERA))
            state = bundle.getParcelable("superState")
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        // The superclass state is wrapped under "superState" so onRestoreInstanceState can unwrap
        // it.
        bundle.putParcelable("superState", super.onSaveInstanceState())
        bundle.putBoolean(STATE_CAMERA, useFrontCamera)
        return bundle
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning false means TextureView does not release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        destroying = true
        stop()
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    fun getBrightness(): Float {
        return cameraManager?.brightness ?: 0.0f
    }

    fun getFocusMode(): String? {
        return cameraManager?.focusMode
    }

    val previewHeight: Int
        get() = cameraManager?.previewHeight ?: 0

    val previewWidth: Int
        get() = cameraManager?.previewWidth ?: 0

    val supportedFocusModes: List<String>?
        get() = cameraManager?.supportedFocusModes

    val supportedPictureSizes: List<Camera.Size>?
        get() = cameraManager?.supportedPictureSizes

    val supportedPreviewSizes: List<Camera.Size>?
        get() = cameraManager?.supportedPreviewSizes

    fun isCameraPresent(cameraId: Int): Boolean {
        return cameraManager?.isCameraPresent(cameraId) ?: false
    }

    /**
     * Configures allowed sizes for in which it tries to detect MRZ in the OCR view.
     *
     * @param allowedSizes
     * The allowed sizes list to use.
     */
    fun setAllowedSizes(allowedSizes: List<Pair<Int, Int>>) {
        this.allowedSizes = allowedSizes
        // Only the flag is set here. The worker passes the sizes to the engine before processing
        // the next frame.
        synchronized(ocrLock) { allowedSizesChanged = true }
    }

    /**
     * Configures the diligence of the OCR to the indicated level. Note that this may take effect after a few frames.
     *
     * @param diligence
     * The new diligence level.
     */
    fun setDiligence(diligence: OCREngine.Diligence) {
        this.diligence = diligence
        // The worker applies the new diligence on its next frame, so it can take effect a few
        // frames later.
        synchronized(ocrLock) { diligenceChanged = true }
    }

    /**
     * Configures the extra rotation, in degrees, applied to the camera image before OCR.
     *
     * @param rotation
     * the rotation in degrees to set
     */
    fun setRotation(rotation: Int) {
        this.rotation = rotation
        // Throws when there is no camera manager, that is, when the view was not created with an
        // Activity context. setScaleMode and setTouchToFocusEnabled behave the same way.
        cameraManager!!.setOCRRotation(rotation)
    }

    /**
     * Change the scale mode used to display the preview.
     *
     * @param scaleMode
     * the scale mode to use
     */
    fun setScaleMode(scaleMode: CameraManager.ScaleMode) {
        this.scaleMode = scaleMode
        cameraManager!!.setScaleMode(scaleMode)
    }

    /**
     * Switches the flash light on or off.
     *
     * @param on
     * ask to switch on or off.
     */
    fun setTorchOn(on: Boolean) {
        if (cameraManager != null) {
            cameraManager!!.isTorchOn = on
        }
    }

    /**
     * Enables or disables touch to focus.
     *
     * @param touchToFocusEnabled
     * whether to set it enabled or disabled
     */
    fun setTouchToFocusEnabled(touchToFocusEnabled: Boolean) {
        this.touchToFocusEnabled = touchToFocusEnabled
        cameraManager!!.setTouchToFocusEnabled(touchToFocusEnabled)
    }

    /**
     * Stops the camera.
     */
    fun stop() {
        // active is cleared before notifying, so the worker's wait loop sees it false and the
        // thread leaves its loop.
        active = false
        if (cameraManager != null) {
            cameraManager!!.stop()
        }

        synchronized(ocrLock) {
            ocrLock.notifyAll()  // OCR thread monitor
        }


        // Results logged by MrzResultTask since the last start are sent. The logger is then
        // dropped, and start creates a new one.
        if (hasUnsentAnalyticsData) {
            if (analyticsLogger != null) {
                val logger = analyticsLogger!!.logger

                if (logger != null) {
                    logger.send()
                }
            }
        }

        hasUnsentAnalyticsData = false
        analyticsLogger = null
    }

    /**
     * Switches between the front and the back camera.
     *
     * @param useFrontCamera
     * whether to use the front camera.
     */
    fun useFrontCamera(useFrontCamera: Boolean) {
        this.useFrontCamera = useFrontCamera
        if (cameraManager != null) {
            cameraManager!!.useFrontCamera(useFrontCamera)
        }
    }

    /**
     * Starts the camera and tries to detect the MRZ in its frames through the OCR.
     *
     * @return true if it started, false if it was already running or there is no context.
     */
    fun start(): Boolean {
        // ocrThread is cleared only at the end of the worker's run, so start fails until the
        // previous thread has finished.
        if (ocrThread != null) {
            return false
        }

        val context = context ?: return false

        if (cameraManager != null) {
            cameraManager!!.start()
        }

        // A new logger is created on every start, bound to the session set at that moment.
        // setReadIDSession must be called before start for the session to appear in the analytics.
        analyticsLogger = AnalyticsLogger(context, readIDSession)
        hasUnsentAnalyticsData = false

        // The thread is created only when the loop is not already active.
        if (!active) {
            active = true
            ocrThread = Thread(OcrWorker(analyticsLogger!!))
            ocrThread!!.start()
        }

        val screenSize = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(screenSize)

        val engineVersion = OCREngine.getCoreVersionName()
        val wrapperVersion = OCREngine.getVersionName()

        val logger = analyticsLogger!!.logger
        // Versions are logged only when there is both a logger and a session.
        if (logger != null && analyticsLogger!!.readIDSession != null) {
            logger.logOcrVersion(engineVersion, wrapperVersion, null)
        }

        analyticsLogger!!.configure(correctnessCriterion, getDiligence(), getFocusMode(), getScaleMode(), getAllowedSizes())

        val x = screenSize.x
        val y = screenSize.y

        val currentLogger = analyticsLogger!!.logger
        if (currentLogger != null && analyticsLogger!!.readIDSession != null) {
            // The screen resolution goes both into the log message and into the session's model
            // record.
            AnalyticsLogger.createMrzocr(currentLogger.logMessage!!).apply {
                setScreenResolution(Dimension.of(x, y))
            }.let { currentLogger.log(it) }

            val modelMrzocr = AnalyticsLogger.toModelMrzocr(analyticsLogger!!.readIDSession!!)

            nl.galtatia.mrtd.model.Dimension().apply {
                this.setWidth(x)
                this.setHeight(y)
            }.let {dimension ->
                modelMrzocr.setScreenResolution(dimension)
            }
        }

        return true
    }

    fun showOverallBox(showOverallBox: Boolean) {
        this.showOverallBox = showOverallBox
    }

    fun showLetters(showLetters: Boolean) {
        this.showLetters = showLetters
    }

    fun showBoxes(showBoxes: Boolean) {
        this.showBoxes = showBoxes
    }

    fun setReadIDSession(readIDSession: ReadIDSession?) {
        this.readIDSession = readIDSession
    }

    /**
     * Returns allowed sizes as a list of pairs of width and height.
     *
     * @return List of pairs of allowed sizes.
     */
    fun getAllowedSizes(): List<Pair<Int, Int>> {
        return allowedSizes
    }

    /**
     * The views used as focus and metering areas while the MRZ is not seen yet.
     */
    var focusAndMeteringViews: Array<View>?
        get() = focusMeteringViews
        set(views) {
            focusMeteringViews = views
        }

    /**
     * @return which diligence level is enabled
     */
    fun getDiligence(): OCREngine.Diligence {
        return diligence
    }

    val isTouchToFocusEnabled: Boolean
        get() = touchToFocusEnabled

    val isShowOverallBoxEnabled: Boolean
        get() = showOverallBox

    val isShowLettersEnabled: Boolean
        get() = showLetters

    val isShowBoxesEnabled: Boolean
        get() = showBoxes

    /**
     * Returns how the preview is scaled.  Default is ASPECT_FIT.
     *
     * @return the scale mode
     */
    fun getScaleMode(): CameraManager.ScaleMode {
        return scaleMode
    }

    /**
     * Returns the extra rotation, in degrees, applied before OCR.  Default is 0.
     *
     * @return the rotation in degrees
     */
    val oCRRotation: Int
        get() = rotation

    /**
     * Gets the MRZ bitmap.
     *
     * @return The bitmap that we read the MRZ from.
     */
    @Deprecated("")
    val mRZBitmap: Bitmap?
        get() = mrzBitmap

    /**
     * Interface for an object that can receive OCR results, or errors from the camera.
     */
    interface OCRListener {
        /**
         * Callback method that is called once the OCR engine succeeded in finding an MRZ and
         * reading it.
         *
         * @param result
         * information about the MRZ and OCR process
         */
        fun onOCRResult(result: OCRResult)

        /**
         * Callback method that is called when an error occurs in opening or using the camera.
         *
         * @param error
         * The error that occurred
         */
        fun onCameraError(error: CameraManager.Error)

        /**
         * Callback method that is called after a change in visibility of the MRZ.
         *
         * @param mrzVisible
         * true if the MRZ is visible, false otherwise
         */
        fun mrzVisible(mrzVisible: Boolean)
    }

    /**
     * Runs the OCR loop on its own thread. It waits for frames, recreates the engine when the
     * geometry changes and posts results to the UI thread through the view's handler.
     */
    private inner class OcrWorker(private val analyticsLogger: AnalyticsLogger) : Runnable, OCREngine.RSErrorHandler {

        // the start time of the current frame rate measurement
        private var fpsStartTime: Long = 0

        // the number of frames used for the current frame rate measurement
        private var frameCount: Int = 0

        private var ocrEngine: OCREngine? = null

        override fun run() {
            while (active) {
                // Waits until a new frame arrives or stop clears active. The frame is copied into
                // ocrFrame, so the camera callback can keep writing lastCameraFrame while the
                // engine works.
                synchronized(ocrLock) {
                    while (active && !isNewFrameAvailable) {
                        try {
                            ocrLock.wait()
                        } catch (ignored: InterruptedException) {
                        }

                    }

                    if (lastCameraFrame != null) {
                        if (ocrFrame == null || ocrFrame!!.size != lastCameraFrame!!.size) {
                            ocrFrame = ByteArray(lastCameraFrame!!.size)
                        }
                        System.arraycopy(lastCameraFrame, 0, ocrFrame, 0, lastCameraFrame!!.size)
                        isNewFrameAvailable = false
                    }
                }

                // After a stop the loop condition fails and the thread goes on to the cleanup
                // after the loop.
                if (!active) {
                    continue
                }

                // recreate the engine whenever the frame geometry or the rotation changed
                if (ocrEngine == null || lastOCRFrameWidth != ocrFrameWidth || lastOCRFrameHeight != ocrFrameHeight || lastOCRFrameRotation != ocrFrameRotation || lastRotation != rotation) {

                    // Local snapshots of the fields are taken, so the engine is built from one
                    // consistent set of values.
                    val ocrFrameWidth = ocrFrameWidth
                    val ocrFrameHeight = ocrFrameHeight
                    val ocrFrameRotation = ocrFrameRotation
                    val rotation = rotation
                    if (ocrEngine != null) {
                        ocrEngine!!.release()
                        ocrEngine = null
                    }
                    val engine = OCREngine(context, ocrFrameWidth, ocrFrameHeight, ocrFrameRotation, rotation, allowedSizes,
                            diligence)

                    engine.setRSErrorHandler(this)
                    ocrEngine = engine

                    // The geometry is recorded so that the next iteration can detect a change.
                    lastOCRFrameWidth = ocrFrameWidth
                    lastOCRFrameHeight = ocrFrameHeight
                    lastOCRFrameRotation = ocrFrameRotation
                    lastRotation = rotation
                }

                // The engine was built with the sizes and diligence of that moment. Later changes
                // reach it only through these flags.
                if (allowedSizesChanged) {
                    allowedSizesChanged = false
                    ocrEngine!!.setAllowedSizes(allowedSizes)
                }

                if (diligenceChanged) {
                    diligenceChanged = false
                    ocrEngine!!.setDiligence(diligence)
                }

                if (ocrFrame == null) {
                    continue
                }

                val result = ocrEngine!!.processFrame(ocrFrame!!)

                ocrEngine!!.drawOverlayOn(overlayView, showBoxes, boxColor, showOverallBox, overallBoxColor, showLetters, letterColor)

                val mrzVisible = ocrEngine!!.hasSeenMRZ()

                // Set only the first time the MRZ is seen; 0 means it has not been seen yet.
                if (mrzVisible && sinceSeenLettersStartTime == 0L) {
                    sinceSeenLettersStartTime = System.currentTimeMillis()
                }

                // The listener is told only when visibility changes. The task is posted to the UI
                // thread, and it is dropped when the view has no handler, which is the case when
                // it is not attached.
                if (mrzVisible != this@MRZOCRView.mrzVisible) {
                    this@MRZOCRView.mrzVisible = mrzVisible

                    val listener = listener
                    if (listener != null) {
                        val onMrzVisible = MrzVisibleTask(this, mrzVisible)
                        val handler = handler
                        if (handler != null) {
                            handler.post(onMrzVisible)
                        }
                    }
                }

                // While the MRZ is seen, focus and metering are limited to its box. Otherwise the
                // configured views are used, if any.
                if (mrzVisible) {
                    ocrEngine!!.getMRZBox(focusMeteringAreaRect)

                    cameraManager!!.setupFocusAndMeteringArea(focusMeteringAreaRect)
                } else if (focusMeteringViews != null) {
                    // while the MRZ is not seen, use the views given with setFocusAndMeteringViews.
                    cameraManager!!.setupFocusAndMeteringAreas(focusMeteringViews)
                }

                // A null result is never reported. With a null criterion every other result is
                // accepted.
                if (result != null && (correctnessCriterion == null || correctnessCriterion!!.isCorrect(result))) {
                    // Without a factory match, the type stays CUSTOM and the text is the raw
                    // result. Data the factory creates that is not TD1, TD2, TD3 or EDL also keeps
                    // CUSTOM but takes its text from the data.
                    var dataType: MRZType = MRZType.CUSTOM
                    var extendedMRZText: String = result.toString()
                    var extendedMRZData: MRZData? = null

                    if (allDataFactory.canCreate(result)) {

                        extendedMRZData = allDataFactory.create(result)

                        if (extendedMRZData is TD1Data) {
                            dataType = MRZType.TD1
                        } else if (extendedMRZData is TD2Data) {
                            dataType = MRZType.TD2
                        } else if (extendedMRZData is TD3Data) {
                            dataType = MRZType.TD3
                        } else if (extendedMRZData is EDLData) {
                            dataType = MRZType.EDL
                        }

                        extendedMRZText = extendedMRZData.toString()
                    }
                    mrzBitmap = ocrEngine!!.mrzBitmap
                    val onResult = MrzResultTask(this,
                            mrzBitmap,
                            dataType,
                            extendedMRZText,
                            result,
                            extendedMRZData)

                    val handler = handler
                    if (handler != null) {
                        handler.post(onResult)
                    }
                }

                // The measurement window starts at the first frame and closes after more than 2000
                // ms. For example, 50 frames in 2500 ms give 50 / 2.5 = 20 fps, and the count then
                // restarts.
                if (frameCount == 0) {
                    fpsStartTime = System.currentTimeMillis()
                }
                frameCount++

                val fpsMeasurementTimeMs = System.currentTimeMillis() - fpsStartTime
                val fpsMeasurementTimeSec = fpsMeasurementTimeMs / 1000.0f

                if (fpsMeasurementTimeMs > 2000) {
                    frameRate = frameCount / fpsMeasurementTimeSec
                    frameCount = 0
                }
            }

            // The overlay is cleared and the engine released on the worker thread that used them.
            if (ocrEngine != null) {
                ocrEngine!!.clearOverlay()
                ocrEngine!!.release()
                ocrEngine = null
            }

            // Clearing this allows start to launch a new thread.
            ocrThread = null

            if (destroying) {
                this@MRZOCRView.destroy()
            }
        }

        /**
         * Task that should be executed on the UI thread, which notifies the listener that the
         * MRZ became visible or invisible.
         */
        internal inner class MrzVisibleTask(private val worker: OcrWorker, private val visible: Boolean) : Runnable {
            /**
             * The listener is read again when the task runs on the UI thread, since it may have
             * been removed in the meantime.
             */
            override fun run() {
                val listener = listener
                if (listener != null) {
                    listener.mrzVisible(visible)
                }
            }
        }

        /**
         * Task that should be executed on the UI thread, which calls the listener with a given
         * OCR result to notify it of a read MRZ string.
         */
        internal inner class MrzResultTask(private val worker: OcrWorker, private val bitmap: Bitmap?, private val mrzType: MRZType, private val mrzText: String, private val result: OCRResult, private val MRZData: MRZData?) : Runnable {
            override fun run() {
                // Add the MRZ, VIZ and ConsolidatedIdentityData information to the ReadIDSession

                val session = readIDSession
                // With a session set, the MRZ bitmap must be non-null.
                if (session != null) {

                    val bitmapOut = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument 0 has no effect on the image.
                    bitmap!!.compress(Bitmap.CompressFormat.PNG, 0, bitmapOut)

                    val image = Image(bitmap.width, bitmap.height, Image.ImageDataType.TYPE_PNG, bitmapOut.toByteArray())

                    val ocrSession = OCRSession.withMRZ(mrzType, mrzText, image)
                    session.ocrSession = ocrSession

                    val vizImage = result.vizImage
                    if (vizImage != null) {
                        val vizOut = ByteArrayOutputStream()
                        vizImage.compress(Bitmap.CompressFormat.JPEG, 100, vizOut)
                        val vizIdImage = Image(vizImage.width, vizImage.height, Image.ImageDataType.TYPE_JPEG, vizOut.toByteArray())
                        val vizSession = VIZSession()
                        // TD1 cards carry their MRZ on the back, so the VIZ image taken with it is
                        // stored as the back image.
                        if (mrzType === MRZType.TD1) {
                            vizSession.backImage = vizIdImage
                        } else {
                            vizSession.frontImage = vizIdImage
                        }
                        session.vizSession = vizSession
                    }

                    // Creates the consolidated data on first use, then adds the MRZ from this OCR
                    // session to it.
                    var consolidatedIdentityData = session.consolidatedIdentityData
                    if (consolidatedIdentityData == null) {
                        consolidatedIdentityData = ConsolidatedIdentityData()
                        session.consolidatedIdentityData = consolidatedIdentityData
                    }
                    ConsolidatedMRZContributor.contributeTo(consolidatedIdentityData, ocrSession)
                }

                val listener = listener
                if (listener != null) {
                    listener.onOCRResult(result)
                }

                // This is the logger of the worker that produced the result, not the view's
                // current field.
                val success = worker.analyticsLogger
                val mrzData = MRZData

                var documentCode: String? = null
                var issuingStateOrOrganization: String? = null
                var nationality: String? = null
                var dateOfExpiry: String? = null
                var primaryIdentifierCount: Int? = null
                var secondaryIdentifierCount: Int? = null
                var genderPresent = false
                var optionalData1present = false
                var optionalData2present = false

                val endTime = System.currentTimeMillis()

                val logger = success.logger
                // Details are logged only when there is a logger, a session and typed MRZ data. A
                // CUSTOM result without data is not logged here.
                if (logger != null && success.readIDSession != null && mrzData != null) {
                    // a field only counts as present when it is not just filler characters
                    if (mrzData is TDData) {
                        val tdData = mrzData as TDData?
                        documentCode = tdData!!.documentCode
                        issuingStateOrOrganization = tdData.issuingCountry
                        nationality = tdData.nationality
                        dateOfExpiry = tdData.dateOfExpiry
                        primaryIdentifierCount = tdData.lastName.length
                        secondaryIdentifierCount = tdData.firstName.length
                        val gender: String = tdData.gender
                        // A value of only '<' counts as absent. "<<<" gives false and "M" gives
                        // true. An empty string also gives true, because "<+" needs at least one
                        // character.
                        genderPresent = !gender.matches("<+".toRegex())
                        val optionalData = tdData.optionalData
                        optionalData1present = !optionalData.matches("<+".toRegex())
                        if (tdData is TD1Data) {
                            val optionalData2 = tdData.optionalData2
                            optionalData2present = !optionalData2.matches("<+".toRegex())
                        }
                    } else if (mrzData is EDLData) {
                        val edlData = mrzData as EDLData?
                        documentCode = edlData!!.documentCode
                        if (mrzData is EDLFraData) {
                            val edlFraData = mrzData as EDLFraData?
                            issuingStateOrOrganization = edlFraData!!.issuingCountry
                            dateOfExpiry = edlFraData.dateOfExpiry
                            primaryIdentifierCount = edlFraData.lastName.length
                        }
                    } else if (mrzData is VehicleFraData) {
                        val vehicleFraData = mrzData as VehicleFraData?
                        documentCode = vehicleFraData!!.documentCode
                        issuingStateOrOrganization = vehicleFraData.issuingCountry
                    } else if (mrzData is CNISData) {
                        val cnisData = mrzData as CNISData?
                        documentCode = cnisData!!.documentCode
                        issuingStateOrOrganization = cnisData.issuingCountry
                        primaryIdentifierCount = cnisData.lastName.length
                        secondaryIdentifierCount = cnisData.firstName.length
                        val gender: String = cnisData.gender
                        genderPresent = !gender.matches("<+".toRegex())
                    }

                    val mrzocr = AnalyticsLogger.createMrzocr(success.logger!!.logMessage!!)
                    mrzocr.setOcrUsed(true) // Inferred from the fact that we're here
                    mrzocr.setManualkeyUsed(false)
                    mrzocr.setDocumentType(mrzType.name)
                    // The non-null check above makes this !! hold.
                    mrzocr.setMrzLineCount(mrzData!!.machineReadableZone.lineCount)
                    mrzocr.setMrzLineLength(mrzData.machineReadableZone.lineWidth)
                    mrzocr.setDocumentCode(documentCode)
                    mrzocr.setIssuingStateOrOrganization(issuingStateOrOrganization)
                    mrzocr.setDateOfExpiry(dateOfExpiry)
                    mrzocr.setPrimaryIdentifierCount(primaryIdentifierCount)
                    mrzocr.setSecondaryIdentifierCount(secondaryIdentifierCount)
                    mrzocr.setGenderPresent(genderPresent)
                    mrzocr.setOptionalData1Present(optionalData1present)
                    mrzocr.setOptionalData2Present(optionalData2present)
                    // Counts as present only when the nationality is non-null and non-empty.
                    mrzocr.setNationalityPresent(!(nationality == null || nationality.length == 0))
                    mrzocr.setIssuingStateOrOrganizationEqualsNationality(AnalyticsLogger.areCountriesEqual(nationality, issuingStateOrOrganization))
                    mrzocr.setTotalScanTime(endTime - totalStartTime)
                    // Measured from the first time the MRZ was seen to the moment the result is
                    // handled.
                    mrzocr.setSeenLettersScanTime(endTime - sinceSeenLettersStartTime)
                    success.logger!!.log(mrzocr)

                    AnalyticsLogger.toModelMrzocr(success.readIDSession!!).apply {
                        this.setOcrUsed(true) // Inferred from the fact that we're here
                        this.setManualkeyUsed(false)
                        this.setDocumentType(mrzType.name)
                        this.setTotalScanTime(endTime - totalStartTime)
                        this.setSeenLettersScanTime(endTime - sinceSeenLettersStartTime)
                    }
                }

                // log the current OCR settings again
                worker.analyticsLogger.configure(correctnessCriterion, getDiligence(), getFocusMode(), getScaleMode(), getAllowedSizes())
                // Marks the data so that stop sends it.
                hasUnsentAnalyticsData = true
            }
        }

        /**
         * Called when RenderScript fails; logs the warning and sends the log.
         *
         * @param e
         * the exception
         */
        override fun onError(e: RSRuntimeException) {
            // A RenderScript failure is logged as a warning and sent at once, without waiting for
            // stop.
            val logger = analyticsLogger.logger
            logger?.log(Level.WARNING, "Renderscript", e)

            val remoteLogger = analyticsLogger.logger
            remoteLogger?.send()
        }
    }

    companion object {
        /**
         * STATE_CAMERA is the bundle key for the camera choice. ALLOWED_SIZES_SPLIT_SIZE is the
         * number of parts in a "widthxheight" size.
         */
        private val TAG = MRZOCRView::class.java.name

        // Parameters for keys stored in the bundle.
        private val STATE_CAMERA = "state_camera"

        // An allowed size string is split in two parts: width and height.
        private val ALLOWED_SIZES_SPLIT_SIZE = 2
    }
}
