package com.rentania.sk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;

import com.smart_id.R;

import java.time.Duration;
import java.util.List;
import java.util.function.BiConsumer;

import nl.galtatia.mrtd.model.CaptureMode;
import nl.galtatia.mrtd.model.Feature;
import nl.galtatia.mrtd.model.Features;
import nl.galtatia.mrtd.model.QualityCriteria;
import nl.galtatia.ocr.engine.OCRResult;
import nl.galtatia.ocr.engine.mrz.MachineReadableZone;
import nl.galtatia.ocr.vizcapture.api.CaptureResult;
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration;
import nl.galtatia.ocr.vizcapture.api.QRCodeResult;

import org.robolectric.RuntimeEnvironment;

import unnamed.VizAnimationFragment;
import unnamed.VizScanFragment;

/**
 * The plugin's start-VIZ message (an ID card's MRZ side, the start example's and VizFlowTest's), run as a
 * ReadingFlow with the camera allowed: the user reads the scan instructions the flow shows on first use, the capture
 * view's stand-in hands the scan screen the card's MRZ side (the ICAO specimen) as the camera and engine would, the
 * flow ends, and the plugin answers the Dart side with the session and the page's MRZ.
 */
final class PageCapture {
    static final List<String> MRZ = List.of(
            "I<UTOD231458907<<<<<<<<<<<<<<<", "7408122F1204159UTO<<<<<<<<<<<6", "ERIKSSON<<ANNA<MARIA<<<<<<<<<<");

    private PageCapture() {
    }

    /** The card's MRZ side as the capture engine gives it: an image and the MRZ read on it. */
    private static final class IdCardBack implements CaptureResult {
        private final Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

        public CaptureMode getCaptureMode() { return CaptureMode.AUTOMATIC; }
        public PageCaptureConfiguration getPageCaptureConfiguration() { return PageCaptureConfiguration.IDENTITY_CARD_TD1_BACK; }
        public Bitmap getDocumentImage() { return image; }
        public Features getFeatures() { return null; }
        public QualityCriteria getQualityCriteria() { return null; }
        public MachineReadableZone getMachineReadableZone() { return new OCRResult(MRZ.toArray(new String[0]), null, null, null, null); }
        public QRCodeResult getQrCodeResult() { return null; }
        public Long getDocumentFirstSeenAfter() { return null; }
        public Long getDocumentCapturedAfter() { return null; }
        public int getNumberOfFullResAttempts() { return 1; }
        public Bitmap extractFeature(Feature feature) { return null; }
    }

    /** Sends startVizFlow from the Dart side of the started MainActivity and gives the message and the plugin's answer to out. */
    static void capturePage(MainActivity main, BiConsumer<DartExample.Message, Object> out) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ReadingFlow.run(main, "startVizFlow", DartExample.vizFlow(), activity -> {
            // Each screen shown blocks navigation for 500 ms; the user reads the instructions and goes on.
            ReadingFlow.screen(activity, VizAnimationFragment.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            activity.findViewById(R.id.primaryButton).performClick();
            VizScanFragment scan = ReadingFlow.screen(activity, VizScanFragment.class);
            // The screen starts the capture 500 ms after it starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            scan.getViewBinding().getVizCaptureView().pageCaptured(new IdCardBack());
        }, out);
    }
}
