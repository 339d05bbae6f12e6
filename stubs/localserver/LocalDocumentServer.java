// Stand-in for the document-reading server (its session and orchestration services, not to be had here): a
// small working replacement on loopback. Its address comes from the properties asset document_server.properties
// (connectorBaseUrl). It gives the client configuration, hands out sessions with their active-authentication
// challenge (valid ten minutes, in server time), finishes them, and for
// each session issues one liveness verify token and validates it; the liveness check itself, done by the
// liveness provider on the user's face, is a plain stand-in: a token passes when it is the one issued. For the
// chip authentication of a session it makes an ephemeral key on the domain of the chip's key (read from the
// DG14 the client sends) with a challenge, and keeps the key pair with the session.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.math.BigInteger;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.interfaces.DHPublicKey;

import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.icao.DG14File;

public class LocalDocumentServer {

    static final long CHALLENGE_VALIDITY_MILLIS = 10 * 60 * 1000L;
    static final int LIVENESS_ATTEMPTS = 3;
    /** The server's times: UTC, to the second. */
    static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);

    private static final Pattern CHALLENGES = Pattern.compile("getChallenges\\(number=(\\d+)\\)");
    private static final Pattern FINISH = Pattern.compile("sessions/api/v1/([^/]+)/finish");

    static class Session {
        String verifyToken;
        int attemptsLeft = LIVENESS_ATTEMPTS;
        boolean finished;
        KeyPair caKeyPair;
    }

    private final HttpServer server;
    private final String basePath;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();

    /** A server on 127.0.0.1 and the port of the base URL given, answering under its path. */
    public LocalDocumentServer(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        basePath = uri.getPath().endsWith("/") ? uri.getPath() : uri.getPath() + "/";
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(basePath)) {
            send(exchange, 404, null);
            return;
        }
        path = path.substring(basePath.length());
        JsonObject body = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isEmpty()) body = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, null);
            return;
        }
        synchronized (this) {
            if (path.equals("getConfig()")) {
                send(exchange, 200, config());
                return;
            }
            Matcher m = CHALLENGES.matcher(path);
            if (m.matches()) {
                send(exchange, 200, challenges(Integer.parseInt(m.group(1))));
                return;
            }
            m = FINISH.matcher(path);
            if (m.matches()) {
                Session session = sessions.get(m.group(1));
                if (session == null || session.finished) {
                    send(exchange, 404, null);
                } else {
                    session.finished = true;
                    send(exchange, 204, null);
                }
                return;
            }
            if (path.equals("getBlindedCAParameters")) {
                JsonObject parameters = blindedCAParameters(body);
                send(exchange, parameters == null ? 404 : 200, parameters);
                return;
            }
            if (path.equals("iproov/api/v2/verifyToken")) {
                send(exchange, 200, verifyToken(body));
                return;
            }
            if (path.equals("iproov/api/v2/validateVerifyToken")) {
                send(exchange, 200, validateVerifyToken(body));
                return;
            }
        }
        send(exchange, 404, null);
    }

    /** New sessions, each with the challenge the chip signs in active authentication. */
    private JsonObject challenges(int number) {
        JsonArray value = new JsonArray();
        for (int i = 0; i < number; i++) {
            String sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, new Session());
            byte[] challenge = new byte[8];
            random.nextBytes(challenge);
            JsonObject item = new JsonObject();
            item.addProperty("sessionId", sessionId);
            item.addProperty("challenge", Base64.getEncoder().encodeToString(challenge));
            item.addProperty("validUntil", SERVER_TIME.format(Instant.now().plusMillis(CHALLENGE_VALIDITY_MILLIS)));
            byte[] token = new byte[24];
            random.nextBytes(token);
            item.addProperty("token", Base64.getUrlEncoder().withoutPadding().encodeToString(token));
            value.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("value", value);
        return response;
    }

    /** Null for an unknown session or a DG14 without a chip-authentication key. */
    private JsonObject blindedCAParameters(JsonObject body) {
        Session session = body.has("sessionId") ? sessions.get(body.get("sessionId").getAsString()) : null;
        if (session == null || session.finished || !body.has("dg14Contents")) return null;
        try {
            DG14File dg14 = new DG14File(new java.io.ByteArrayInputStream(Base64.getMimeDecoder().decode(body.get("dg14Contents").getAsString())));
            if (dg14.getChipAuthenticationPublicKeyInfos().isEmpty()) return null;
            ChipAuthenticationPublicKeyInfo keyInfo = dg14.getChipAuthenticationPublicKeyInfos().get(0);
            BigInteger keyId = keyInfo.getKeyId();
            String oid = null;
            for (ChipAuthenticationInfo info : dg14.getChipAuthenticationInfos()) {
                if (oid == null || (keyId != null && keyId.equals(info.getKeyId()))) oid = info.getObjectIdentifier();
            }
            if (oid == null) return null;
            PublicKey chipKey = keyInfo.getSubjectPublicKey();
            KeyPairGenerator generator;
            if (chipKey instanceof ECPublicKey) {
                generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(((ECPublicKey) chipKey).getParams(), random);
            } else if (chipKey instanceof DHPublicKey) {
                generator = KeyPairGenerator.getInstance("DH");
                generator.initialize(((DHPublicKey) chipKey).getParams(), random);
            } else {
                return null;
            }
            session.caKeyPair = generator.generateKeyPair();
            byte[] challenge = new byte[8];
            random.nextBytes(challenge);
            JsonObject response = new JsonObject();
            if (keyId == null) {
                response.add("keyId", com.google.gson.JsonNull.INSTANCE);
            } else {
                response.addProperty("keyId", Base64.getEncoder().encodeToString(keyId.toByteArray()));
            }
            response.addProperty("oid", oid);
            response.addProperty("pcdPublicKeyBytes", Base64.getEncoder().encodeToString(session.caKeyPair.getPublic().getEncoded()));
            response.addProperty("challengeBytes", Base64.getEncoder().encodeToString(challenge));
            return response;
        } catch (IOException | java.security.GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** What this server lets a client session do: a standard session that uploads no images and sends no analytics. */
    private static JsonObject config() {
        JsonObject config = new JsonObject();
        config.addProperty("sessionType", "STANDARD");
        config.addProperty("extendedLength", true);
        config.addProperty("uploadVizImages", false);
        config.addProperty("analyticsEnabled", false);
        return config;
    }

    private JsonObject verifyToken(JsonObject body) {
        Session session = openSession(body);
        if (session == null) return error("unknown_session");
        if (session.verifyToken == null) {
            byte[] token = new byte[16];
            random.nextBytes(token);
            session.verifyToken = Base64.getUrlEncoder().withoutPadding().encodeToString(token);
        }
        JsonObject liveness = new JsonObject();
        liveness.addProperty("verifyToken", session.verifyToken);
        liveness.addProperty("attemptsLeft", session.attemptsLeft);
        liveness.addProperty("riskProfile", "standard");
        JsonObject response = new JsonObject();
        response.addProperty("state", "SUCCESS");
        response.add("jallelorResponse", liveness);
        response.addProperty("pod", "local");
        return response;
    }

    private JsonObject validateVerifyToken(JsonObject body) {
        Session session = openSession(body);
        if (session == null) return error("unknown_session");
        if (session.verifyToken == null) return error("no_verify_token");
        String token = body.has("verifyToken") ? body.get("verifyToken").getAsString() : "";
        boolean passed = session.verifyToken.equals(token) && session.attemptsLeft > 0;
        if (!passed && session.attemptsLeft > 0) session.attemptsLeft--;
        JsonObject liveness = new JsonObject();
        liveness.addProperty("checked", true);
        liveness.addProperty("verifyToken", token);
        liveness.addProperty("attemptsLeft", session.attemptsLeft);
        liveness.addProperty("frameAvailable", passed);
        liveness.addProperty("passed", passed);
        liveness.addProperty("reason", passed ? "" : "token_mismatch");
        JsonObject response = new JsonObject();
        response.addProperty("state", "SUCCESS");
        response.add("jallelorResponse", liveness);
        return response;
    }

    private Session openSession(JsonObject body) {
        String id = body.has("sessionID") ? body.get("sessionID").getAsString() : null;
        Session session = id == null ? null : sessions.get(id);
        return session == null || session.finished ? null : session;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject response = new JsonObject();
        response.addProperty("state", "ERROR");
        response.add("error", error);
        return response;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("X-Galtatia-Date", SERVER_TIME.format(Instant.now()));
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
