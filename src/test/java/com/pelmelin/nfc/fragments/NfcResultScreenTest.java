package com.pelmelin.nfc.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.ReadIDUI;
import com.pelmelin.core.configuration.DocumentInfo;
import com.pelmelin.core.configuration.DocumentType;
import com.pelmelin.core.configuration.ICAONFCAccessKey;
import com.pelmelin.nfc.flows.NFCOnlyFlow;
import com.pelmelin.nfc.results.NFCResult;
import com.smart_id.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import activities.PortraitActivity;
import nl.galtatia.mrtd.model.ICAODocumentContent;
import nl.galtatia.mrtd.model.ReadIDSession;
import unnamed.NfcResultFragment;

/** The NFC result screen shows the MRZ read from the chip, and its button ends the flow with the result. */
@RunWith(RobolectricTestRunner.class)
public class NfcResultScreenTest {

    @After
    public void clear() {
        ReadIDUI.clearAllData();
    }

    @Test
    public void showsTheChipsMrzAndHandsBackTheResult() {
        String line1 = "P<NLDDE<BRUIJN<<WILLEKE<LISELOTTE<<<<<<<<<<<";
        String line2 = "SPECI20142NLD6503101F2403096999999990<<<<<84";
        ReadIDSession session = new ReadIDSession();
        ICAODocumentContent content = new ICAODocumentContent();
        content.setMrzString(line1 + line2);
        session.setDocumentContent(content);
        NFCOnlyFlow flow = new NFCOnlyFlow(new ICAONFCAccessKey("SPECI2014", "650310", "240309", DocumentType.PASSPORT),
                new DocumentInfo("P<", "NLD", "650310", "240309"));
        ReadIDData.INSTANCE.setFlow(flow);
        ReadIDData.INSTANCE.setNfcAccessKey$app(flow.getNFCAccessKey());
        ReadIDData.INSTANCE.setReadIDSession$app(session);
        NFCResult result = new NFCResult(session, null, null);
        ReadIDData.INSTANCE.setResult(result);

        try (ActivityController<PortraitActivity> controller = Robolectric.buildActivity(PortraitActivity.class).setup()) {
            PortraitActivity activity = controller.get();
            // The activity opens the flow's loading screen itself; past its 500 ms navigation block.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            activity.goTo(NfcResultFragment.class, true, null, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(line1 + "\n" + line2, ((TextView) activity.findViewById(R.id.tvMrz)).getText().toString());

            // Past the activity's 500 ms navigation block.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            activity.findViewById(R.id.btnPrimary).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
        assertSame(result, ReadIDUI.getResult(NFCResult.class, null));
    }
}
