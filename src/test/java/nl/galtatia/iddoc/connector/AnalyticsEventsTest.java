package nl.galtatia.iddoc.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

import nl.galtatia.iddoc.connector.model.ClientServerReadIDSession;
import nl.galtatia.logging.android.RemoteLogger;
import nl.galtatia.logging.data.LogMessage;
import nl.galtatia.mrtd.model.ReadIDSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A client-server session sends its read's log message to the document server's analytics endpoint, when the server allows it. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest extends DocumentServerSetup {

    /** A session from the server, through the session's own start (its answer comes on the main looper). */
    private ClientServerReadIDSession newSession() throws Exception {
        ReadIDSession[] session = new ReadIDSession[1];
        ClientServerReadIDSession.Companion.createSession(RuntimeEnvironment.getApplication(), configuration,
                s -> session[0] = s, e -> { throw new AssertionError(e); });
        for (int i = 0; i < 400 && session[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull(session[0]);
        return (ClientServerReadIDSession) session[0];
    }

    private List<JsonObject> eventsAfterWaiting(String sessionId, long millis) throws InterruptedException {
        List<JsonObject> events = server.analyticsEvents(sessionId);
        for (long waited = 0; events.isEmpty() && waited < millis; waited += 10) {
            Thread.sleep(10);
            events = server.analyticsEvents(sessionId);
        }
        return events;
    }

    @Test
    public void nothingIsSentWhenTheServerAllowsNoAnalytics() throws Exception {
        ClientServerReadIDSession session = newSession();
        LogMessage message = new LogMessage();
        message.setIdentifier(UUID.fromString(session.getSessionId()));

        session.sendAnalytics(message);

        assertTrue(eventsAfterWaiting(session.getSessionId(), 500).isEmpty());
    }

    /** RemoteLogger, made for the session as the program makes it, logs the app and device into the session's message and sends it through the session. */
    @Test
    public void theRemoteLoggersMessageReachesTheServerThroughItsSession() throws Exception {
        server.setClientSetting("analyticsEnabled", true);
        ClientServerReadIDSession session = newSession();

        RemoteLogger.create(RuntimeEnvironment.getApplication(), session).send();

        List<JsonObject> events = eventsAfterWaiting(session.getSessionId(), 5_000);
        assertEquals(1, events.size());
        JsonObject event = events.get(0);
        assertEquals(session.getSessionId(), event.get("identifier").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), event.getAsJsonObject("app").get("packageName").getAsString());
        assertEquals("android", event.getAsJsonObject("deviceInfo").get("platform").getAsString());
    }
}
