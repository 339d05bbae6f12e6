package nl.galtatia.ocr.cameramanager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the android.hardware.Camera preview on a TextureView and handles overlays, touch and area
 * focus, torch, pictures and restarts after rotation or camera errors. cameraLock guards opening,
 * reconfiguring and releasing the camera.
 */
@Deprecated
public final class CameraManager implements TextureView.SurfaceTextureListener, View.OnTouchListener, Camera.PreviewCallback, DisplayManager.DisplayListener, SensorEventListener, Camera.ErrorCallback, Camera.PictureCallback {

    private static final int BITS_PER_BYTE = 8;

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest integer; negative
     * values still truncate toward zero.
     */
    private static final float FLOAT_TO_INT_ROUNDING = 0.5f;

    /**
     * Camera.Area coordinates run from -1000 to 1000 on each axis.
     */
    private static final int FOCUS_METERING_AREA_HALF_SIZE = 1000;

    private static final float FOCUS_METERING_AREA_PADDING = 0.075f;

    private static final int FOCUS_METERING_AREA_SIZE = 2 * FOCUS_METERING_AREA_HALF_SIZE;

    private static final int MAX_HORIZONTAL_PICTURE_RESOLUTION = 2000;

    private static final int MAX_HORIZONTAL_RESOLUTION = 1280;

    private static final int MAX_VERTICAL_PICTURE_RESOLUTION = 2000;

    private static final int MAX_VERTICAL_RESOLUTION = 1280;

    /**
     * The highest weight a Camera.Area accepts.
     */
    private static final int MAX_WEIGHT = 1000;

    private static final String TAG = "CameraManager";

    /**
     * In dp; converted to pixels with the display metrics.
     */
    private static final int TOUCHED_AREA_SIZE = 25;

    /**
     * Currently active state of camera.
     */
    private boolean active;

    /**
     * Brightness.
     */
    private float brightness;

    private Camera camera;

    private Surface cameraSurface;

    private final Object cameraLock = new Object();

    private int previewWidth = 0;

    private int previewHeight = 0;

    private int pictureWidth = 0;

    private int pictureHeight = 0;

    /**
     * Whether start() is in effect, as opposed to whether the camera currently runs.
     */
    private boolean startCamera = false;

    /**
     * Torch state kept across start/stop.
     */
    private boolean torchWasOn = false;

    private final Rect tmpRect = new Rect();

    private final RectF tmpRectFloat = new RectF();

    /**
     * Bounds of the preview on screen; touches outside it are ignored.
     */
    private final RectF realPreviewRect = new RectF();

    private final Matrix reverseScalingMatrix = new Matrix();

    /**
     * Offsets, set by setupScaling, that undo the centring translation when mapping view pixels
     * back to preview pixels.
     */
    private int reverseTranslateX;

    private int reverseTranslateY;

    /**
     * While set, focus and metering area updates are skipped so a touch focus keeps its area.
     */
    private boolean isAutoFocusMode = false;

    /**
     * True while a touch-triggered autofocus is running.
     */
    private boolean isFocusing = false;

    /**
     * Restores the preferred focus mode after touch autofocus and re-enables area updates. Does
     * nothing once the camera is stopped; isAutoFocusMode then stays set until startCamera clears
     * it.
     */
    private final Runnable resetFocusMode = new Runnable() {
        @Override
        public void run() {
            if (!active) {
                return;
            }

            synchronized (cameraLock) {
                try {
                    Camera.Parameters params = camera.getParameters();
                    List<String> modes = params.getSupportedFocusModes();
                    params.setFocusMode(getBestFocusMode(modes));
                    camera.setParameters(params);
                } catch (RuntimeException e) {
                }
            }

            isAutoFocusMode = false;
        }
    };

    /**
     * Erases whatever was drawn on the touch-to-focus overlay.
     */
    private final Runnable clearCameraOverlay = new Runnable() {
        @Override
        public void run() {
            if (cameraSurface != null && cameraSurface.isValid()) {
                Canvas canvas = cameraSurface.lockCanvas(null);

                if (canvas != null) {
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    cameraSurface.unlockCanvasAndPost(canvas);
                }
            }
        }
    };

    private final Activity activity;

    private final TextureView textureView;

    private final TextureView overlayView;
    
    private TextureView extraOverlayView = null;

    private final TextureView touchToFocusView;
    private ScaleMode scaleMode;
    private boolean touchToFocusEnabled;
    private final Callback callback;
    private boolean usingFrontCamera;

    private int ocrRotation;

    /**
     * List of supported preview sizes.
     */
    private List<Camera.Size> supportedPreviewSizes;

    /**
     * List of supported picture sizes.
     */
    private List<Camera.Size> supportedPictureSizes;

    /**
     * List of supported focus modes.
     */
    private List<String> supportedFocusModes;

    /**
     * Screen rotation for camera preview frame.
     */
    private int rotation;

    /**
     * The chosen focus mode for autofocusing.
     */
    private String focusMode;

    /**
     * The picture callback
     */
    private PictureCallback pictureCallback;

    private final DisplayManager displayManager;

    private final SensorManager sensorManager;

    private final Handler handler;

