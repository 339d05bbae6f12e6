package nl.galtatia.nfcjmrtd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nl.galtatia.mrtd.model.DocumentType;
import nl.galtatia.mrtd.model.MRTDConfiguration;
import nl.galtatia.mrtd.model.ReadIDSession;

import org.jmrtd.BACKey;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ReadRequestBuilderFactory;

/** A chip read request from the program's own builder: an ICAO MRZ key gives BAC; what the builder refuses. */
@RunWith(RobolectricTestRunner.class)
public class ReadRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void icaoKeyGivesBacRequestAndStaysWithTheSession() {
        ReadIDSession session = new ReadIDSession();
        BACKey key = new BACKey("L898902C3", "740812", "120415");
        List<MRTDReadRequest> requests = new ArrayList<>();
        MRTDReadRequestBuilder builder = new ReadRequestBuilderFactory().invoke(context)
            .withICAOMRZData("P<", "UTO", "740812", "120415");
        builder.build(session, key, requests::add);
        // A second build without a key reads the key that the first one stored in the session.
        builder.build(session, requests::add);

        assertEquals(2, requests.size());
        assertSame(key, requests.get(1).getAccessKey());
        MRTDConfiguration configuration = requests.get(0).getMrtdConfiguration();
        assertEquals(DocumentType.ICAO_MRTD, configuration.getDocumentType());
        assertEquals(Boolean.FALSE, configuration.getPaceEnabled());
        assertEquals(Boolean.TRUE, configuration.getBacByDefaultEnabled());
        assertEquals(Boolean.FALSE, configuration.getExtendedLengthAPDUEnabled());
    }

    @Test
    public void refusesWithoutDocumentTypeOrKey() {
        ReadIDSession session = new ReadIDSession();
        BACKey key = new BACKey("L898902C3", "740812", "120415");
        assertThrows(IllegalStateException.class,
            () -> new MRTDReadRequestBuilder(context).build(session, key, request -> { }));
        assertThrows(IllegalArgumentException.class,
            () -> new MRTDReadRequestBuilder(context).withICAOMRZData("P<", "UTO", "740812", "120415")
                .build(session, request -> { }));
    }
}
