package com.rentania.sk;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import ee.talrolor.tse.server.TseServerReplacement;

import localserver.LocalSigningServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

/**
 * The Dart side's part of the README's example (no Dart VM runs here): one message a job, each sent on the
 * channel of the plugin that serves the job. It grows by one message per job as the parts come in.
 */
final class DartExample {

    private DartExample() {
    }

    /** The orientation stream's channel (MainActivity). */
    static final String ORIENTATION = "com.rentania.sk/orientation";

    /** The ID-card NFC host API's channels (NfcReadController), one a method. */
    static final String ID_CARD = "dev.flutter.pigeon.id_card.IdCardHostApi.";

    /** The document-reading host API's channels (ReadIdPlugin), one a method. */
    static final String READ_ID = "dev.flutter.pigeon.ReadIdHostApi.";

    static List<Message> messages() {
        List<Message> messages = new ArrayList<>();
        messages.add(new Message("dev.fluttercommunity.plus/device_info", METHOD, new Call("getDeviceInfo", null)));
        messages.add(new Message(ORIENTATION, EVENTS, new Call("listen", null)));
        messages.add(new Message(ID_CARD + "getNfcStatus", null));
        // certificate AUTH (0) with CAN 123456, 2 s to find a card
        messages.add(new Message(ID_CARD + "getCertificate", List.of(List.of(0, "123456", 2000))));
        messages.add(new Message(READ_ID + "getCapabilities", READ_ID_CODEC, null));
        messages.add(new Message(READ_ID + "startVizFlow", READ_ID_CODEC, List.of(flowSettings(), vizFlow())));
        messages.add(new Message(READ_ID + "resetSession", READ_ID_CODEC, null));
        messages.add(new Message(READ_ID + "finishSession", READ_ID_CODEC, null));
        messages.add(new Message(READ_ID + "retrieveJalleLorVerifyToken", READ_ID_CODEC, null));
        // the token message: attempts left, verify token, risk profile
        messages.add(new Message(READ_ID + "validateJalleLorVerifyToken", READ_ID_CODEC,
                List.of(new Typed(139, List.of(3, "token-1", "")))));
        return messages;
    }

    /** The signing-library host API's channels (SidApiPlugin), one a method. */
    static final String SID = "dev.flutter.pigeon.sid_api.SidHostApi.";

    /** The local signing service's replacement, started with its TSE server by startSigningServers. */
    static LocalSigningServer signingService;

    /** A signing-plugin message: the library answers from its own threads, so its reply may take seconds. */
    static Message sid(String method, Object args) {
        return new Message(SID + method, StandardMessageCodec.INSTANCE, args, 6000);
    }

    /** The signing service's and the TSE server's replacements on loopback, at the addresses of the app's assets. */
    static TseServerReplacement startSigningServers() throws Exception {
        Properties service = properties("src/main/assets/service.properties");
        TseServerReplacement tse = TseServerReplacement.forTseProperties(properties("src/main/assets/" + service.getProperty("tsePropertiesFiles")));
        tse.start();
        signingService = new LocalSigningServer(service.getProperty("mdBackendBaseUrl"), tse);
        signingService.start();
        return tse;
    }