    public CameraManager(Activity activity,
                         TextureView textureView,
                         TextureView overlayView,
                         TextureView touchToFocusView,
                         ScaleMode scaleMode,
                         boolean touchToFocusEnabled,
                         Callback callback,
                         boolean usingFrontCamera,
                         int ocrRotation) {
        this.activity = activity;
        this.textureView = textureView;
        this.overlayView = overlayView;
        this.touchToFocusView = touchToFocusView;
        this.scaleMode = scaleMode;
        this.touchToFocusEnabled = touchToFocusEnabled;
        this.callback = callback;
        this.usingFrontCamera = usingFrontCamera;
        this.ocrRotation = ocrRotation;

        // Both textures report to this one listener, so the texture callbacks compare which
        // texture they got.
        this.textureView.setSurfaceTextureListener(this);
        this.textureView.setOnTouchListener(this);

        if (this.touchToFocusView != null) {
            this.touchToFocusView.setSurfaceTextureListener(this);
        }

        this.displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);

        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Created on the constructing thread's looper, which must exist; display changes, picture
        // results and focus timers run there.
        this.handler = new Handler();
    }

    public CameraManager(Activity activity,
                         TextureView textureView,
                         TextureView overlayView,
                         TextureView touchToFocusView,
                         TextureView extraOverlayView,
                         ScaleMode scaleMode,
                         boolean touchToFocusEnabled,
                         Callback callback,
                         boolean usingFrontCamera,
                         int ocrRotation) {

        this(activity, textureView, overlayView, touchToFocusView, scaleMode, touchToFocusEnabled, callback, usingFrontCamera, ocrRotation);
        this.extraOverlayView = extraOverlayView;
    }

    private int checkSelfPermission() {
        return activity.checkSelfPermission(Manifest.permission.CAMERA);
    }

    /**
     * Clears the previous rectangle before drawing the new one with a 1 dp stroke.
     */
    private void drawTouchedFocusArea(final float leftX, final float rightX, final float topY, final float bottomY, final int color) {
        if (cameraSurface == null || !cameraSurface.isValid()) {
            return;
        } else {
            Canvas canvas = cameraSurface.lockCanvas(null);

            if (canvas != null) {
                Paint myPaint = new Paint();
                myPaint.setStyle(Paint.Style.STROKE);
                myPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics()));
                myPaint.setColor(color);
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.drawRect(leftX, topY, rightX, bottomY, myPaint);
                cameraSurface.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Get id of camera.
     *
     * @return camera id.
     */
    private int findCameraId() {
        // Runs at most twice: when the front camera is asked for and missing, usingFrontCamera is
        // switched to false for good and the back camera is searched. With no back camera, id 0 is
        // returned.
        while (true) {
            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            final int desiredFacing = usingFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == desiredFacing) {
                    return i;
                }
            }
            System.out.println("no camera found, default to back camera");
            if (!usingFrontCamera) {
                return 0; // last ditch attempt
            }
            usingFrontCamera = false;
        }
    }

    /**
     * Get best focus mode from a list
     *
     * @param modes list to get the best focus mode from.
     *
     * @return best focus mode from list.
     */
    private String getBestFocusMode(final List<String> modes) {
        // Preference is continuous picture, continuous video, macro, fixed, then whatever the
        // camera lists first. The choice is also stored in focusMode. An empty list throws
        // IndexOutOfBoundsException.
        if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
            focusMode = Camera.Parameters.FOCUS_MODE_MACRO;
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            focusMode = Camera.Parameters.FOCUS_MODE_FIXED;
        } else {
            focusMode = modes.get(0);
        }

        return focusMode;
    }

    /**
     * Get best picture size for a list of sizes.
     *
     * @param sizes list with sizes
     * @param desiredSize desired size
     *
     * @return a best picture size
     */
    private Camera.Size getBestPictureSize(List<Camera.Size> sizes, Camera.Size desiredSize) {
        // Picks the size under the picture limits whose aspect ratio is closest to the preview's;
        // on a tie the earlier size is kept. With a 1280x720 preview (1.778), 1920x1080
        // (difference 0) beats 1600x1200 (1.333). With no size under the limits, the first size is
        // used.
        final float desiredRatio = (float) desiredSize.width / desiredSize.height;
        Camera.Size closestSize = null;
        float closestRatioDifference = 100.0f;
        for (Camera.Size s : sizes) {
            if (s.width > MAX_HORIZONTAL_PICTURE_RESOLUTION || s.height >= MAX_VERTICAL_PICTURE_RESOLUTION) {
                continue;
            }
            final float ratio = (float) s.width / s.height;
            final float ratioDifference = Math.abs(desiredRatio - ratio);
            if (ratioDifference < closestRatioDifference) {
                closestSize = s;
                closestRatioDifference = ratioDifference;
            }
        }
        if (closestSize == null) {
            return sizes.get(0);
        }

        return closestSize;
    }

    /**
     * Get best preview size from a list of preview sizes
     *
     * @param sizes list with preview sizes.
     * @param portrait indicates if the display is in portrait mode.
     *
     * @return best preview size.
     */
    private Camera.Size getBestPreviewSize(List<Camera.Size> sizes, boolean portrait) {
        // An OCR rotation of 90 or 270 turns the frame, so the orientation used for the search is
        // flipped. In landscape the widest size within the limits wins, in portrait the tallest;
        // with 1920x1080, 1280x720 and 640x480 in landscape, 1280x720 is chosen.
        if (ocrRotation % 180 == 90) {
            portrait = !portrait;
        }
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            if (!portrait && s.width <= MAX_HORIZONTAL_RESOLUTION && s.height <= MAX_VERTICAL_RESOLUTION) {
                if (best == null || s.width > best.width) {
                    best = s;
                }
            }
            if (portrait && s.height <= MAX_HORIZONTAL_RESOLUTION && s.width <= MAX_VERTICAL_RESOLUTION) {
                if (best == null || s.height > best.height) {
                    best = s;
                }
            }
        }

        if (best == null) {
            return sizes.get(0);
        }

        return best;
    }

    /**
     * Normalize degrees to one of the supported camera rotations.
     *
     * @param degrees The degrees to translate
     * @return 90, 180, 270 or 360 when given one of these, 0 otherwise
     */
    private static int toCameraDegrees(final int degrees) {
        switch (degrees) {
            case 0:
                return 0;
            case 90:
                return 90;
            case 180:
                return 180;
            case 270:
                return 270;
            case 360:
                return 360;
            default:
                return 0;
        }
    }

    /**
     * Get the display rotation for the given camera.
     *
     * @param cameraId id of the camera
     * @return near rotation in multiples of 90
     */
    private int getRotation(final int cameraId) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Back camera with sensor orientation 90: display rotation 0 gives 90 and display
            // rotation 90 gives 0. Front camera with sensor orientation 270 and display rotation
            // 90 gives 0.
            result = (info.orientation + degrees) % 360;
        } else { // back-facing.
            result = (info.orientation - degrees + 360) % 360;
        }
        return toCameraDegrees(result);
    }

    /**
     * Report an error.
     *
     * @param error The reported error
     */
    private void reportError(final Error error) {
        callback.onError(error);
    }

    /**
     * Setup scaling. Every width/height pair should be
     * relative to the rotated frame.
     *
     * @param width  width of texture frame
     * @param height height of texture frame
     */
    private void setupScaling(final int width, final int height) {
        final Matrix txform = new Matrix();
        float tx, ty;
        float scale = 1.0f;
        final float widthF = width;
        final float heightF = height;

        // TextureView stretches the frame over the whole view, so the matrix scales one axis by
        // the ratio of the two aspect ratios. A 1000x2000 view (0.5) showing a 720x1280 preview
        // (0.5625) in ASPECT_FILL scales x by 1.125 and shifts it by (1000 - 1125) / 2 = -62, so
        // reverseTranslateX is 62 and scale is 1280 / 2000 = 0.64.
        final float texture = widthF / heightF;
        final float preview = (float) previewWidth / previewHeight;

        reverseTranslateX = 0;
        reverseTranslateY = 0;

        // Any other scale mode leaves the texture unscaled
        if (scaleMode == ScaleMode.ASPECT_FILL) {
            if (texture > preview) {
                tx = (texture / preview);
                txform.setScale(1.0f, tx);
                ty = (int) ((heightF - tx * heightF) / 2.0f);
                txform.postTranslate(0, ty);
                reverseTranslateY = -(int)ty;
                scale = previewWidth / widthF;
            } else {
                ty = (preview / texture);
                txform.setScale(ty, 1.0f);
                tx = (int) ((widthF - ty * widthF) / 2.0f);
                txform.postTranslate(tx, 0);
                reverseTranslateX = -(int)tx;
                scale = previewHeight / heightF;
            }
        } else if (scaleMode == ScaleMode.ASPECT_FIT) {
            // Not opaque, so the bars left by ASPECT_FIT show the views behind the texture.
            textureView.setOpaque(false);

            if (texture > preview) {
                tx = preview / texture;
                txform.setScale(tx, 1.0f);
                ty = (int) (widthF / 2 - tx * widthF / 2);
                txform.postTranslate(ty, 0);
                reverseTranslateX = -(int)ty;
                scale = previewHeight / heightF;
            } else {
                ty = (1.0f / (preview / texture));
                txform.setScale(1.0f, ty);
                tx = (int) (heightF / 2 - ty * heightF / 2);
                txform.postTranslate(0, tx);
                reverseTranslateY = -(int)tx;
                scale = previewWidth / widthF;
            }
        }

        // Mirrors the overlays about the view centre so they line up with the mirrored front
        // camera picture.
        if (usingFrontCamera) {
            txform.postScale(-1, 1, width / 2, 0);
        }

        if (overlayView != null) {
            overlayView.setTransform(txform);
        }
        
        if (extraOverlayView != null) {
            extraOverlayView.setTransform(txform);
        }

        // The touch bounds are mapped here, before the texture-only flip below, so they follow the
        // overlays rather than the texture.
        if (touchToFocusView != null) {
            realPreviewRect.set(
                    touchToFocusView.getX(),
                    touchToFocusView.getY(),
                    touchToFocusView.getWidth(),
                    touchToFocusView.getHeight());

            txform.mapRect(realPreviewRect);
        }

        // Flip the front camera preview once more for the texture view only
        if (usingFrontCamera) {
            if (isDisplayPortrait()) {
                txform.postScale(1, -1, 0, height / 2);
            } else {
                txform.postScale(-1, 1, width / 2, 0);
            }
        }

        textureView.setTransform(txform);

        // Consumed together with reverseTranslateX and reverseTranslateY by
        // setupFocusAndMeteringAreas to map view pixels back to preview pixels.
        reverseScalingMatrix.setScale(scale, scale);
    }

    /**
     * Open the camera and start the preview on the given texture.
     *
     * @param texture texture to show the preview on
     */
    private void startCamera(final SurfaceTexture texture) {
        synchronized (cameraLock) {
            if (active) {
                return;
            }

            if (checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
                reportError(Error.NO_CAMERA_PERMISSION);
                return;
            }

            isFocusing = false;
            isAutoFocusMode = false;
            int cameraId;
            try {
                cameraId = findCameraId();
                camera = Camera.open(cameraId);
                camera.setErrorCallback(this);
            } catch (final RuntimeException e) {
                reportError(Error.CAMERA_ALREADY_IN_USE);
                return;
            }

            try {
                final Camera.Parameters parameters = camera.getParameters();
                final boolean displayIsPortrait = isDisplayPortrait();

                supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                final Camera.Size previewSize = getBestPreviewSize(supportedPreviewSizes, displayIsPortrait);
                parameters.setPreviewSize(previewSize.width, previewSize.height);

                supportedPictureSizes = parameters.getSupportedPictureSizes();
                final Camera.Size pictureSize = getBestPictureSize(supportedPictureSizes, previewSize);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                pictureWidth = pictureSize.width;
                pictureHeight = pictureSize.height;

                supportedFocusModes = parameters.getSupportedFocusModes();
                parameters.setFocusMode(getBestFocusMode(supportedFocusModes));
                parameters.setPreviewFormat(ImageFormat.NV21);

                int[] previewFpsRange = getBestFrameRateRange(parameters);
                parameters.setPreviewFpsRange(previewFpsRange[0], previewFpsRange[1]);

                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setJpegQuality(100);

                camera.setParameters(parameters);

                // For 90 and 270 the sensor frame is turned, so width and height are swapped to
                // hold the preview size in display orientation. Every later use of previewWidth
                // and previewHeight relies on this.
                rotation = getRotation(cameraId);
                if (rotation == 90 || rotation == 270) {
                    previewWidth = previewSize.height;
                    previewHeight = previewSize.width;
                } else {
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                }
                // NV21 uses 12 bits per pixel, so a 1280x720 preview needs 1280 * 720 * 12 / 8 =
                // 1,382,400 bytes per frame.
                int bufSize = previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / BITS_PER_BYTE;

                byte[] previewBuffer = new byte[bufSize];
                byte[] callbackBuffer = new byte[bufSize];
                // Two buffers let the camera fill one while the callback holds the other. With
                // setPreviewCallbackWithBuffer, frames are discarded while no buffer is queued, so
                // every buffer handed out must come back through returnCallbackBuffer.
                camera.addCallbackBuffer(previewBuffer);
                camera.addCallbackBuffer(callbackBuffer);
            } catch (final RuntimeException e) {
                camera.release();
                camera = null;
                reportError(Error.CANNOT_START_PREVIEW);
                return;
            }

            camera.enableShutterSound(false);
            camera.setDisplayOrientation(rotation);

            if (displayManager != null) {
                displayManager.registerDisplayListener(this, handler);
            }

            if (sensorManager != null) {
                Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                if (lightSensor != null) {
                    sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }

            camera.setPreviewCallbackWithBuffer(this);
            try {
                camera.setPreviewTexture(texture);
                camera.startPreview();
            } catch (final IOException | RuntimeException e) {
                reportError(Error.CANNOT_START_PREVIEW);
            }
            setupScaling(textureView.getWidth(), textureView.getHeight());
            // Applies the torch state remembered across stop and start, once the preview runs.
            setTorchOn(torchWasOn);
            isAutoFocusMode = false;
            active = true;
        }
    }

    /**
     * Stop the camera.
     */
    private void stopCamera() {
        synchronized (cameraLock) {
            if (!active) {
                return;
            }

            // Cleared first, so buffer returns and focus area updates that follow see a stopped
            // camera before it is released.
            active = false;
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(this);
            }

            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }

            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * Is there a camera on the side?
     *
     * @param side camera side (front or back)
     *
     * @return has a camera at position {side}
     */
    public boolean isCameraPresent(final int side) {
        final int cameraCount = Camera.getNumberOfCameras();
        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == side) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if display of device is in portrait mode.
     *
     * @return true if the orientation is in portrait, false if it in landscape
     */
    public boolean isDisplayPortrait() {
        final Display display = activity.getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        // A square display counts as landscape.
        return size.y > size.x;
    }

    /**
     * Is camera running?
     *
     * @return true if the camera is running, false if not
     */
    public boolean isRunning() {
        synchronized (cameraLock) {
            return active;
        }
    }

    /**
     * Check the existence of a torch.
     *
     * @return boolean indicating if a torch is available
     */
    public boolean isTorchAvailable() {
        synchronized (cameraLock) {
            try {
                // Without a running camera, the answer comes from the package manager; the front
                // camera is taken to have no flash.
                if (!active || camera == null || camera.getParameters() == null) {
                    // camera isn't initialized, so ask the package manager
                    // for a flash via the activity as context.
                    if (usingFrontCamera) {
                        return false;
                    } else if (activity != null) {
                        return activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
                    } else {
                        return false;
                    }
                }

                return camera.getParameters().getFlashMode() != null;
            } catch (final RuntimeException e) {
                return false;
            }
        }
    }

    /**
     * Check the torch
     *
     * @return bool indicating the state of the torch.
     */
    public boolean isTorchOn() {
        synchronized (cameraLock) {
            try {
                // While the camera is stopped or its parameters cannot be read, the remembered
                // state is reported.
                if (!active || camera == null || camera.getParameters() == null) {
                    return torchWasOn;
                } else {
                    return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
                }
            } catch (final RuntimeException e) {
                return torchWasOn;
            }
        }
    }

    /**
     * Restart the camera when the display rotation changed.
     *
     * @param i unused parameter
     */
    @Override
    public void onDisplayChanged(final int i) {
        try {
            // findCameraId can switch to the back camera when no front camera exists. A 180 degree
            // turn also changes the camera rotation and restarts the camera.
            if (getRotation(findCameraId()) != rotation) {
                stopCamera();
                if (startCamera && textureView != null && textureView.isAvailable()) {
                    startCamera(textureView.getSurfaceTexture());
                }
            }
        } catch (RuntimeException e) {
            reportError(Error.CAMERA_ALREADY_IN_USE);
        }
    }

    @Override
    public void onDisplayAdded(int i) {
    }

    @Override
    public void onDisplayRemoved(int i) {
    }

    /**
     * Query the result code for error and restart the camera.
     *
     * @param errorNumb  result code of error callback
     * @param camera unused parameter
     */
    @Override
    public void onError(final int errorNumb, final Camera camera) {
        synchronized (cameraLock) {
            stopCamera();
            // The camera is reopened only while start() is in effect and the preview texture
            // exists.
            if (startCamera && textureView != null && textureView.isAvailable()) {
                startCamera(textureView.getSurfaceTexture());
            }
        }
    }

    /**
     * Restart the preview and hand the picture to the picture callback.
     *
     * @param bytes JPEG data of the picture
     * @param id camera that took the picture
     */
    @Override
    public void onPictureTaken(final byte[] bytes, final Camera id) {
        int tempWidth = -1;
        int tempHeight = -1;

        synchronized (cameraLock) {
            if (this.isRunning() && camera.equals(id)) {
                // takePicture stops the preview, so it is restarted before anything else.
                id.startPreview();
                Camera.Parameters parameters = null;
                try {
                    parameters = id.getParameters();
                    Camera.Size s = parameters.getPictureSize();

                    if (s != null) {
                        tempWidth = s.width;
                        tempHeight = s.height;
                    }
                } catch (final RuntimeException e) {
                    tempWidth = -1;
                    tempHeight = -1;
                }
            }
        }

        final int width = tempWidth;
        final int height = tempHeight;

        // The picture callback fires once: it runs on the handler's thread and is cleared
        // afterwards whether or not it was called. A width or height of -1 means the size could
        // not be read, and the callback is then skipped.
        handler.post(() -> {
            if (handler != null && -1 != width && -1 != height && pictureCallback != null) {
                pictureCallback.onPictureTaken(bytes, width, height, rotation);
            }
            pictureCallback = null;
        });
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int i) {
    }

    /**
     * Store the light sensor value as brightness.
     *
     * @param event sensor event
     */
    @Override
    public void onSensorChanged(final SensorEvent event) {
        brightness = event.values[0];
    }

    /**
     * Call-back method when texture already available.
     *
     * Start camera render loop if we are waiting for the surface to be created.
     * Note: camera application could wait for more than one surface, so we make sure
     * that the right texture/surface starts the camera
     *
     * @param texture  the texture of the surface that is available
     * @param width  unused parameter
     * @param height unused parameter
     */
    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture texture, final int width, final int height) {
        // start() before the texture existed only set the flag, so the camera is started here once
        // the preview texture arrives.
        if (startCamera && texture == textureView.getSurfaceTexture()) {
            start();
        }

        // The touch-to-focus view gets its own drawing surface, cleared at once.
        if (touchToFocusView != null && texture == touchToFocusView.getSurfaceTexture()) {
            cameraSurface = new Surface(texture);
            clearCameraOverlay.run();
        }
    }

    /**
     * Call-back method when texture about to be destroyed.
     *
     * Stop the camera. Note: camera application could wait for more than one surface, so we make sure
     * that the right texture/surface stops the camera.
     *
     * @param texture input {@link SurfaceTexture}
     *
     * @return {@code false} calling {@link SurfaceTexture#release} is the responsibility of this method implementer
     */
    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture texture) {
        if (texture == textureView.getSurfaceTexture()) {
            stop();
        }

        if (cameraSurface != null) {
            cameraSurface.release();
            cameraSurface = null;
        }

        texture.release();
        return false;
    }

    /**
     * Call-back when texture size of surface changed
     *
     * Setup scaling when the size of the texture changed.
     *
     * @param texture input {@link SurfaceTexture}
     * @param width  new width
     * @param height new height
     */
    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture texture, final int width, final int height) {
        if (active && texture == textureView.getSurfaceTexture()) {
            setupScaling(width, height);
        }
    }

    /**
     * Call-back when texture is updated.
     *
     * Not used.
     *
     * @param texture  unused parameter
     */
    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture texture) {
    }

    /**
     * Call-back method call at every preview frame
     *
     * Forward preview data to caller when camera is ready, or return the buffer while focusing.
     *
     * @param data buffer with frame data, as dictated by {@link Camera#setPreviewCallback}
     * @param cam unused parameter
     */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera cam) {
        try {
            if (active && callback != null) {
                // Frames taken while focusing go back to the camera at once instead of to the
                // callback. Otherwise the callback owns the buffer until it returns it.
                if (!isFocusing) {
                    callback.onPreviewFrame(data, previewWidth, previewHeight, rotation);
                } else {
                    returnCallbackBuffer(data);
                }
            }
        } catch (Exception e) {
            Log.wtf(CameraManager.class.getCanonicalName(), e);
            reportError(Error.EXCEPTION_IN_ONPREVIEWFRAME);
        }
    }

    /**
     * Return a previous data buffer to the camera.
     *
     * The buffer may come back late or from another thread, so it is only
     * handed back while the camera still runs.
     *
     * @param data Buffer containing the OCR callback frame
     */
    public void returnCallbackBuffer(final byte[] data) {
        try {
            synchronized (cameraLock) {
                if (active && camera != null) {
                    camera.addCallbackBuffer(data);
                }
            }
        } catch (final Exception e) {
            Log.wtf(CameraManager.class.getCanonicalName(), e);
            reportError(Error.EXCEPTION_IN_RETURNBUFFER);
        }
    }

    /**
     * Set the orientation for OCR frames. Restarts a running camera when the rotation
     * changes by 90 or 270 degrees.
     *
     * @param newRotation orientation in degrees
     */
    public void setOCRRotation(final int newRotation) {
        int oldRotation = this.ocrRotation;
        this.ocrRotation = newRotation;
        // 0 to 90 and 0 to 270 restart the camera (90 and 270 % 180 are 90), 90 to 270 does not
        // (180 % 180 is 0). The restart is needed because getBestPreviewSize flips orientation on
        // the OCR rotation.
        if (Math.abs(oldRotation - newRotation) % 180 == 90) { // If orientation changed 90 or 270 deg
            if (this.isRunning()) {
                stopCamera();
                startCamera(textureView.getSurfaceTexture());
            }
        }
    }

    /**
     * Use outstanding focus/metering area for camera.
     *
     * @param drawRect input rectangle that describes where to focus.
     */
    public void setupFocusAndMeteringArea(final Rect drawRect) {
        synchronized (cameraLock) {
            if (!active || camera == null || textureView == null || isAutoFocusMode) {
                return;
            }

            Camera.Parameters params;
            try {
                params = camera.getParameters();
            } catch (final RuntimeException e) {
                return;
            }

            int maxFocusAreas = params.getMaxNumFocusAreas();
            int maxMeteringAreas = params.getMaxNumMeteringAreas();
            String focusMode = params.getFocusMode();

            // Areas are applied only in modes where the camera focuses by itself; fixed, infinity
            // and other modes return without change.
            boolean macro = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(focusMode);

            if ((maxFocusAreas <= 0 && maxMeteringAreas <= 0) || !macro) {
                return;
            }

            tmpRectFloat.set(drawRect);
            // Converts preview pixels to the camera area space of -1000..1000 on each axis,
            // rounding to the nearest unit. With previewWidth 720, a left edge of 180 gives 180 /
            // 720 * 2000 + 0.5 = 500, minus 1000 = -500, and the frame centre lands on 0.
            RectF rectF = new RectF(
                    (((int) (tmpRectFloat.left / previewWidth * FOCUS_METERING_AREA_SIZE + FLOAT_TO_INT_ROUNDING)) - FOCUS_METERING_AREA_HALF_SIZE),
                    (((int) (tmpRectFloat.top / previewHeight * FOCUS_METERING_AREA_SIZE + FLOAT_TO_INT_ROUNDING)) - FOCUS_METERING_AREA_HALF_SIZE),
                    (((int) (tmpRectFloat.right / previewWidth * FOCUS_METERING_AREA_SIZE + FLOAT_TO_INT_ROUNDING)) - FOCUS_METERING_AREA_HALF_SIZE),
                    (((int) (tmpRectFloat.bottom / previewHeight * FOCUS_METERING_AREA_SIZE + FLOAT_TO_INT_ROUNDING)) - FOCUS_METERING_AREA_HALF_SIZE));

            // The area space has its origin at the frame centre, so rotating by -rotation about
            // the origin turns a rect given in display orientation back into sensor orientation
            // without any extra translation.
            Matrix matrix = new Matrix();
            matrix.postRotate(-rotation);
            matrix.mapRect(rectF);

            tmpRect.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);

            // Areas outside -1000..1000 after rotation, or under 10 units (half a percent of the
            // frame) on a side, are dropped and the camera parameters stay as they are.
            if (tmpRect.left < -FOCUS_METERING_AREA_HALF_SIZE || tmpRect.left > FOCUS_METERING_AREA_HALF_SIZE
                    || tmpRect.right < -FOCUS_METERING_AREA_HALF_SIZE || tmpRect.right > FOCUS_METERING_AREA_HALF_SIZE
                    || tmpRect.top < -FOCUS_METERING_AREA_HALF_SIZE || tmpRect.top > FOCUS_METERING_AREA_HALF_SIZE
                    || tmpRect.bottom < -FOCUS_METERING_AREA_HALF_SIZE || tmpRect.bottom > FOCUS_METERING_AREA_HALF_SIZE
                    || Math.abs(tmpRect.right - tmpRect.left) < 10
                    || Math.abs(tmpRect.bottom - tmpRect.top) < 10) {
                tmpRect.toShortString();
                return;
            }

            tmpRect.toShortString();

            List<Camera.Area> areas = Collections.singletonList(new Camera.Area(tmpRect, MAX_WEIGHT));

            if (maxFocusAreas > 0) {
                params.setFocusAreas(areas);
            }

            if (maxMeteringAreas > 0) {
                params.setMeteringAreas(areas);
            }
            if (active && camera != null) {
                camera.setParameters(params);
            }
        }
    }

    /**
     * Use outstanding focus/metering area for camera.
     *
     * @param views array of focus views
     */
    public void setupFocusAndMeteringAreas(final View[] views) {
        synchronized (cameraLock) {
            if (!active || camera == null || textureView == null || views.length == 0 || isAutoFocusMode) {
                return;
            }

            Camera.Parameters params;

            try {
                params = camera.getParameters();
            } catch (final RuntimeException e) {
                return;
            }

            int maxFocusAreas = params.getMaxNumFocusAreas();
            int maxMeteringAreas = params.getMaxNumMeteringAreas();
            String focusMode = params.getFocusMode();

            boolean macro = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(focusMode);

            if ((maxFocusAreas <= 0 && maxMeteringAreas <= 0) || !macro) {
                return;
            }

            List<Camera.Area> areas = new ArrayList<>(views.length);

            for (View view : views) {
                if (view == null || view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
                    continue;
                }

                // View position relative to the camera preview rect
                int[] viewLocationInWindow = { 0, 0 };
                view.getLocationInWindow(viewLocationInWindow);

                int[] textureLocationInWindow = { 0, 0 };
                textureView.getLocationInWindow(textureLocationInWindow);

                // Skip views that don't fit completely inside the camera preview
                if (viewLocationInWindow[0] - textureLocationInWindow[0] < 0
                        || viewLocationInWindow[1] - textureLocationInWindow[1] < 0
                        || viewLocationInWindow[0] - textureLocationInWindow[0] + view.getMeasuredWidth() > textureLocationInWindow[0] + textureView.getMeasuredWidth()
                        || viewLocationInWindow[1] - textureLocationInWindow[1] + view.getMeasuredHeight() > textureLocationInWindow[1] + textureView.getMeasuredHeight()) {
                    continue;
                }

                // Inset the area by a padding
                int paddingWidth = (int) (view.getMeasuredWidth() * FOCUS_METERING_AREA_PADDING + FLOAT_TO_INT_ROUNDING);
                int paddingHeight = (int) (view.getMeasuredHeight() * FOCUS_METERING_AREA_PADDING + FLOAT_TO_INT_ROUNDING);

                tmpRect.left = viewLocationInWindow[0] - textureLocationInWindow[0] + paddingWidth;
                tmpRect.right = viewLocationInWindow[0] - textureLocationInWindow[0] + view.getMeasuredWidth() - paddingWidth;
                tmpRect.top = viewLocationInWindow[1] - textureLocationInWindow[1] + paddingHeight;
                tmpRect.bottom = viewLocationInWindow[1] - textureLocationInWindow[1] + view.getMeasuredHeight() - paddingHeight;
                // Undoes setupScaling: first the centring offset, then the scale from view pixels
                // to preview pixels. In ASPECT_FILL with a 1000x2000 view and a 720x1280 preview,
                // view x 100 becomes 162, then 162 * 0.64 = about 104 preview pixels.
                tmpRect.offset(reverseTranslateX, reverseTranslateY);

                tmpRectFloat.set(tmpRect);
                reverseScalingMatrix.mapRect(tmpRectFloat);
                RectF rectF = new RectF(
                        (((int) (tmpRectFloat.left / previewWidth * FOCUS_METERING_AREA_SIZE + FLOAT_TO_INT_ROUNDING)) - FOCUS_METERING_AREA_HALF_SIZE),
                        (((int) (tmpRectFloat.top / previewHeight * FOCUS_METERING_AREA_SIZE + FLOAT_TO_INT_ROUNDING)) - FOCUS_METERING_AREA_HALF_SIZE),
                        (((int) (tmpRectFloat.right / previewWidth * FOCUS_METERING_AREA_SIZE + FLOAT_TO_INT_ROUNDING)) - FOCUS_METERING_AREA_HALF_SIZE),
                        (((int) (tmpRectFloat.bottom / previewHeight * FOCUS_METERING_AREA_SIZE + FLOAT_TO_INT_ROUNDING)) - FOCUS_METERING_AREA_HALF_SIZE));

                Matrix matrix = new Matrix();
                matrix.postRotate(-rotation);
                matrix.mapRect(rectF);

                tmpRect.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);

                if (tmpRect.left < -FOCUS_METERING_AREA_HALF_SIZE || tmpRect.left > FOCUS_METERING_AREA_HALF_SIZE
                        || tmpRect.right < -FOCUS_METERING_AREA_HALF_SIZE || tmpRect.right > FOCUS_METERING_AREA_HALF_SIZE
                        || tmpRect.top < -FOCUS_METERING_AREA_HALF_SIZE || tmpRect.top > FOCUS_METERING_AREA_HALF_SIZE
                        || tmpRect.bottom < -FOCUS_METERING_AREA_HALF_SIZE || tmpRect.bottom > FOCUS_METERING_AREA_HALF_SIZE
                        || Math.abs(tmpRect.right - tmpRect.left) < 10
                        || Math.abs(tmpRect.bottom - tmpRect.top) < 10) {
                    tmpRect.toShortString();
                    continue;
                }
                tmpRect.toShortString();

                areas.add(new Camera.Area(tmpRect, MAX_WEIGHT));
            }

            // Only set the areas when the camera supports that many of them
            if (!areas.isEmpty()) {
                if (maxFocusAreas >= areas.size()) {
                    params.setFocusAreas(areas);
                }

                if (maxMeteringAreas >= areas.size()) {
                    params.setMeteringAreas(areas);
                }

                // Parameters are written only if at least one of the area lists was accepted.
                if (active && camera != null && (maxFocusAreas >= areas.size() || maxMeteringAreas >= areas.size())) {
                    camera.setParameters(params);
                }
            }
        }
    }

    /**
     * Use front camera?
     *
     * Resets the camera if the front camera state is changed.
     *
     * @param usingFrontCamera whether the front camera should be used
     */
    public void useFrontCamera(final boolean usingFrontCamera) {
        // Does nothing at all when the device has no front camera, even for a request for the back
        // camera. While running, the change is dropped if the preview texture is not available.
        if (!isCameraPresent(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
            return;
        }
        if (!active) {
            this.usingFrontCamera = usingFrontCamera;
        }
        if (active && this.textureView.isAvailable()) {
            if (this.usingFrontCamera != usingFrontCamera) {
                this.usingFrontCamera = usingFrontCamera;
                stopCamera();
                startCamera(textureView.getSurfaceTexture());
            }
        }
    }

    /**
     * Get the best frame rate range.
     *
     * @param parameters the camera parameters
     *
     * @return the best range.
     */
    private int[] getBestFrameRateRange(final Camera.Parameters parameters) {
        // Ranges are in frames per second times 1000. A range is taken only if both its minimum
        // and maximum are at least those of the current best: from [15000,15000], [7000,30000],
        // [30000,30000] the result is [30000,30000]. An empty list throws
        // IndexOutOfBoundsException.
        List<int[]> rateRanges = parameters.getSupportedPreviewFpsRange();
        int[] bestRange = rateRanges.get(0);

        for (int[] range : rateRanges) {
            if (range[0] >= bestRange[0] && range[1] >= bestRange[1]) {
                bestRange = range;
            }
        }
        return bestRange;
    }

    /**
     * Activate torch.
     *
     * @param torchOn switch on torch or switch it off
     */
    public void setTorchOn(final boolean torchOn) {
        // remember the torch state for the next start
        torchWasOn = torchOn;

        // With the camera stopped, only the remembered state changes; startCamera applies it. A
        // mode the camera does not support leaves the flash as it is.
        synchronized (cameraLock) {
            if (camera == null) {
                return;
            }

            try {
                Camera.Parameters param = camera.getParameters();
                List<String> modes = param.getSupportedFlashModes();
                // getSupportedFlashModes() may return null
                if (modes != null) {
                    if (torchOn && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(param);
                    }
                    if (!torchOn && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(param);
                    }
                }
            } catch (final RuntimeException e) {
            }
        }
    }

    /**
     * Start the manager.
     */
    public void start() {
        // The flag records the request, so onSurfaceTextureAvailable, onError and onDisplayChanged
        // can start the camera later.
        startCamera = true;
        if (textureView.isAvailable() && !isRunning()) {
            startCamera(textureView.getSurfaceTexture());
        }
    }

    /**
     * Stop the camera.
     */
    public void stop() {
        // Clearing the flag keeps the texture, error and display callbacks from reopening the
        // camera.
        startCamera = false;
        if (isRunning()) {
            stopCamera();
        }
    }

    /**
     * Change the scaling mode.
     *
     * @param scaleMode the new scaling mode
     */
    public void setScaleMode(final ScaleMode scaleMode) {
        this.scaleMode = scaleMode;

        if (active) {
            setupScaling(textureView.getWidth(), textureView.getHeight());
        }
    }

    /**
     * Activate or de-activate the autofocus on touching the screen.
     *
     * @param touchToFocusEnabled whether touch to focus is enabled
     */
    public void setTouchToFocusEnabled(final boolean touchToFocusEnabled) {
        this.touchToFocusEnabled = touchToFocusEnabled;
    }

    /**
     * This method is called to tell the listener that a touch event has occurred.
     * @param v      the view the touch event has been dispatched to
     * @param event  the MotionEvent object containing full information about the event
     *
     * @return always false
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (realPreviewRect == null) {
            return false;
        }

        synchronized (cameraLock) {
            try {
                if (!touchToFocusEnabled || !active || activity == null || camera == null || touchToFocusView == null || isFocusing) {
                    return false;
                }

                Camera.Parameters params = camera.getParameters();
                boolean auto = params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);

                if (!auto) {
                    return false;
                }
            } catch (RuntimeException e) {
                return false;
            }
        }

        handler.removeCallbacks(resetFocusMode);
        handler.removeCallbacks(clearCameraOverlay);

        // Touches outside the mapped preview rect start no focus and leave any pending reset and
        // overlay clearing cancelled.
        if (event.getX() < realPreviewRect.left || event.getX() > realPreviewRect.right || event.getY() < realPreviewRect.top || event.getY() > realPreviewRect.bottom) {
            return false;
        }

        // Touched area in preview coordinates
        int width = v.getWidth();
        int realWidth = getPreviewWidth();
        int height = v.getHeight();
        int realHeight = getPreviewHeight();

        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOUCHED_AREA_SIZE, activity.getResources().getDisplayMetrics()) / 2;

        // Shifts the touch into preview pixels by removing the centring offset. With a
        // 1080-pixel-wide view, a 720-pixel preview and a half size of 25, a touch at x 540 gives
        // left = 540 - 180 - 25 + 0.5 = 335.
        int left = (int) (event.getX() - (width - realWidth) / 2.0f - size + FLOAT_TO_INT_ROUNDING);
        int right = (int) (event.getX() - (width - realWidth) / 2.0f + size + FLOAT_TO_INT_ROUNDING);
        int top = (int) (event.getY() - (height - realHeight) / 2.0f - size + FLOAT_TO_INT_ROUNDING);
        int bottom = (int) (event.getY() - (height - realHeight) / 2.0f + size + FLOAT_TO_INT_ROUNDING);

        // A rect crossing the leading edge is shifted to start at 1 and keeps its width: left -5,
        // right 45 becomes left 1, right 51.
        if (left <= 0) {
            right -= (left - 1);
            left = 1;
        } else if (right >= getPreviewWidth()) {
            left -= (right - getPreviewWidth() - 1);
            right = getPreviewWidth() - 1;
        }

        if (top <= 0) {
            bottom -= (top - 1);
            top = 1;
        } else if (bottom >= getPreviewHeight()) {
            top -= (bottom - getPreviewHeight() - 1);
            bottom = getPreviewHeight() - 1;
        }

        Rect drawRect = new Rect(left, top, right, bottom);

        // Cleared just for this call so the touched area is applied, then set so later area
        // updates from setupFocusAndMeteringAreas are skipped until resetFocusMode clears it.
        isAutoFocusMode = false;
        setupFocusAndMeteringArea(drawRect);
        isAutoFocusMode = true;

        // While set, onPreviewFrame hands frames straight back to the camera and further touches
        // are ignored, until the autofocus result arrives.
        isFocusing = true;
        synchronized (cameraLock) {
            try {
                final Camera.Parameters param = camera.getParameters();
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(param);
            } catch (final RuntimeException e) {
                isAutoFocusMode = false;
                isFocusing = false;
                return false;
            }
        }

        // The drawn square is 2 * TOUCHED_AREA_SIZE dp across, twice the focus rect, whose half
        // size is TOUCHED_AREA_SIZE / 2 dp.
        final float leftX = event.getX() - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOUCHED_AREA_SIZE, activity.getResources().getDisplayMetrics()));
        final float rightX = event.getX() + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOUCHED_AREA_SIZE, activity.getResources().getDisplayMetrics()));
        final float topY = event.getY() - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOUCHED_AREA_SIZE, activity.getResources().getDisplayMetrics()));
        final float bottomY = event.getY() + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOUCHED_AREA_SIZE, activity.getResources().getDisplayMetrics()));

        drawTouchedFocusArea(leftX, rightX, topY, bottomY, Color.YELLOW);

        try {
            camera.autoFocus((b, focusCamera) -> {
                if (b) {
                    // If auto focus is successful, draw green rectangle, then clear the canvas after 0.7 seconds and restore the focus mode after 5 seconds
                    drawTouchedFocusArea(leftX, rightX, topY, bottomY, Color.GREEN);
                    handler.postDelayed(resetFocusMode, 5000L);
                    handler.postDelayed(clearCameraOverlay, 700L);
                } else {
                    // If auto focus failed, draw red rectangle, restore the focus mode, then clear the canvas after 0.7 seconds
                    drawTouchedFocusArea(leftX, rightX, topY, bottomY, Color.RED);
                    resetFocusMode.run();
                    handler.postDelayed(clearCameraOverlay, 700L);
                }

                // Leaves the autofocus cycle so the focus mode restored by resetFocusMode can take
                // over.
                if (focusCamera != null) {
                    focusCamera.cancelAutoFocus();
                }

                isFocusing = false;
            });
        } catch (RuntimeException ignored) {
            // If auto focus failed, draw red rectangle, restore the focus mode, then clear the canvas after 0.7 seconds
            drawTouchedFocusArea(leftX, rightX, topY, bottomY, Color.RED);
            resetFocusMode.run();
            handler.postDelayed(clearCameraOverlay, 700L);
            camera.cancelAutoFocus();
            isFocusing = false;
        }

        return false;
    }

    /**
     * Take a picture.
     *
     * @param callback to handle the callback.
     */
    public void takePicture(final PictureCallback callback) {
        // The callback is replaced even when no picture is started.
        pictureCallback = callback;

        if (active && camera != null) {
            try {
                camera.takePicture(null, null, null, this);
            } catch (final RuntimeException ignore) {
            }
        }
    }

    public boolean isUsingFrontCamera() {
        return usingFrontCamera;
    }

    public boolean isTouchToFocusEnabled() {
        return touchToFocusEnabled;
    }

    public List<Camera.Size> getSupportedPreviewSizes() {
        return supportedPreviewSizes;
    }

    public List<Camera.Size> getSupportedPictureSizes() {
        return supportedPictureSizes;
    }

    public List<String> getSupportedFocusModes() {
        return supportedFocusModes;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public interface Callback {
        public void onError(Error err);

        public void onPreviewFrame(byte[] data, int width, int height, int rot);
    }

    public enum Error {
        CANNOT_START_PREVIEW,

        EXCEPTION_IN_ONPREVIEWFRAME,

        NO_CAMERA_PERMISSION,

        EXCEPTION_IN_RETURNBUFFER,

        CAMERA_ALREADY_IN_USE
    }

    public enum ScaleMode {
        ASPECT_FIT,

        ASPECT_FILL,

        STRETCH
    }

    public interface PictureCallback {
        public void onPictureTaken(byte[] data, int width, int height, int rot);
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public String getFocusMode() {
        return focusMode;
    }

    public float getBrightness() {
        return brightness;
    }
}
