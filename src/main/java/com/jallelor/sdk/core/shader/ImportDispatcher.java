package com.jallelor.sdk.core.shader;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;

import com.jallelor.sdk.api.JalleLor;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The capture screen's renderer view: an OpenGL ES 2 surface that shows the camera's frames
 * through the capture's GL programs (render.*, out of the build: their runner and shader sources
 * stand nowhere), with the settings the activity gives it: the crop of the frame, the filter style
 * (blur or clear around the oval), the inner blur's progress and the end animation's flag. Until
 * the programs run, each frame is cleared to black.
 */
public final class ImportDispatcher extends GLSurfaceView {
    private volatile boolean laEndAnimationFlag;
    private volatile float innerBlurProgress;
    private volatile JalleLor.ReadMode naturalFilterStyle = JalleLor.ReadMode.CLEAR;
    private volatile Rect cropRect;
    private volatile Size cropSize;
    private volatile boolean stopped;
    private Runnable permissionsDelegate;

    public ImportDispatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(new FrameRenderer());
    }

    /**
     * Integer-keyed calls of the capture activity (its state events); the key is the sum of the
     * first and third argument. No comment or cast of the callers names the targets of their keys
     * (6, 15 and 18), so none is held here.
     */
    public static Object dispatch(int selectorA, int b, int selectorB, int d, int e, Object[] args, int g) {
        throw new IllegalArgumentException();
    }

    /** Integer-keyed calls of the activity's display effects; the key is the sum of the first and third argument. */
    public static Object handleImport(int selectorA, int b, int selectorB, int d, int e, Object[] args, int g) {
        switch (selectorA + selectorB) {
            case 17: {
                // The crop effect: the crop Rect of the frame and the frame's Size.
                ImportDispatcher view = (ImportDispatcher) args[0];
                view.cropRect = (Rect) args[1];
                view.cropSize = (Size) args[2];
                return null;
            }
            default:
                throw new IllegalArgumentException();
        }
    }

    /** The camera may open once the surface its frames are drawn on exists. */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        Runnable delegate = permissionsDelegate;
        if (delegate != null) {
            post(delegate);
        }
    }

    public void setPermissionsDelegate(Runnable delegate) {
        permissionsDelegate = delegate;
    }

    /** The camera preview is sized to the view. */
    public Size getCameraPreviewSize() {
        return new Size(getWidth(), getHeight());
    }

    public boolean getLAEndAnimationFlag() {
        return laEndAnimationFlag;
    }

    public void setLAEndAnimationFlag(boolean flag) {
        laEndAnimationFlag = flag;
    }

    public void setInnerBlurProgress(float progress) {
        innerBlurProgress = progress;
    }

    public void setNaturalFilterStyle(JalleLor.ReadMode style) {
        naturalFilterStyle = style;
    }

    /** No frame is drawn after this. */
    public void stop() {
        stopped = true;
    }

    private final class FrameRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            if (!stopped) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        }
    }
}