    private static Properties properties(String file) throws java.io.IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        return properties;
    }

    /** An account and a request that the library does not know. */
    static final String NO_ACCOUNT = "no-such-account";
    static final String NO_REQUEST = "no-such-request";

    /**
     * The signing plugin's jobs of the start example, one message each, in the order the Dart side sends them:
     * library info and init, the log bridge and system events (what the library pushes to the Dart side goes to
     * out as well), the settings of the app's assets, then registration, account management, transactions, RP
     * requests and re-key, each as far as init's outcome lets it go.
     */
    static void signingJobs(BinaryMessenger dart, Runnable idle, BiConsumer<Message, Object> out) throws Exception {
        for (String pushed : List.of("onLog", "onSystemEvent")) {
            String channel = "dev.flutter.pigeon.sid_api.SidFlutterApi." + pushed;
            dart.setMessageHandler(channel, (message, reply) -> {
                out.accept(new Message(channel, null), StandardMessageCodec.INSTANCE.decodeMessage(message));
                reply.reply(null);
            });
        }
        send(sid("getVersion", null), dart, idle, out);
        send(sid("initService", List.of("init")), dart, idle, out);
        send(sid("isInitialized", null), dart, idle, out);
        send(sid("getVersionTSE", null), dart, idle, out);
        send(sid("attachLogDestination", null), dart, idle, out);
        send(sid("addSystemEventListener", List.of("events")), dart, idle, out);
        send(sid("readBaseUrl", null), dart, idle, out);
        send(sid("readProperty", List.of("service", "mdBackendBaseUrl")), dart, idle, out);
        send(sid("generateKeys", List.of("keys", "default", 2)), dart, idle, out);
        send(sid("getAccounts", List.of("accounts")), dart, idle, out);
        send(sid("getAccountStatus", List.of("status", NO_ACCOUNT)), dart, idle, out);
        send(sid("getPendingOperation", List.of("pending", NO_ACCOUNT)), dart, idle, out);
        send(sid("getRPRequest", List.of("rp", NO_ACCOUNT, NO_REQUEST)), dart, idle, out);
        send(sid("reKey", Arrays.asList("rekey", NO_ACCOUNT, null, null)), dart, idle, out);
        for (String pushed : List.of("onLog", "onSystemEvent")) {
            dart.setMessageHandler("dev.flutter.pigeon.sid_api.SidFlutterApi." + pushed, null);
        }
    }

    private static Object send(Message message, BinaryMessenger dart, Runnable idle, BiConsumer<Message, Object> out)
            throws InterruptedException {
        Object reply = message.send(dart, idle);
        out.accept(message, reply);
        return reply;
    }

    /** A document-reading message or enum as the Dart side writes it: its type byte, then its fields. */
    static final class Typed {
        final int type;
        final List<Object> fields;

        Typed(int type, List<Object> fields) {
            this.type = type;
            this.fields = fields;
        }

        /** The enum (index among the API's enums) value ordinal. */
        static Typed ofEnum(int index, int ordinal) {
            return new Typed(128, List.of(index, ordinal));
        }

        @Override
        public String toString() {
            return "#" + type + fields;
        }
    }

    /** The settings every flow takes: 30 s, instructions once, https base URL, DD.MM.YY, black colours. */
    static Typed flowSettings() {
        return flowSettings("https://localhost:8443/");
    }

    static Typed flowSettings(String baseUrl) {
        return new Typed(129, java.util.Arrays.asList(30, 1, false, false, false, baseUrl, "en", null,
                Typed.ofEnum(6, 0), Typed.ofEnum(7, 0), new Typed(130, Collections.nCopies(21, "#000000"))));
    }

    /** An NFC flow of an ID card opened with the given CAN, no result screen, with an OAuth token (a client-server session). */
    static Typed nfcFlow(String can) {
        return new Typed(136, java.util.Arrays.asList(false, null, null, "oauth-token", null, false, 3, false, false,
                new Typed(133, List.of(can)), Typed.ofEnum(1, 1), Typed.ofEnum(4, 0)));
    }

    /** An NFC flow of a passport opened with its MRZ data (BAC), no result screen, with an OAuth token. */
    static Typed nfcFlow(String documentNumber, String dateOfBirth, String dateOfExpiry) {
        return new Typed(136, java.util.Arrays.asList(false, new Typed(134, List.of(documentNumber, dateOfBirth, dateOfExpiry)),
                null, "oauth-token", null, false, 3, false, false, null, Typed.ofEnum(1, 0), Typed.ofEnum(4, 0)));
    }

    /** A one-page VIZ flow of an ID card with an OAuth token, no result screens, MRZ required. */
    static Typed vizFlow() {
        return new Typed(132, java.util.Arrays.asList("oauth-token", null, 10, List.of("idCard"), Typed.ofEnum(3, 0), false,
                Typed.ofEnum(3, 2), false, false, false, true, true, false, false, Typed.ofEnum(5, 0), true,
                Typed.ofEnum(3, 0), Typed.ofEnum(2, 0)));
    }

    /**
     * The document-reading API's codec as the Dart side reads it: its enums and messages come as lists
     * behind their own type bytes (a message: [its fields]).
     */
    static final MessageCodec<Object> READ_ID_CODEC = new StandardMessageCodec() {
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            return (type & 0xFF) >= 128 ? readValue(buffer) : super.readValueOfType(type, buffer);
        }

        @Override
        protected void writeValue(java.io.ByteArrayOutputStream stream, Object value) {
            if (value instanceof Typed) {
                stream.write(((Typed) value).type);
                writeValue(stream, ((Typed) value).fields);
            } else {
                super.writeValue(stream, value);
            }
        }
    };

    /** A method call as the Dart side writes it. */
    static final class Call {
        final String method;
        final Object arguments;

        Call(String method, Object arguments) {
            this.method = method;
            this.arguments = arguments;
        }

        @Override
        public String toString() {
            return method + "(" + (arguments == null ? "" : arguments) + ")";
        }
    }

    /** A method channel's messages: a call goes out, its result (or "error ...") comes back. */
    static final MessageCodec<Object> METHOD = new MethodCodec();

    /** An event channel: "listen" goes out like a method call; the events come back on the same channel. */
    static final MessageCodec<Object> EVENTS = new MethodCodec();

    private static final class MethodCodec implements MessageCodec<Object> {
        @Override
        public ByteBuffer encodeMessage(Object message) {
            Call call = (Call) message;
            return StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(call.method, call.arguments));
        }

        @Override
        public Object decodeMessage(ByteBuffer message) {
            if (message == null) {
                return "not implemented";
            }
            try {
                Object result = StandardMethodCodec.INSTANCE.decodeEnvelope(message);
                return result instanceof Map ? new java.util.TreeMap<>((Map<?, ?>) result) : result;
            } catch (FlutterException e) {
                return "error " + e.code + ": " + e.getMessage();
            }
        }
    }

    static final class Message {
        final String channel;
        final Object payload;
        private final MessageCodec<Object> codec;
        /** How many times send idles the main looper (10 ms apart) waiting for the reply. */
        private final int tries;

        Message(String channel, MessageCodec<Object> codec, Object payload, int tries) {
            this.channel = channel;
            this.codec = codec;
            this.payload = payload;
            this.tries = tries;
        }

        Message(String channel, MessageCodec<Object> codec, Object payload) {
            this(channel, codec, payload, 300);
        }

        Message(String channel, Object payload) {
            this(channel, StandardMessageCodec.INSTANCE, payload);
        }

        /** Sends the message from the Dart side and waits (idling the main looper) for the reply. */
        Object send(BinaryMessenger dart, Runnable idle) throws InterruptedException {
            AtomicReference<Object> reply = new AtomicReference<>();
            Object[] none = new Object[0];
            reply.set(none);
            List<Object> events = Collections.synchronizedList(new ArrayList<>());
            if (codec == EVENTS) {
                dart.setMessageHandler(channel, (event, eventReply) -> events.add(METHOD.decodeMessage(event)));
            }
            new BasicMessageChannel<>(dart, channel, codec).send(payload, answer -> reply.set(answer));
            for (int i = 0; i < tries && (reply.get() == none || codec == EVENTS && events.isEmpty()); i++) {
                idle.run();
                Thread.sleep(10);
            }
            if (codec == EVENTS) {
                dart.setMessageHandler(channel, null);
                return reply.get() == none ? "(no reply)" : reply.get() + ", events " + events;
            }
            return reply.get() == none ? "(no reply)" : reply.get();
        }
    }
}
