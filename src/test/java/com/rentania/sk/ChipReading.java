package com.rentania.sk;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.ReadIDUI;
import com.pelmelin.core.flows.base.NFCFlowInterface;
import com.pelmelin.nfc.results.NFCResult;

import java.io.IOException;
import java.util.function.BiConsumer;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import nfcchip.SignedLds;
import nl.galtatia.mrtd.model.VerificationStatus;

import org.jmrtd.lds.icao.MRZInfo;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import unnamed.NfcReadFragment2;

/**
 * The plugin's start-NFC message with a passport's chip held to the phone (the start example's and NfcFlowTest's), run
 * as a ReadingFlow: the SDK's activity's read screen reads the chip stand-in (BAC, chip authentication; the LDS of
 * SignedLds: DG1, DG2, DG14 and an SOD under a test CSCA that the flow trusts), verifies it and ends the flow, and the
 * plugin answers the Dart side with the data read from the chip. Runs under Robolectric with
 * ChipOnTheReader among the shadows.
 */
public final class ChipReading {
    private static final String MRZ =
            "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<L898902C36UTO7408122F1204159ZE184226B<<<<<10";

    private ChipReading() {
    }

    /** The phone's ISO-DEP link to the chip stand-in: what the reader sends, the chip answers. */
    @Implements(IsoDep.class)
    public static class ChipOnTheReader extends ShadowIsoDep {
        static CardService chip;

        @Implementation
        @Override
        protected byte[] transceive(byte[] data) throws IOException {
            try {
                return chip.transmit(new CommandAPDU(data)).getBytes();
            } catch (CardServiceException e) {
                throw new IOException(e);
            }
        }
    }

    /** Gives the phone NFC; before the app starts, since the system answers whether it has NFC once. */
    static void phoneWithNfc() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /**
     * On a phone with NFC (phoneWithNfc) turned on, sends startNfcFlow from the Dart side of the started MainActivity,
     * runs the SDK's activity it opens until the chip is read, hands its result back to MainActivity and gives the
     * message and the plugin's answer to out; returns the verdicts of the chip's verification that the app gets.
     */
    static VerificationStatus readChip(MainActivity main, BiConsumer<DartExample.Message, Object> out) throws Exception {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        shadowOf(adapter).setEnabled(true);
        SignedLds lds = new SignedLds(MRZ, true); // with DG14: the chip runs chip authentication
        MRZInfo mrz = lds.getMrz();
        ChipOnTheReader.chip = lds.chip();
        ChipOnTheReader.chip.open();
        VerificationStatus[] verdicts = new VerificationStatus[1];
        ReadingFlow.run(main, "startNfcFlow", DartExample.nfcFlow(mrz.getDocumentNumber(), mrz.getDateOfBirth(), mrz.getDateOfExpiry()), activity -> {
            // The flow that the plugin started trusts the test CSCA (the plugin's messages carry none).
            ((NFCFlowInterface) ReadIDData.INSTANCE.getFlow()).getTrustedCertStores().add(lds.trustStore());
            // The session comes from the server; the read screen then waits for the chip in reader mode.
            ReadingFlow.waitFor(() -> shadowOf(adapter).isInReaderMode()
                    && activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NfcReadFragment2));
            shadowOf(adapter).dispatchTagDiscovered(Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L));
            ReadingFlow.waitFor(activity::isFinishing);
            verdicts[0] = ReadIDUI.getResult(NFCResult.class, shadowOf(activity).getResultIntent()).getReadIDSession().getNFCSession().getVerificationStatus();
        }, out);
        return verdicts[0];
    }
}
