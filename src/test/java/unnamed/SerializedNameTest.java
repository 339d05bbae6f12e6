package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReport;
import ee.talrolor.smartid.dto.jsonrpc.RegisterDeviceProperties;

import org.junit.Test;

/** The registerDevice properties send the hardware key-store report under the wire name the server reads. */
public class SerializedNameTest {

    @Test
    public void hardwareReportTravelsAsHwCryptoTest() {
        RegisterDeviceProperties properties = new RegisterDeviceProperties();
        properties.setHardwareCryptoTestReport(new HardwareKeyStoreCapabilitiesReport());

        JsonObject json = new Gson().toJsonTree(properties).getAsJsonObject();

        assertFalse(json.has("hardwareKeyStoreCapabilitiesReport"));
        assertEquals("failed", json.getAsJsonObject("hwCryptoTest").get("aesKeyStore").getAsString());
    }
}
