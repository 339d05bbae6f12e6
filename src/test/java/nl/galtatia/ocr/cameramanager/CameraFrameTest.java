package nl.galtatia.ocr.cameramanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The MRZ scan's camera side (job 3), as far as it runs here: the camera manager opens the back camera (Robolectric's
 * camera stands in for the device), queues two NV21 buffers of the preview size and hands each frame the camera delivers
 * to the OCR callback in display orientation. The OCR view behind that callback (MRZOCRView) is out; the engine's own
 * post-processing runs in OCREngineTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFrameTest {

    @Test
    public void aFrameOfTheBackCameraReachesTheOcrCallbackInDisplayOrientation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextureView preview = new TextureView(activity);
        preview.setSurfaceTexture(new SurfaceTexture(false));
        List<Object[]> frames = new ArrayList<>();
        List<CameraManager.Error> errors = new ArrayList<>();
        CameraManager manager = new CameraManager(activity, preview, null, null, CameraManager.ScaleMode.ASPECT_FILL, false,
                new CameraManager.Callback() {
                    @Override
                    public void onError(CameraManager.Error err) {
                        errors.add(err);
                    }

                    @Override
                    public void onPreviewFrame(byte[] data, int width, int height, int rot) {
                        frames.add(new Object[] {data, width, height, rot});
                    }
                }, false, 0);
        manager.start();
        assertTrue(errors.toString(), manager.isRunning());

        // portrait display, sensor turned by 90: the camera's 640x480 preview is 480x640 on screen
        ShadowCamera camera = shadowOf((Camera) ReflectionHelpers.getField(manager, "camera"));
        List<byte[]> buffers = camera.getAddedCallbackBuffers();
        assertEquals(2, buffers.size());
        assertEquals(480 * 640 * 3 / 2, buffers.get(0).length);

        byte[] frame = buffers.get(0);
        camera.invokePreviewCallback(frame);
        assertEquals(1, frames.size());
        assertSame(frame, frames.get(0)[0]);
        assertEquals(480, frames.get(0)[1]);
        assertEquals(640, frames.get(0)[2]);
        assertEquals(90, frames.get(0)[3]);

        manager.stop();
        assertTrue(camera.isReleased());
    }
}
