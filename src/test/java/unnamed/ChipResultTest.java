package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.ReadIDUI;
import com.pelmelin.core.configuration.DocumentInfo;
import com.pelmelin.core.configuration.DocumentType;
import com.pelmelin.core.configuration.ICAONFCAccessKey;
import com.pelmelin.core.fragments.Finish;
import com.pelmelin.nfc.flows.NFCOnlyFlow;
import com.pelmelin.nfc.results.NFCResult;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import activities.PortraitActivity;
import nfcchip.IcaoChipStandIn;
import nl.galtatia.mrtd.model.ConsolidatedDocumentContentContributor;
import nl.galtatia.mrtd.model.ConsolidatedIdentityData;
import nl.galtatia.mrtd.model.ICAODocumentContentBuilder;
import nl.galtatia.mrtd.model.ReadIDSession;

import org.jmrtd.BACKey;
import org.jmrtd.PassportService;
import org.jmrtd.lds.LDSFile;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.MRZInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The holder data of the chip's DG1, read after BAC from the chip stand-in, comes back from the NFC flow's
 * activity as the identity data the plugin sends to the app. The step that turns DG1 into the session's
 * document content (the read steps after the access control) is out of the build; its few builder calls stand here.
 */
@RunWith(RobolectricTestRunner.class)
public class ChipResultTest {
    private static final String MRZ =
        "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<L898902C36UTO7408122F1204159ZE184226B<<<<<10";

    @After
    public void clear() {
        ReadIDUI.clearAllData();
    }

    @Test
    public void holderDataOfTheChipComesBackToTheApp() throws Exception {
        MRZInfo mrz = new MRZInfo(MRZ);
        Map<Short, byte[]> lds = new HashMap<>();
        lds.put(PassportService.EF_COM, new COMFile("1.7", "4.0.0", new int[] {LDSFile.EF_DG1_TAG}).getEncoded());
        lds.put(PassportService.EF_DG1, new DG1File(mrz).getEncoded());
        PassportService service = new PassportService(
            new IcaoChipStandIn(lds, mrz.getDocumentNumber(), mrz.getDateOfBirth(), mrz.getDateOfExpiry()), 256, 223, false, true);
        service.open();
        ReadIDSession session = new ReadIDSession();
        ReadingContext context = new ReadingContext(service, session, (level, throwable) -> { });
        new PrimaryAccessControlStep(new AccessControlConfig(false, true, true, true,
                ChipReadSettings.MappingOrder.PREFER_GM_OVER_CAM_OVER_IM, ChipReadSettings.AgreementOrder.PREFER_ECDH_OVER_DH),
            new BACKey(mrz.getDocumentNumber(), mrz.getDateOfBirth(), mrz.getDateOfExpiry()),
            (cardSecurity, result, messaging) -> { }).onResult(context);

        MRZInfo read = new DG1File(context.getSession().getInputStream(PassportService.EF_DG1, 223)).getMRZInfo();
        session.setDocumentContent(new ICAODocumentContentBuilder()
            .withDocumentCode(read.getDocumentCode()).withNationality(read.getNationality())
            .withDocumentNumber(read.getDocumentNumber()).withPrimaryIdentifier(read.getPrimaryIdentifier())
            .withDateOfBirth(read.getDateOfBirth()).withDateOfExpiry(read.getDateOfExpiry()).build());
        ConsolidatedIdentityData identity = new ConsolidatedIdentityData();
        ConsolidatedDocumentContentContributor.contributeTo(identity, session);
        session.setConsolidatedIdentityData(identity);

        NFCOnlyFlow flow = new NFCOnlyFlow(new ICAONFCAccessKey(mrz.getDocumentNumber(), mrz.getDateOfBirth(),
            mrz.getDateOfExpiry(), DocumentType.PASSPORT), new DocumentInfo("P<", "UTO", "740812", "120415"));
        ReadIDData.INSTANCE.setFlow(flow);
        ReadIDData.INSTANCE.setNfcAccessKey$app(flow.getNFCAccessKey());
        ReadIDData.INSTANCE.setDocumentInfo$app(flow.getDocumentInfo());
        ReadIDData.INSTANCE.setResult(new NFCResult(session, null, null));
        int resultCode;
        try (ActivityController<PortraitActivity> controller = Robolectric.buildActivity(PortraitActivity.class).setup()) {
            // The activity opens the flow's loading screen itself; past its 500 ms navigation block.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            controller.get().goTo(Finish.class, false, null, null);
            resultCode = shadowOf(controller.get()).getResultCode();
        }

        ReadIdMessages.IdentityData sent = ConfigurationMapper.toIdentityParcel(
            ReadIDSupport.extractNfcSession(resultCode, null, false, false).getConsolidatedIdentityData());
        assertEquals("L898902C3", sent.getDocumentNumber());
        assertEquals("ERIKSSON", sent.getPrimaryIdentifier());
        assertEquals("P", sent.getDocumentCode());
        assertEquals("UTO", sent.getNationality());
        assertEquals("740812", sent.getDateOfBirth());
        assertEquals("120415", sent.getDateOfExpiry());
        assertEquals('P', (char) identity.getDocumentType().getValue());
    }
}
