package nl.galtatia.analytics.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.UUID;

import org.junit.Test;

/** The analytics event models carry their JSON names through Gson's @SerializedName. */
public class AnalyticsModelJsonTest {

    @Test
    public void eventModelsUseTheirJsonNames() {
        Gson gson = new Gson();
        UUID id = UUID.fromString("00000000-0000-0000-0000-000000000001");
        JsonObject event = gson.toJsonTree(new BaseEvent(id, "FlowStarted", 1, BaseEvent.Source.ReadIDPeriodSDKPeriodUI, 7, 1000L))
                .getAsJsonObject();
        assertEquals("ReadID.SDK.UI", event.get("source").getAsString());
        assertEquals(id.toString(), event.get("id").getAsString());
        assertEquals(7, event.get("sourceSequenceNumber").getAsInt());

        JsonObject field = gson.toJsonTree(new FieldInfo(null, FieldInfo.Presence.NOT_PRESENT, 12, null, null)).getAsJsonObject();
        assertEquals(12, field.get("size").getAsInt());
        assertEquals("NOT_PRESENT", field.get("presence").getAsString());
        assertEquals(BaseEvent.Source.ReadIDPeriodServer,
                gson.fromJson("{\"source\":\"ReadID.Server\"}", BaseEvent.class).getSource());
    }
}
