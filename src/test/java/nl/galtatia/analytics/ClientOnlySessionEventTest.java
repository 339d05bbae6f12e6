package nl.galtatia.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.UUID;

import nl.galtatia.analytics.models.App;
import nl.galtatia.analytics.models.Device;
import nl.galtatia.analytics.models.LibFeature;
import nl.galtatia.analytics.models.SessionCreatedSdkData;
import nl.galtatia.analytics.models.SessionCreatedSdkEvent;
import nl.galtatia.analytics.models.SessionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A session made on the device reports its creation with the app, the library (no server) and the device. */
@RunWith(RobolectricTestRunner.class)
public class ClientOnlySessionEventTest {

    @Test
    public void sessionCreatedEventDescribesAppLibraryAndDevice() {
        String sessionId = UUID.randomUUID().toString();
        AnalyticsManager.Companion.getPendingEvents$app().clear();
        ClientOnlyAnalyticsManager.INSTANCE.sendSessionCreatedSdkEvent(sessionId, RuntimeEnvironment.getApplication(),
                Collections.singletonMap("vulkan", new LibFeature("false")));

        SessionEvent sent = AnalyticsManager.Companion.getPendingEvents$app().poll();
        assertTrue(sent instanceof SessionCreatedSdkEvent);
        assertEquals(UUID.fromString(sessionId), sent.getSessionId());
        SessionCreatedSdkData data = ((SessionCreatedSdkEvent) sent).getData();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), data.getApp().getPackageName());
        assertEquals(App.MultiplatformFramework.FLUTTER, data.getApp().getMultiplatformFramework());
        assertNull(data.getLib().getBaseUrl());
        assertNull(data.getLib().getServerAuthenticationMethod());
        assertEquals("false", data.getLib().getFeatures().get("vulkan").getValue());
        assertTrue(data.getDevice().getFeatures().contains(Device.Features.PHONE));
        assertEquals("android", data.getDevice().getPlatform());
    }
}
