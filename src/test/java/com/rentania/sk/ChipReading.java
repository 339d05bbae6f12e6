package com.rentania.sk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.ReadIDUI;
import com.pelmelin.core.ServiceLocator;
import com.pelmelin.core.flows.base.NFCFlowInterface;
import com.pelmelin.nfc.results.NFCResult;

import io.flutter.plugin.common.BasicMessageChannel;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import localserver.LocalDocumentServer;
import localserver.TlsFront;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import nfcchip.SignedLds;
import nl.galtatia.mrtd.model.VerificationStatus;

import org.jmrtd.lds.icao.MRZInfo;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.NfcReadFragment2;

/**
 * The plugin's start-NFC message with a passport's chip held to the phone (the start example's and NfcFlowTest's):
 * the document server's replacement (behind its HTTPS front) gives the SDK's activity the flow's session, its read
 * screen reads the chip stand-in (BAC, chip authentication; the LDS of SignedLds: DG1, DG2, DG14 and an SOD under a
 * test CSCA that the flow trusts), verifies it and ends the flow, and the plugin answers the Dart side with the data
 * read from the chip. Runs under Robolectric with ChipOnTheReader among the shadows.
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
        Application application = RuntimeEnvironment.getApplication();
        Properties properties = new Properties();
        try (InputStream in = application.getAssets().open("document_server.properties")) {
            properties.load(in);
        }
        URL backend = new URL(properties.getProperty("connectorBaseUrl"));
        LocalDocumentServer server = new LocalDocumentServer(backend.toString());
        TlsFront front = new TlsFront(backend.getPort() + 1, backend.getProtocol() + "://" + backend.getHost() + ":" + backend.getPort());
        SSLSocketFactory platformSockets = HttpsURLConnection.getDefaultSSLSocketFactory();
        server.start();
        try {
            front.start();
            HttpsURLConnection.setDefaultSSLSocketFactory(front.trustingSocketFactory());
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(application);
            shadowOf(adapter).setEnabled(true);
            SignedLds lds = new SignedLds(MRZ, true); // with DG14: the chip runs chip authentication
            MRZInfo mrz = lds.getMrz();
            ChipOnTheReader.chip = lds.chip();
            ChipOnTheReader.chip.open();
            // Fresh repositories (the process-wide ones may hold an earlier run's); the device's animations are off,
            // else the read screen's looping instruction animation keeps the looper busy without end.
            ServiceLocator.INSTANCE.init$app(application, true);
            Settings.Global.putFloat(application.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
            DartExample.Message message = new DartExample.Message(DartExample.READ_ID + "startNfcFlow", DartExample.READ_ID_CODEC, List.of(
                    DartExample.flowSettings(new URL("https", backend.getHost(), backend.getPort() + 1, backend.getFile()).toString()),
                    DartExample.nfcFlow(mrz.getDocumentNumber(), mrz.getDateOfBirth(), mrz.getDateOfExpiry())));
            AtomicReference<Object> reply = new AtomicReference<>();
            VerificationStatus verdicts;
            new BasicMessageChannel<>(main.getFlutterEngine().getDartExecutor().getDartSide(), message.channel,
                    DartExample.READ_ID_CODEC).send(message.payload, reply::set);
            shadowOf(Looper.getMainLooper()).idle();
            // The flow that the plugin started trusts the test CSCA (the plugin's messages carry none).
            ((NFCFlowInterface) ReadIDData.INSTANCE.getFlow()).getTrustedCertStores().add(lds.trustStore());
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();

            @SuppressWarnings("unchecked")
            Class<? extends Activity> sdkActivity = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
            try (ActivityController<? extends Activity> reading = Robolectric.buildActivity(sdkActivity, started.intent).create()) {
                // The activity ignores navigation for 500 ms after it opens its loading screen.
                ShadowSystemClock.advanceBy(Duration.ofMillis(600));
                reading.start().postCreate(null).resume().visible();
                FragmentActivity activity = (FragmentActivity) reading.get();
                // The session comes from the server; the read screen then waits for the chip in reader mode.
                waitFor(() -> shadowOf(adapter).isInReaderMode()
                        && activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NfcReadFragment2));
                shadowOf(adapter).dispatchTagDiscovered(Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L));
                waitFor(activity::isFinishing);
                verdicts = ReadIDUI.getResult(NFCResult.class, shadowOf(activity).getResultIntent()).getReadIDSession()
                        .getNFCSession().getVerificationStatus();
                shadowOf(main).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            shadowOf(Looper.getMainLooper()).idle();
            out.accept(message, reply.get());
            return verdicts;
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(platformSockets);
            front.stop();
            server.stop();
            ReadIDUI.clearAllData();
        }
    }

    /** Runs the main looper (10 ms of its clock a turn) while the other threads work, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the chip's read did not get this far");
        }
    }
}
