package com.rentania.sk;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The plugin's start-VIZ message, from the app's start to its answer: the SDK's activity gets the flow's session from
 * the document server (over HTTPS), shows the scan instructions, its scan screen takes the ID card's MRZ side from
 * the capture view's stand-in and ends the flow (the plugin asks for no confirmation or result screen), and the
 * plugin answers the Dart side with the MRZ read on the page (PageCapture).
 */
@RunWith(RobolectricTestRunner.class)
public class VizFlowTest {

    @Test
    public void vizFlowAnswersWithTheMrzOfTheCapturedPage() throws Exception {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            AtomicReference<Object> reply = new AtomicReference<>();
            PageCapture.capturePage(main.get(), (message, answer) -> reply.set(answer));
            // [VizResult: session id, MRZ lines]
            List<?> answer = (List<?>) ((List<?>) reply.get()).get(0);
            assertEquals(PageCapture.MRZ, answer.get(1));
        }
    }
}
