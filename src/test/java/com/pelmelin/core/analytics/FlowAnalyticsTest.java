package com.pelmelin.core.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmelin.core.configuration.PageType;
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow;

import java.util.Arrays;
import java.util.UUID;

import nl.galtatia.analytics.AnalyticsManager;
import nl.galtatia.analytics.models.Configuration;
import nl.galtatia.analytics.models.FlowStartedDataFlow;
import nl.galtatia.analytics.models.FlowStartedEvent;
import nl.galtatia.analytics.models.SessionEvent;

import org.junit.Test;

/** The flow-started event names the flow and reports only the settings that are on. */
public class FlowAnalyticsTest {

    @Test
    public void flowStartedEventCarriesTheFlowsNameAndItsSetFlags() {
        VIZOnlyOnePageFlow flow = new VIZOnlyOnePageFlow();
        flow.setShouldShowDocumentSelection(true);
        flow.setPreventSessionCommit(true);
        flow.setShouldShowVIZResult(false);
        flow.setAllowedPageTypes(PageType.PASSPORT_DATA_PAGE_FRONT);
        String sessionId = UUID.randomUUID().toString();

        AnalyticsManager.Companion.getPendingEvents$app().clear();
        FlowAnalyticsManager.INSTANCE.sendFlowStartedEvent(sessionId, flow);

        SessionEvent sent = AnalyticsManager.Companion.getPendingEvents$app().poll();
        assertTrue(sent instanceof FlowStartedEvent);
        FlowStartedEvent event = (FlowStartedEvent) sent;
        assertEquals("ReadID.Flow.Started", event.getType());
        assertEquals(UUID.fromString(sessionId), event.getSessionId());
        FlowStartedDataFlow started = event.getData().getFlow();
        assertEquals(FlowStartedDataFlow.Name.VIZOnlyOnePageFlow, started.getName());
        assertEquals(flow.getInstanceId(), started.getInstanceId());
        assertEquals(Arrays.asList(Configuration.Flags.PREVENT_SESSION_COMMIT, Configuration.Flags.SHOULD_SHOW_DOCUMENT_SELECTION,
                        Configuration.Flags.SHOULD_SHOW_VIZ_CONFIRMATION, Configuration.Flags.IS_TOUCH_TO_FOCUS_ENABLED,
                        Configuration.Flags.SHOULD_SHOW_TORCH_BUTTON),
                started.getConfiguration().getFlags());
    }
}
