package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nfcchip.IcaoChipStandIn;
import nl.galtatia.mrtd.model.AccessControlAttempt;
import nl.galtatia.mrtd.model.AccessControlStatus;
import nl.galtatia.mrtd.model.ReadIDSession;
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.jmrtd.BACKey;
import org.jmrtd.PassportService;
import org.jmrtd.lds.CardAccessFile;
import org.jmrtd.lds.LDSFile;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.MRZInfo;
import org.junit.Test;

/** Reads a chip through the primary access control step: BAC against the chip stand-in, then DG1. */
public class ChipReadTest {
    private static final String MRZ =
        "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<L898902C36UTO7408122F1204159ZE184226B<<<<<10";

    private static Map<Short, byte[]> lds(DG1File dg1, boolean offersPace) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair signer = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Document Signer,C=UT");
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
            new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(0L),
                new Date(System.currentTimeMillis() + 86400000L), name, signer.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(signer.getPrivate())));
        DG15File dg15 = new DG15File(generator.generateKeyPair().getPublic());
        Map<Integer, byte[]> hashes = new HashMap<>();
        hashes.put(1, MessageDigest.getInstance("SHA-256").digest(dg1.getEncoded()));
        hashes.put(15, MessageDigest.getInstance("SHA-256").digest(dg15.getEncoded()));
        Map<Short, byte[]> files = new HashMap<>();
        files.put(PassportService.EF_COM,
            new COMFile("1.7", "4.0.0", new int[] {LDSFile.EF_DG1_TAG, LDSFile.EF_DG15_TAG}).getEncoded());
        files.put(PassportService.EF_DG1, dg1.getEncoded());
        files.put(PassportService.EF_DG15, dg15.getEncoded());
        if (offersPace) {
            files.put(PassportService.EF_CARD_ACCESS, new CardAccessFile(Collections.<SecurityInfo>singleton(new PACEInfo(
                SecurityInfo.ID_PACE_ECDH_GM_AES_CBC_CMAC_128, 2, PACEInfo.PARAM_ID_ECP_NIST_P256_R1))).getEncoded());
        }
        files.put(PassportService.EF_SOD,
            new SODFile("SHA-256", "SHA256withRSA", hashes, signer.getPrivate(), certificate).getEncoded());
        return files;
    }

    private static ReadingContext read(String documentNumber, ReadIDSession session, boolean pace) throws Exception {
        MRZInfo mrzInfo = new MRZInfo(MRZ);
        IcaoChipStandIn chip = new IcaoChipStandIn(lds(new DG1File(mrzInfo), pace),
            mrzInfo.getDocumentNumber(), mrzInfo.getDateOfBirth(), mrzInfo.getDateOfExpiry());
        PassportService service = new PassportService(chip, 256, 223, false, true);
        service.open();
        ReadingContext context = new ReadingContext(service, session, (level, throwable) -> { });
        AccessControlConfig config = new AccessControlConfig(pace, true, true, true,
            ChipReadSettings.MappingOrder.PREFER_GM_OVER_CAM_OVER_IM, ChipReadSettings.AgreementOrder.PREFER_ECDH_OVER_DH);
        new PrimaryAccessControlStep(config,
            new BACKey(documentNumber, mrzInfo.getDateOfBirth(), mrzInfo.getDateOfExpiry()),
            (cardSecurity, result, messaging) -> { }).onResult(context);
        return context;
    }

    @Test
    public void readsDg1AfterBac() throws Exception {
        ReadIDSession session = new ReadIDSession();
        ReadingContext context = read("L898902C3", session, false);

        assertEquals(AccessControlStatus.Verdict.PRESENT_SUCCEEDED, context.getPaceState().getInitial());
        assertEquals(ChipReadStatus.READING, context.getStatus());
        byte[] dg1 = new DG1File(context.getSession().getInputStream(PassportService.EF_DG1, 223)).getEncoded();
        assertEquals(MRZ, new DG1File(new ByteArrayInputStream(dg1)).getMRZInfo().toString().replace("\n", ""));
        SODFile sod = new SODFile(context.getSession().getInputStream(PassportService.EF_SOD, 223));
        assertArrayEquals(sod.getDataGroupHashes().get(1), MessageDigest.getInstance("SHA-256").digest(dg1));
        // The BAC run is audited into the session's NFC state, which the next read request reads.
        NfcState state = (NfcState) ReadIDSessionInternalStateProxy.getInternalState(session, "NFCState");
        assertEquals(AccessControlStatus.Verdict.PRESENT_SUCCEEDED, state.getStatuses().lastEntry().getValue().getVerdict());
    }

    @Test
    public void wrongKeyIsDeniedAndAudited() throws Exception {
        ReadIDSession session = new ReadIDSession();
        ReadingContext context = read("L898902C4", session, false);

        assertEquals(ChipReadStatus.FAILED_FATAL, context.getStatus());
        assertEquals(ChipReadStatus.Outcome.ACCESS_DENIED, context.getStatus().status);
        NfcState state = (NfcState) ReadIDSessionInternalStateProxy.getInternalState(session, "NFCState");
        AccessControlAttempt bac = state.getStatuses().lastEntry().getValue();
        assertEquals(AccessControlStatus.Verdict.PRESENT_FAILED, bac.getVerdict());
        assertEquals(AccessControlStatus.ReasonCode.INSUFFICIENT_CREDENTIALS, bac.getReasonCode());
        assertTrue(context.getEvents().getEntries().stream()
            .anyMatch(entry -> entry.contains("PRIMARY_ACCESS_CONTROL_BAC_FAILED_ACCESS_DENIED")));
        assertNull(context.getPaceState().getPaceResult());
    }

    @Test
    public void refusedPaceFallsBackToBac() throws Exception {
        ReadIDSession session = new ReadIDSession();
        ReadingContext context = read("L898902C3", session, true);

        assertEquals(AccessControlStatus.Verdict.PRESENT_FAILED, context.getPaceState().getCurrent());
        assertEquals(AccessControlStatus.Verdict.PRESENT_SUCCEEDED, context.getPaceState().getInitial());
        assertEquals(ChipReadStatus.READING, context.getStatus());
        NfcState state = (NfcState) ReadIDSessionInternalStateProxy.getInternalState(session, "NFCState");
        assertEquals(2, state.getStatuses().size());
        assertEquals(MRZ, new DG1File(context.getSession().getInputStream(PassportService.EF_DG1, 223))
            .getMRZInfo().toString().replace("\n", ""));
    }

    @Test
    public void paceInfoFollowsPreferences() {
        PACEInfo dhGm = new PACEInfo(SecurityInfo.ID_PACE_DH_GM_AES_CBC_CMAC_128, 2, PACEInfo.PARAM_ID_GFP_2048_256);
        PACEInfo ecdhIm = new PACEInfo(SecurityInfo.ID_PACE_ECDH_IM_AES_CBC_CMAC_128, 2, PACEInfo.PARAM_ID_ECP_NIST_P256_R1);
        PACEInfo ecdhGm = new PACEInfo(SecurityInfo.ID_PACE_ECDH_GM_AES_CBC_CMAC_128, 2, PACEInfo.PARAM_ID_ECP_NIST_P256_R1);
        List<SecurityInfo> infos = Arrays.asList(dhGm, ecdhIm, ecdhGm);

        assertEquals(ecdhGm, SecurityInfoSelection.minPaceInfo(infos,
            ChipReadSettings.MappingOrder.PREFER_GM_OVER_CAM_OVER_IM, ChipReadSettings.AgreementOrder.PREFER_ECDH_OVER_DH));
        assertEquals(dhGm, SecurityInfoSelection.minPaceInfo(infos,
            ChipReadSettings.MappingOrder.PREFER_GM_OVER_IM_OVER_CAM, ChipReadSettings.AgreementOrder.PREFER_DH_OVER_ECDH));
        assertEquals(ecdhIm, SecurityInfoSelection.minPaceInfo(infos,
            ChipReadSettings.MappingOrder.PREFER_IM_OVER_GM_OVER_CAM, ChipReadSettings.AgreementOrder.PREFER_DH_OVER_ECDH));
    }
}
