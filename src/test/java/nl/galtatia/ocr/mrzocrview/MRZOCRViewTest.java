package nl.galtatia.ocr.mrzocrview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

import nl.galtatia.logging.android.RemoteLogger;
import nl.galtatia.mrtd.model.MRZType;
import nl.galtatia.mrtd.model.ReadIDSession;
import nl.galtatia.ocr.cameramanager.CameraManager;
import nl.galtatia.ocr.engine.OCREngineTest;
import nl.galtatia.ocr.engine.OCRResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import unnamed.OcrScript;

/**
 * The MRZ scan (job 3): Robolectric's camera hands preview frames to the view's CameraManager, which passes them to
 * the view's OCR worker and OCREngine. The recogniser kernel is a stand-in that leaves the boxes of a given zone, as
 * in OCREngineTest; the engine's voting and the view's check-digit criterion run for real.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {OCREngineTest.AllocationMemory.class, MRZOCRViewTest.Recogniser.class},
        instrumentedPackages = "unnamed.OcrScript")
public class MRZOCRViewTest {

    static final String[] MRZ = {
            "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<",
            "L898902C36UTO7408122F1204159ZE184226B<<<<<10"};

    private final List<OCRResult> results = new ArrayList<>();
    private final List<Boolean> visible = new ArrayList<>();

    private void scan(String[] zone, ReadIDSession session) throws InterruptedException {
        Recogniser.zone = zone;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MRZOCRView view = new MRZOCRView(activity);
        activity.setContentView(view);
        view.setListener(new MRZOCRView.OCRListener() {
            @Override public void onOCRResult(OCRResult result) { results.add(result); }
            @Override public void onCameraError(CameraManager.Error error) { throw new AssertionError(error); }
            @Override public void mrzVisible(boolean mrzVisible) { visible.add(mrzVisible); }
        });
        view.setReadIDSession(session);
        CameraManager cameraManager = ReflectionHelpers.getField(view, "cameraManager");
        TextureView preview = ReflectionHelpers.getField(cameraManager, "textureView");
        preview.setSurfaceTexture(new SurfaceTexture(0));
        assertTrue(view.start());

        Camera camera = ReflectionHelpers.getField(cameraManager, "camera");
        assertNotNull(camera);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (long end = System.currentTimeMillis() + 5000; results.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        view.stop();
    }

    @Test
    public void previewFramesOfAPassportGiveTheZoneToTheListenerAndTheSession() throws Exception {
        ReadIDSession session = new ReadIDSession();
        scan(MRZ, session);
        assertEquals(1, results.size());
        assertArrayEquals(MRZ, results.get(0).getLines());
        assertEquals(Boolean.TRUE, visible.get(0));
        assertEquals(MRZType.TD3, session.getOcrSession().getMRZType());
        assertNotNull(session.getConsolidatedIdentityData());
        // The view's logger keeps the scan's record in the session's log message, which a later logger of the session shares.
        assertEquals("TD3", RemoteLogger.create(RuntimeEnvironment.getApplication(), session).getLogMessage().getMrzOCR().documentType);
    }

    @Test
    public void aZoneWhoseCheckDigitsFailIsNotHandedOn() throws Exception {
        scan(new String[] {MRZ[0], MRZ[1].replace("7408122", "7408132")}, new ReadIDSession());
        assertTrue(results.isEmpty());
        assertEquals(Boolean.TRUE, visible.get(0));
    }

    /** The recogniser kernel's last step leaves the boxes of the zone given here, as OCREngineTest writes them. */
    @Implements(OcrScript.class)
    public static class Recogniser {
        static volatile String[] zone;
        @RealObject
        private OcrScript real;

        @Implementation
        public void a() {
            OCREngineTest.recognise(real, zone, -1);
        }
    }
}
