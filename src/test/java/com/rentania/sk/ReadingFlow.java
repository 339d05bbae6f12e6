package com.rentania.sk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.pelmelin.core.ReadIDUI;
import com.pelmelin.core.ServiceLocator;

import io.flutter.plugin.common.BasicMessageChannel;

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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * A start-flow message of the document-reading plugin, from the Dart side to the plugin's answer (ChipReading's and
 * PageCapture's): the document server's replacement (behind its HTTPS front) gives the SDK's activity the flow's
 * session, the reader does what the user and the device do in the activity until the flow ends, and the activity's
 * result goes back to MainActivity, whose plugin answers the Dart side.
 */
final class ReadingFlow {

    private ReadingFlow() {
    }

    /** What the user and the device do in the SDK's activity. */
    interface Reader {
        void read(FragmentActivity activity) throws Exception;
    }

    /** Sends method with the flow's settings (the server's HTTPS address) and flowData, and gives message and answer to out. */
    static void run(MainActivity main, String method, DartExample.Typed flowData, Reader reader,
                    BiConsumer<DartExample.Message, Object> out) throws Exception {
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
            // Fresh repositories (the process-wide ones may hold an earlier run's); the device's animations are off,
            // else the screens' looping instruction animations keep the looper busy without end.
            ServiceLocator.INSTANCE.init$app(application, true);
            Settings.Global.putFloat(application.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
            DartExample.Message message = new DartExample.Message(DartExample.READ_ID + method, DartExample.READ_ID_CODEC, List.of(
                    DartExample.flowSettings(new URL("https", backend.getHost(), backend.getPort() + 1, backend.getFile()).toString()),
                    flowData));
            AtomicReference<Object> reply = new AtomicReference<>();
            new BasicMessageChannel<>(main.getFlutterEngine().getDartExecutor().getDartSide(), message.channel,
                    DartExample.READ_ID_CODEC).send(message.payload, reply::set);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();

            @SuppressWarnings("unchecked")
            Class<? extends Activity> sdkActivity = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
            try (ActivityController<? extends Activity> reading = Robolectric.buildActivity(sdkActivity, started.intent).create()) {
                // The activity ignores navigation for 500 ms after it opens its loading screen.
                ShadowSystemClock.advanceBy(Duration.ofMillis(600));
                reading.start().postCreate(null).resume().visible();
                FragmentActivity activity = (FragmentActivity) reading.get();
                reader.read(activity);
                waitFor(activity::isFinishing);
                shadowOf(main).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            shadowOf(Looper.getMainLooper()).idle();
            out.accept(message, reply.get());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(platformSockets);
            front.stop();
            server.stop();
            ReadIDUI.clearAllData();
        }
    }

    /** Runs the main looper (10 ms of its clock a turn) while the other threads work, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the flow did not get this far");
        }
    }

    /** Waits for the activity to show a screen of the given class and gives it. */
    static <T> T screen(FragmentActivity activity, Class<T> screen) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(screen::isInstance));
        return screen.cast(activity.getSupportFragmentManager().getFragments().stream().filter(screen::isInstance).findFirst().get());
    }
}
