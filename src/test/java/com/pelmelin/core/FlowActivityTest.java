package com.pelmelin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import com.pelmelin.core.configuration.InternalDocumentType;
import com.pelmelin.core.configuration.PageType;
import com.pelmelin.core.fragments.Cancel;
import com.pelmelin.core.fragments.Finish;
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow;
import com.pelmelin.nfc.results.NFCResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import activities.PortraitActivity;
import nl.galtatia.mrtd.model.ReadIDSession;

import static org.robolectric.Shadows.shadowOf;

/** A flow's activity opens with its base screen; Finish and Cancel end it with the result the caller reads. */
@RunWith(RobolectricTestRunner.class)
public class FlowActivityTest {

    @After
    public void clear() {
        ReadIDUI.clearAllData();
    }

    private static VIZOnlyOnePageFlow flow() {
        VIZOnlyOnePageFlow flow = new VIZOnlyOnePageFlow();
        flow.setAllowedPageTypes(PageType.IDENTITY_CARD_TD1_FRONT, PageType.PASSPORT_DATA_PAGE_FRONT);
        return flow;
    }

    @Test
    public void finishReturnsOkAndTheStoredResult() {
        ReadIDData.INSTANCE.setFlow(flow());
        NFCResult result = new NFCResult(new ReadIDSession(), null, null);
        ReadIDData.INSTANCE.setResult(result);
        try (ActivityController<PortraitActivity> controller = Robolectric.buildActivity(PortraitActivity.class).setup()) {
            PortraitActivity activity = controller.get();
            // The activity opens the flow's first screen itself; past the 500 ms navigation block.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            activity.goTo(Finish.class, false, null, null);
            ShadowActivity shadow = shadowOf(activity);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        }
        assertSame(result, ReadIDUI.getResult(NFCResult.class, null));
        ReadIDUI.clearAllData();
        assertEquals(java.util.Arrays.asList(InternalDocumentType.IDENTITY_CARD_TD1, InternalDocumentType.PASSPORT),
                ReadIDData.INSTANCE.getInternalDocumentTypes$app());
        assertNull(ReadIDUI.getResult(NFCResult.class, null));
    }

    @Test
    public void cancelReturnsCanceledWithoutResult() {
        ReadIDData.INSTANCE.setFlow(flow());
        try (ActivityController<PortraitActivity> controller = Robolectric.buildActivity(PortraitActivity.class).setup()) {
            PortraitActivity activity = controller.get();
            activity.backTo(Cancel.class);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
        assertNull(ReadIDUI.getResult(NFCResult.class, null));
    }
}
