package com.rentania.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The ID-card NFC host API through MainActivity's engine: NFC state, a read that ends in the code's errors, and a card
 * (the card stand-in) that authenticates and refuses signing while its PIN2 is the default.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcReadControllerTest {

    private final List<Object> statuses = new ArrayList<>();

    private Object send(BinaryMessenger dart, String method, Object message) throws Exception {
        return new DartExample.Message(DartExample.ID_CARD + method, message)
                .send(dart, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    private BinaryMessenger dart(MainActivity activity) {
        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor().getDartSide();
        new BasicMessageChannel<>(dart, "dev.flutter.pigeon.id_card.IdCardFlutterApi.onStatusChanged", StandardMessageCodec.INSTANCE)
                .setMessageHandler((message, reply) -> {
                    statuses.add(((List<?>) ((List<?>) message).get(0)).get(0));
                    reply.reply(null);
                });
        return dart;
    }

    @Test
    public void withoutNfcTheReadFailsAsNotAvailable() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = dart(controller.get());
            assertEquals(List.of(List.of(2)), send(dart, "getNfcStatus", null));
            List<?> reply = (List<?>) send(dart, "getCertificate", List.of(List.of(0, "123456", 2000)));
            assertEquals("NFC_NOT_AVAILABLE", reply.get(0));
            // DISCOVERY_STARTED, FAILED, IDLE
            assertEquals(List.of(0, 5, 6), statuses);
        }
    }

    @Test
    public void noCardInTimeIsATimeoutAndStoppingCancels() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
            BinaryMessenger dart = dart(activity);
            assertEquals(List.of(List.of(0)), send(dart, "getNfcStatus", null));

            List<Object> replies = new ArrayList<>();
            new BasicMessageChannel<>(dart, DartExample.ID_CARD + "sign", StandardMessageCodec.INSTANCE)
                    .send(List.of(List.of(1, "AAAA", "12345", "123456", 1000)), replies::add);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals("TIMEOUT", ((List<?>) replies.get(0)).get(0));

            new BasicMessageChannel<>(dart, DartExample.ID_CARD + "authenticate", StandardMessageCodec.INSTANCE)
                    .send(List.of(List.of("https://origin", "nonce", "12345", "123456", 5000)), replies::add);
            send(dart, "stopDiscovery", null);
            assertEquals("CANCELLED", ((List<?>) replies.get(1)).get(0));
        }
    }

    @Test
    @Config(shadows = ChipReading.ChipOnTheReader.class)
    public void cardAuthenticatesForWebEidAndUnchangedPin2RefusesSigning() throws Exception {
        ChipReading.phoneWithNfc();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            BinaryMessenger dart = dart(controller.get());
            IdCardReading.holdCard(true);
            List<?> reply = (List<?>) IdCardReading.send(dart, "authenticate", List.of(List.of(
                    IdCardReading.ORIGIN, IdCardReading.NONCE, IdCardReading.PIN1, IdCardReading.CAN, 5000)));
            assertTrue(IdCardReading.authTokenVerifies((List<?>) ((List<?>) reply.get(0)).get(1)));

            IdCardReading.holdCard(false);
            reply = (List<?>) IdCardReading.send(dart, "sign", List.of(List.of(1, "AAAA", IdCardReading.PIN2, IdCardReading.CAN, 5000)));
            assertEquals("UNCHANGED_PIN2", reply.get(0));
        }
    }
}
