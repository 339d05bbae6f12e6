package com.rentania.sk;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import nl.galtatia.mrtd.model.VerificationStatus;
import nl.galtatia.mrtd.model.VerificationStatus.Verdict;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The plugin's start-NFC message, from the app's start to its answer: the SDK's activity gets the flow's session
 * from the document server (over HTTPS), its read screen reads the chip stand-in held to the phone and verifies it
 * against the flow's test CSCA, ends the flow (the plugin asks for no result screen), and the plugin answers the Dart
 * side with the data read from the chip (ChipReading).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChipReading.ChipOnTheReader.class)
public class NfcFlowTest {

    @Test
    public void nfcFlowAnswersWithTheDataReadFromTheChip() throws Exception {
        ChipReading.phoneWithNfc();
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            AtomicReference<Object> reply = new AtomicReference<>();
            VerificationStatus status = ChipReading.readChip(main.get(), (message, answer) -> reply.set(answer));
            // [NfcResult: session id, identity data: document code, number, expiry, issuer, nationality, name, ...]
            List<?> answer = (List<?>) ((List<?>) reply.get()).get(0);
            List<?> identity = (List<?>) answer.get(1);
            assertEquals(List.of("L898902C3", "ERIKSSON"), List.of(identity.get(1), identity.get(7)));
            assertEquals(List.of(Verdict.PRESENT_SUCCEEDED, Verdict.PRESENT_SUCCEEDED, Verdict.PRESENT_SUCCEEDED),
                    List.of(status.getHT(), status.getDS(), status.getCS()));
        }
    }
}
